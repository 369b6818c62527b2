/*
 * Holds the contracts between the download screen and TravelDownloadPresenter, which implements
 * the action side. The actions load a travel's activities and send partner and message requests.
 * The remote view gets the activity list with a downloaded flag and base URL, or a failure.
 */
package com.dallevex.allibert.travels.view;

import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesRequestContent;
import com.dallevex.allibert.requests.partenersByParcours.model.GetPartnersDetailsContent;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.model.TravelActivity;

import java.util.ArrayList;

public class TravelActivitiesDownloadView {

    public interface TravelActivitiesDownloadRemoteView extends BaseView {

        void onTravelActivitiesSuccess(ArrayList<TravelActivity> travelsList, boolean isDownloaded, String baseUrl);

        /**
         * TravelDownloadPresenter passes the constant 1 here, not a travel id.
         */
        void onTravelActivitiesFailure(int travelId);

    }


    public interface TravelActivitiesDownloadAction {
        void getTravelActivitiesList(Travel travel);

        void sendRequestPartenersByParcours(GetPartnersDetailsContent getPartnersDetailsContent);

        void sendRequestGetAllMessages(TravelMessagesRequestContent travelMessagesRequestContent);

    }

}
