/*
 * Streams the GPX points of one hike through a continuous query, turns them into map coordinates
 * and picks the hike nearest the camera. getGpxPointsList must run before startContinuousQuery or
 * stopContinuousQuery because it creates the manager they use; the manager reports back through
 * the data, no-data and timeout callbacks, which forward to the remote view. Failures carry code 1
 * for an empty or absent cursor and code 2 for a timeout, and sync status changes are ignored.
 */
package com.dallevex.allibert.travels.presenter;

import android.database.Cursor;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.continuousQueries.gpxPoints.GpxPointsCQCallback;
import com.dallevex.allibert.continuousQueries.gpxPoints.GpxPointsCQHelper;
import com.dallevex.allibert.continuousQueries.gpxPoints.GpxPointsCQManager;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.travels.model.GpxPoints;
import com.dallevex.allibert.travels.view.GpxPointsView;
import com.fenrero.android.streamdata.ContinuousQueryController;

import java.util.ArrayList;
import java.util.List;

public class GpxPointsPresenter implements GpxPointsCQCallback,GpxPointsView.GpxPointsAction {


    private GpxPointsView.GpxPointsRemoteView gpxPointsRemoteView;
    private GpxPointsCQManager gpxPointsCQManager;


    public GpxPointsPresenter(GpxPointsView.GpxPointsRemoteView gpxPointsRemoteView) {
        this.gpxPointsRemoteView = gpxPointsRemoteView;
    }


    @Override
    public void onGpxPointsDataChanged(ContinuousQueryController continuousQueryController, Cursor cursor) {

        if (cursor != null && cursor.getCount() > 0) {
            gpxPointsRemoteView.onGpxPointsSuccess(GpxPointsCQHelper.getGpxPoints(cursor));

        }else {
            gpxPointsRemoteView.onGpxPointsFailure(1);
        }

    }

    @Override
    public void onGpxPointsNoData() {
        gpxPointsRemoteView.onGpxPointsFailure(1);
    }

    @Override
    public void continuousQueryGpxPointsDidTimeOut() {
        gpxPointsRemoteView.onGpxPointsFailure(2);
    }

    @Override
    public void onGpxPointsSyncStatusChanged(ContinuousQueryController continuousQueryController, ContinuousQueryController.SyncStatus syncStatus) {

    }

    @Override
    public void startContinuousQuery() {
        gpxPointsCQManager.addGpxPointsCallback(this);
        gpxPointsCQManager.startGpxPointsContinuousQuery();
    }

    @Override
    public void stopContinuousQuery() {
        gpxPointsCQManager.removeGpxPointsCallback();
        gpxPointsCQManager.stopGpxPointsContinuousQuery();

    }

    @Override
    public void getGpxPointsList(String idHike,long timeStamp) {
        gpxPointsCQManager = new GpxPointsCQManager(idHike,timeStamp);
    }

    @Override
    public Parcours getClosesHike(ArrayList<Parcours> listHike, CameraPosition latLngCurrent) {
        Parcours closest = null;
        int best = 1000;
        for (Parcours parcours:listHike) {
            float result [] = new float[1];
            Location.distanceBetween(parcours.getLatitude(),
                    parcours.getLongitude(),
                    latLngCurrent.target.latitude,
                    latLngCurrent.target.longitude,
                    result);
            int d = Math.round(result[0]);
            if (d < best){
                best = d;
                closest = parcours;
            }
        }
        return closest;
    }

    @Override
    public void getLatLngGpxPoints(List<GpxPoints> listGpxPoints, List<LatLng> latLngListTracage) {
        if (listGpxPoints != null && !listGpxPoints.isEmpty()) {
            for (int i = 0; i < listGpxPoints.size(); i++) {
                latLngListTracage.add(new LatLng(listGpxPoints.get(i).getLatitude(), listGpxPoints.get(i).getLongitude()));
                Log.i("dangerWayPoints", "latLngListTracage");
            }
        }
    }


}
