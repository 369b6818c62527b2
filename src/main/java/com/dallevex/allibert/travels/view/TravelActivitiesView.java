/*
 * Holds the contracts for showing a travel's activities. The action side loads them with a refresh
 * flag, reads an activity's coordinates from Realm and draws them as a polyline. The remote view
 * gets the list or a failure.
 */
package com.dallevex.allibert.travels.view;

import android.content.Context;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.model.TravelActivity;

import java.util.ArrayList;
import java.util.List;

public class TravelActivitiesView {

    public interface TravelActivitiesRemoteView extends BaseView {

        void onTravelActivitiesSuccess(ArrayList<TravelActivity> travelsList);

        void onTravelActivitiesFailure(int travelId);

    }


    public interface TravelActivitiesAction {

        void getTravelActivitiesList(Travel travel, boolean refresh);

        List<LatLng> getDataFromRealm(TravelActivity asset);

        void drawPolyline(List<LatLng> points, GoogleMap googleMap, Context context);

    }

}
