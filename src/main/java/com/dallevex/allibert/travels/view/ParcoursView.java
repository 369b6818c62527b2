/*
 * Holds the contracts for a travel's routes. The action side loads the route list, starts or stops
 * its continuous query, reads a route's coordinates from Realm and draws them as a polyline on a
 * map. The remote view receives the list or a failure.
 */
package com.dallevex.allibert.travels.view;

import android.content.Context;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.travels.model.Travel;

import java.util.ArrayList;
import java.util.List;

public class ParcoursView {

    public interface ParcoursRemoteView extends BaseView {
        void onParcoursSuccess(ArrayList<Parcours> parcoursList);

        void onParcoursFailure(int parcoursId);
    }


    public interface ParcoursAction {
        void getMyParcoursList(Travel travel);

        void startParcoursContinuousQuery();

        void stopParcoursContinuousQuery();

        List<LatLng> getDataFromRealm(Parcours asset);

        void drawPolyline(List<LatLng> points, GoogleMap googleMap, Context context);
    }


}
