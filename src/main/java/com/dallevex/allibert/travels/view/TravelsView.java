/*
 * Holds the contracts for the travel list. One action sends a travel request. The remote view
 * displays the travels or an operator entity, reports failure, and shows timeout or general alerts
 * built from two int values.
 */
package com.dallevex.allibert.travels.view;

import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.model.TravelRequestContent;

import java.util.List;

public class TravelsView {

    public interface RemoteView extends BaseView {

        void displayTravelList(List<Travel> travels);

        void onTravelFailure();

        void displayOperator(EntityContent myEntityContent);

        void showTravelAlertTimeOut(int title, int message);

        void showAlert(int title, int message);
    }

    public interface TravelAction {

        void sendRequestTravel(TravelRequestContent content);
    }

}
