/*
 * Holds the two contracts for a travel's GPX points. The action side loads a travel's points,
 * turns them into map coordinates and starts or stops a continuous query. The remote view receives
 * the loaded list or a failure id.
 */
package com.dallevex.allibert.travels.view;

import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.travels.model.AllGpxPoints;
import com.dallevex.allibert.travels.model.Travel;

import java.util.ArrayList;
import java.util.List;

public class AllGpxPointsView {

    public interface AllGpxPointsRemoteView extends BaseView {
        void onAllGpxPointsSuccess(ArrayList<AllGpxPoints> allGpxPointsList);

        void onAllGpxPointsFailure(int gpxModelId);
    }


    public interface AllGpxPointsAction {
        void getAllGpxPointsList(Travel travel);

        void getLatLngAllGpxPoints(List<AllGpxPoints> allGpxPointsList, List<LatLng> latLngs);

        void startContinuousQuery();

        void stopContinuousQuery();
    }

}
