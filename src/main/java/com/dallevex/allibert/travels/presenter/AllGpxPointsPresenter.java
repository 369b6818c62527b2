/*
 * Loads every GPX point of a travel through a continuous query and hands the result to the remote
 * view. getAllGpxPointsList must run first, since it creates the query manager that
 * startContinuousQuery and stopContinuousQuery use; the manager then calls back into this
 * presenter's data, no-data and timeout methods. Results go to onAllGpxPointsSuccess, while
 * failures carry code 1 for an empty or absent cursor and code 2 for a timeout.
 */
package com.dallevex.allibert.travels.presenter;

import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.continuousQueries.allGpxPoints.AllGpxPointsCQCallback;
import com.dallevex.allibert.continuousQueries.allGpxPoints.AllGpxPointsCQHelper;
import com.dallevex.allibert.continuousQueries.allGpxPoints.AllGpxPointsCQManager;
import com.dallevex.allibert.travels.model.AllGpxPoints;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.view.AllGpxPointsView;
import com.fenrero.android.streamdata.ContinuousQueryController;

import java.util.List;

public class AllGpxPointsPresenter implements AllGpxPointsCQCallback,AllGpxPointsView.AllGpxPointsAction {


    private AllGpxPointsView.AllGpxPointsRemoteView allGpxPointsRemoteView;
    private AllGpxPointsCQManager allGpxPointsCQManager;


    public AllGpxPointsPresenter(AllGpxPointsView.AllGpxPointsRemoteView allGpxPointsRemoteView) {
        this.allGpxPointsRemoteView = allGpxPointsRemoteView;
    }


    @Override
    public void onAllGpxPointsDataChanged(ContinuousQueryController continuousQueryController, Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            allGpxPointsRemoteView.onAllGpxPointsSuccess(AllGpxPointsCQHelper.getAllGpxPoints(cursor));

        }else {
            allGpxPointsRemoteView.onAllGpxPointsFailure(1);
        }
    }

    @Override
    public void onAllGpxPointsNoData() {
        allGpxPointsRemoteView.onAllGpxPointsFailure(1);
    }

    @Override
    public void onAllGpxPointsDidTimeOut() {
        allGpxPointsRemoteView.onAllGpxPointsFailure(2);
    }

    @Override
    public void startContinuousQuery() {
        allGpxPointsCQManager.addAllGpxPointsCallback(this);
        allGpxPointsCQManager.startAllGpxPointsContinuousQuery();
    }

    @Override
    public void stopContinuousQuery() {
        allGpxPointsCQManager.removeAllGpxPointsCallback();
        allGpxPointsCQManager.stopAllGpxPointsContinuousQuery();

    }

    @Override
    public void getAllGpxPointsList(Travel mTravel) {
        allGpxPointsCQManager = new AllGpxPointsCQManager(String.valueOf(mTravel.getTravelId()));
    }

    @Override
    public void getLatLngAllGpxPoints(List<AllGpxPoints> listAllGpxPoints, List<LatLng> latLngListTracage) {
        if (listAllGpxPoints != null && !listAllGpxPoints.isEmpty()) {
            latLngListTracage.clear();
            for (int i = 0; i < listAllGpxPoints.size(); i++) {
                latLngListTracage.add(new LatLng(listAllGpxPoints.get(i).getLatitude(), listAllGpxPoints.get(i).getLongitude()));
                Log.i("dangerWayPoints", "latLngListTracage");
            }
        }
    }


}
