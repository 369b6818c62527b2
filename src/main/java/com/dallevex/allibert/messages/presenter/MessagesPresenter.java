/*
 * Reads the stored messages of one travel from the default Realm and hands detached copies to the
 * view. The view given to the constructor gets exactly one callback per call: success with the
 * list when rows exist, or failure when none do. Both callbacks run synchronously, before the
 * Realm is closed.
 */
package com.dallevex.allibert.messages.presenter;

import android.util.Log;

import com.dallevex.allibert.messages.view.MessagesView;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MessagesPresenter implements MessagesView.TravelMessageAction {

    private static final String TAG = "MessagesPresenter";
    private MessagesView.TravelMessageRemoteView travelMessageRemoteView;

    /**
     * Constructeur du presenter des messages de voyage
     *
     * @param travelMessageRemoteView vue notifiée du résultat de la lecture
     */
    public MessagesPresenter(MessagesView.TravelMessageRemoteView travelMessageRemoteView) {
        this.travelMessageRemoteView = travelMessageRemoteView;
    }

    @Override
    public void getAllTravelMessageFromRealm(int travelId) {
        // Each call opens its own Realm instance and closes it at the end, so the query results
        // must not outlive this method.
        Realm realm = Realm.getDefaultInstance();

        RealmResults<TravelMessage> realmResults = realm.where(TravelMessage.class)
                .equalTo("travelId", travelId)
                .findAll();

        TravelMessage travelMessage;

        if (realmResults != null && !realmResults.isEmpty()) {
            List<TravelMessage> TravelMessageList = new ArrayList<>();

            for (int i = 0; i < realmResults.size(); i++) {

                travelMessage = realmResults.get(i);

                Log.i(TAG, "getPartnerByHike: " + realmResults.get(i));

                // Copying every field into an object created with new gives an unmanaged instance
                // that stays readable after realm.close(). Passing the query results on directly
                // would leave the view holding objects tied to a closed Realm.
                TravelMessage travelMessageNew = new TravelMessage();

                travelMessageNew.setIdMessage(travelMessage.getIdMessage());
                travelMessageNew.setTravelId(travelMessage.getTravelId());
                travelMessageNew.setTravelType(travelMessage.getTravelType());
                travelMessageNew.setMessage(travelMessage.getMessage());
                travelMessageNew.setPartnerId(travelMessage.getPartnerId());
                travelMessageNew.setDateMessage(travelMessage.getDateMessage());
                travelMessageNew.setLatitude(travelMessage.getLatitude());
                travelMessageNew.setLongitude(travelMessage.getLongitude());
                travelMessageNew.setTriggerDistance(travelMessage.getTriggerDistance());
                travelMessageNew.setTriggerTime(travelMessage.getTriggerTime());
                travelMessageNew.setTypeMessage(travelMessage.getTypeMessage());
                travelMessageNew.setPassed(travelMessage.isPassed());
                travelMessageNew.setLu(travelMessage.isLu());

                TravelMessageList.add(travelMessageNew);
            }

            travelMessageRemoteView.onTravelMessageSuccess(TravelMessageList);
        } else {
            // A query that matches nothing, such as an unknown travelId, reports failure rather
            // than success with an empty list.
            travelMessageRemoteView.onTravelMessageFailure();
        }
        realm.close();
    }
}
