// Stands in for SupportMapFragment of Google Maps: a fragment showing a plain map view
// (MapCanvas) and handing out its GoogleMap. Beside the map it holds empty, hidden places for
// the controls hosts look up to move (the views with ids 1 and 2 and the one tagged
// "GoogleMapCompass").
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private MapCanvas canvas;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RelativeLayout root = new RelativeLayout(context);
        canvas = new MapCanvas(context);
        root.addView(canvas, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 1; i <= 3; i++) {
            View control = new View(context);
            if (i < 3) {
                control.setId(i);
            } else {
                control.setTag("GoogleMapCompass");
            }
            control.setVisibility(View.GONE);
            root.addView(control, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (OnMapReadyCallback callback : waiting) {
            canvas.map.deliver(callback);
        }
        waiting.clear();
        return root;
    }

    /** A new view comes with a new map: callers from now on wait for it. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        canvas = null;
    }

    /** The map is handed out once the fragment has its view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (canvas == null) {
            waiting.add(callback);
        } else {
            canvas.map.deliver(callback);
        }
    }
}
