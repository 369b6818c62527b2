/*
 * Holds the contracts for the GPX points of one route. The action side picks the hike closest to a
 * camera position, loads points by reference and id, converts them to map coordinates and starts
 * or stops a continuous query. The remote view receives the list or a failure.
 */
package com.dallevex.allibert.travels.view;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.travels.model.GpxPoints;

import java.util.ArrayList;
import java.util.List;

public class GpxPointsView {

    public interface GpxPointsRemoteView extends BaseView {

        void onGpxPointsSuccess(ArrayList<GpxPoints> travelAudios);

        void onGpxPointsFailure(int travelAudioId);
    }


    public interface GpxPointsAction {
        Parcours getClosesHike(ArrayList<Parcours> myHikeArrayList, CameraPosition pGoogleMap);

        void getGpxPointsList(String ref, long id);

        void getLatLngGpxPoints(List<GpxPoints> gpxPointsList, List<LatLng> latLngs);

        void startContinuousQuery();

        void stopContinuousQuery();
    }

}
