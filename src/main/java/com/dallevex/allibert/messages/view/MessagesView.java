/*
 * Groups the two contracts of the message screen: the action that asks for a travel's stored
 * messages, and the view that receives either the list or a failure.
 */
package com.dallevex.allibert.messages.view;

import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

import java.util.List;

public class MessagesView {

    /**
     * Vue recevant les messages d'un voyage
     */
    public interface TravelMessageRemoteView extends BaseView {

        void onTravelMessageSuccess(List<TravelMessage> TravelMessage);

        void onTravelMessageFailure();
    }

    public interface TravelMessageAction{
        void getAllTravelMessageFromRealm(int travelId);
    }
}
