package com.dallevex.sdknavigation.navigation.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.tiles.MpMBTilesDroidSpitter;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MpMapFragment extends Fragment
        implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback,
        MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback, OnMapReadyCallback,
        MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {

    private static final String TAG;

    RelativeLayout ContainerSettings;
    View locationButton;
    ImageView mixteMode;
    ImageView offlineMode;
    ImageView onlineMode;
    private SupportMapFragment mapFragment;
    MapScaleView mapScaleView;
    LinearLayout buttomLayout;
    private GoogleMap mGoogleMap;
    private OnFragmentMapInteractionListener mListener;

    private volatile TileOverlay mTiles;
    private volatile TileOverlay mTilesWithConnexion;


    LatLngBounds mapBounds;

    private MarkerOptions startMarker;
    private Polyline orangeLine;
    private Polyline dangerLine;
    private Polyline variantLine;

    private String urlFondCarte;


    float maxZoom = 20;

    /* Plusieurs markers peuvent être dessinés et sont donc stockés dans des listes. */
    private List<MarkerOptions> lastMarkers = new ArrayList<>();
    private List<MarkerOptions> pointsMarkers = new ArrayList<>();


    /* Plusieurs lignes peuvent être dessinées et sont donc stockées dans des listes. */
    private PolylineOptions blackLineOptions = new PolylineOptions();
    private List<PolylineOptions> dangerLineOptions = new ArrayList<>();
    private List<PolylineOptions> variantLineOptions = new ArrayList<>();


    /* Flèches de direction dessinées sur le tracé, stockées dans des listes. */
    private List<MarkerOptions> arrowsList = new ArrayList<>();
    private List<MarkerOptions> arrowsDangerList = new ArrayList<>();


    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();

    private MpHike track;
    String mapName;

    private MpSettings settings;


    private void createMapFragmentIfNeeded() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // From API 21 the existing map is looked up in the child fragment manager, and below that
        // in the outer one. A newly created map is always added through the child manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        } else {
            mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map_container);
        }
        if (mapFragment == null) {
            mapFragment = createMapFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
        }
    }

    protected SupportMapFragment createMapFragment() {
        return SupportMapFragment.newInstance();
    }

    private void setUpMapIfNeeded() {
        if (mGoogleMap == null) {

            mapFragment.getMapAsync(this);

        }
    }

    @Override
    public void onMapReady(final GoogleMap mGoogleMap) {

        // The first map instance is kept, but every callback still reapplies style and setup.
        if (this.mGoogleMap == null) {
            this.mGoogleMap = mGoogleMap;
            Log.i("ObservableSDK", "onMapReady");

        }
        // With no base map type, only the tile overlays and the JSON style are drawn.
        this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

        boolean success = mGoogleMap.setMapStyle(
                new MapStyleOptions(getResources()
                        .getString(R.string.style_json)));

        if (!success) {
            Log.e(TAG, "Style parsing failed.");
        }
        this.initMap();
        mapObservable();
    }


    private void initMap() {
        Log.e(TAG, "initMap");

        // getMaxZoomFromMbtiles dereferences track, so the MBTiles zoom is read only once a track
        // is set. Otherwise maxZoom stays 20.
        if(track!=null) {
            maxZoom = getMaxZoomFromMbtiles();
        }
        if (mGoogleMap != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "Location enabled");
            }
            mGoogleMap.setMyLocationEnabled(true);

            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

            mGoogleMap.getUiSettings().setCompassEnabled(true);

            mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
            mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
            mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

            if(getActivity() != null)
                MapsInitializer.initialize(getActivity());

            mGoogleMap.setOnMarkerClickListener(this);
            mGoogleMap.setOnMapLoadedCallback(this);

            // Mode 1 shows only the local MBTiles overlay and mode 0 only the URL overlay. Any
            // other value adds both, and the URL overlay's main-thread post runs after the local
            // one, so it ends up visible whenever the device is connected.
            if (settings.getWhichConnectionMode() == 1) {

                initTiles();

            } else if (settings.getWhichConnectionMode() == 0) {

                initTilesFromUrl();

            } else {

                initTiles();
                initTilesFromUrl();
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Move the my-location button to the bottom and the compass to the right.
                    View fragment =  mapFragment.getView().findViewById(Integer.parseInt("1"));

                    ViewGroup myContainer = (ViewGroup)fragment.getParent();
                    locationButton = myContainer.findViewById(Integer.parseInt("2"));
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    // Margins are raw pixels, not dp, so the button's offset varies with screen
                    // density.
                    int marginLeft = 0 , marginTop = 0, marginRight = 50,  marginBottom = 330;
                    rlp.setMargins(marginLeft, marginTop, marginRight, marginBottom);

                    View mCompass = mapFragment.getView().findViewWithTag("GoogleMapCompass");

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCompass.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);


                    params.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    int marginTop1 = 45, marginRight1 = 8,  marginBottom1 = 0;
                    // Map padding shifts the compass and camera centre 45 px down and 8 px in from
                    // the right.
                    MpMapFragment.this.mGoogleMap.setPadding(0,marginTop1,marginRight1,marginBottom1);



                }
            });


            mGoogleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {

                    final CameraPosition cameraPosition = mGoogleMap.getCameraPosition();

                    // The scale bar needs latitude as well as zoom, because metres per pixel
                    // shrink away from the equator.
                    MpMapFragment.this.mapScaleView.update(cameraPosition.zoom,cameraPosition.target.latitude);

                }
            });

            mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {

                    final CameraPosition cameraPosition = mGoogleMap.getCameraPosition();

                    // Le scale graphique/visuel
                    MpMapFragment.this.mapScaleView.update(cameraPosition.zoom,cameraPosition.target.latitude);

                }
            });


        }
    }

    private void moveToBounds() {
        // Convert the dps to pixels, based on density scale
        Resources r = getActivity().getApplicationContext().getResources();
        // 40 dp converted to pixels, where +0.5 rounds to nearest. At density 2.0 this gives 80.5,
        // cast to 80 px.
        int padding = (int) (r.getDisplayMetrics().density * 40 + 0.5f);


        CameraUpdate cameraUpdate = null;
        if (mapBounds != null) {
            // Without bounds there is no camera update, so the progress indicator is not hidden
            // here.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(mapBounds, padding);
        }
        if (mGoogleMap != null && cameraUpdate != null) {
            mGoogleMap.animateCamera(cameraUpdate, 1000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (mListener != null) {
                        mListener.hideProgress();
                    }
                }

                @Override
                public void onCancel() {
                    Log.i("animateCamera", "===>");
                }
            });
            Log.i("ObservableSDK", "moveToBounds animateCamera ===> ");
            // The max zoom cap is applied right after the animation starts, using the MBTiles
            // value when one was read.
            mGoogleMap.setMaxZoomPreference(maxZoom);


        }

    }


    /**
     * Returns 12 when the track has no reference or the MBTiles file is missing.
     */
    public float getMinZoomFromMbtiles() {
        float minZoom = 12;
        if (track.getReference() != null) {
            File mbTilr = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
            if (!mbTilr.exists()) {
                return minZoom;
            }
            MpMBTilesDroidSpitter mbTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), mbTilr);
            minZoom = Float.valueOf(mbTilesDroidSpitter.getMinZoomTiles());

        }

        return minZoom;

    }

    public float getMaxZoomFromMbtiles() {
        // Returns 20 when the file is missing or its max zoom is null or empty. A non-numeric
        // value makes Float.valueOf throw NumberFormatException.
        float maxZoom = 20;
        File mbTilr = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
        if (!mbTilr.exists()) {
            return maxZoom;
        }
        MpMBTilesDroidSpitter mbTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), mbTilr);
        if (mbTilesDroidSpitter.getMaxZoomTiles() != null && !mbTilesDroidSpitter.getMaxZoomTiles().equalsIgnoreCase(""))
            maxZoom = Float.valueOf(mbTilesDroidSpitter.getMaxZoomTiles());
        Log.i("maxZoomMap", "===>" + maxZoom);
        return maxZoom;

    }

    private synchronized void initTiles() {


        TileProvider tileProvider = new TileProvider() {

            final int width = 256;
            final int height = 256;

            @Override
            public Tile getTile(int x, int y, int zoom) {


                byte[] tileImage = null;

                File mbTilr = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
                MpMBTilesDroidSpitter mbTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), mbTilr);

                Tile tile = TileProvider.NO_TILE;

                if (mbTilr.exists()) {

                    if (mbTilesDroidSpitter.getTileAsByte(x, y, zoom) != null) {

                        tileImage = mbTilesDroidSpitter.getTileAsByte(x, y, zoom);

                        tile = new Tile(width, height, tileImage);

                    }

                }

                return tile;

            }
        };

        // Overlay changes go through the main looper because map objects must be changed on the UI
        // thread.
        Handler handler = new Handler(getActivity().getMainLooper());
        handler.post(new Runnable() {
            public void run() {

                // The other overlay is hidden and its cache cleared, so switching back later
                // fetches fresh tiles.
                if (mTilesWithConnexion != null) {

                    mTilesWithConnexion.setVisible(false);
                    mTilesWithConnexion.clearTileCache();

                }


                if (mTiles != null) {

                    mTiles.setVisible(true);

                } else {

                    // Each overlay is created only once. Later calls only toggle its visibility,
                    // so the provider built on those calls goes unused.
                    mTiles = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

                    // Z-index 0 keeps local tiles below the URL overlay, which sits at 1.
                    mTiles.setZIndex(0);
                }


            }
        });

    }

    private synchronized void initTilesFromUrl() {

        TileProvider tileProviderWithConnexion = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {

                String url = "";
                // Each placeholder is replaced with the tile coordinate. For example,
                // "…/{z}/{x}/{y}.png" with x=3, y=5, zoom=4 gives "…/4/3/5.png". A malformed
                // result is only logged, and the null URL makes the map skip that tile.
                if (urlFondCarte.contains("{x}")) {
                    url = urlFondCarte.replace("{x}", String.valueOf(x));
                }

                if (urlFondCarte.contains("{y}")) {
                    url = url.replace("{y}", String.valueOf(y));

                }

                if (urlFondCarte.contains("{z}")) {
                    url = url.replace("{z}", String.valueOf(zoom));
                }

                URL mURL = null;

                try {

                    mURL = new URL(url);


                } catch (Exception e) {
                    Log.e(TAG, "exception to connect " + e.toString());
                }


                return mURL;
            }

        };

        // Without an activity there is no looper to post to, so neither overlay is touched.
        if (getActivity() == null || getActivity().getMainLooper() == null) {
            return;
        }
        Handler handler = new Handler(getActivity().getMainLooper());
        Runnable connectedTilesUpdate = new Runnable() {
            public void run() {

                if (mTiles != null) {
                    mTiles.setVisible(false);
                    mTiles.clearTileCache();
                }


                if (mTilesWithConnexion != null) {


                    mTilesWithConnexion.setVisible(true);

                } else {

                    mTilesWithConnexion = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProviderWithConnexion));
                    mTilesWithConnexion.setZIndex(1);
                }


            }
        };

        // When offline, the overlays are left as they were. The warning appears only in mode 0,
        // where no local tiles back the map.
        if (isConnected()) {

            handler.post(connectedTilesUpdate);

        } else {
            if (settings.getWhichConnectionMode() == 0)
                showWarningSneaker();
        }
    }

    private void initMarkers() {
        if (mGoogleMap != null) {
            if (blackLineOptions != null) {
                // orangeLine holds the polyline built from blackLineOptions.
                orangeLine = mGoogleMap.addPolyline(blackLineOptions);
            }
            if (dangerLineOptions != null && !dangerLineOptions.isEmpty()) {

                // dangerLine and variantLine keep only the last polyline added from each list.
                for (PolylineOptions poliLineOption : dangerLineOptions) {
                    dangerLine = mGoogleMap.addPolyline((PolylineOptions) poliLineOption);
                }
            }
            if (variantLineOptions != null && !variantLineOptions.isEmpty()) {

                for (PolylineOptions variantLineOptions : variantLineOptions) {
                    variantLine = mGoogleMap.addPolyline((PolylineOptions) variantLineOptions);
                }
            }
            // These tags are what onMarkerClick dispatches on. Only "startedMarker", "endedMarker"
            // and "PoiMarker" lead to an action.
            if (startMarker != null) {
                Marker startMarkerMap = mGoogleMap.addMarker(startMarker);
                startMarkerMap.setTag("startedMarker");
            }
            if (lastMarkers != null && !lastMarkers.isEmpty()) {

                for (MarkerOptions lastMakerPoint : lastMarkers) {
                    mGoogleMap.addMarker(lastMakerPoint).setTag("endedMarker");
                }
            }


            if (pointsMarkers != null && !pointsMarkers.isEmpty()) {

                for (MarkerOptions lastMakerPoint : pointsMarkers) {
                    mGoogleMap.addMarker(lastMakerPoint).setTag("point");
                }
            }
        }


        // A failure while adding markers is only logged, and any markers after the failing one are
        // not drawn.
        try {

            if (allMarkers != null) {
                for (MpCustomMarker markerMap : allMarkers) {
                    if (mGoogleMap != null) {
                        Marker markerWithPoi = mGoogleMap.addMarker(markerMap.getMarkerOptions());
                        // Z-index 7 draws POI markers above untagged and default-ordered markers.
                        markerWithPoi.setZIndex(7);
                        markerWithPoi.setTag("PoiMarker");
                    } else {
                        break;
                    }

                }
            }

            if (arrowsList != null) {
                // Arrow markers carry no tag, so clicking one makes getTag() null and ends in
                // onMarkerClick's catch block.
                for (MarkerOptions markerMap : arrowsList) {
                    if (mGoogleMap != null) {
                        Marker markerArrow = mGoogleMap.addMarker(markerMap);
                        markerArrow.setFlat(true);
                        markerArrow.setDraggable(false);
                    } else {
                        break;
                    }
                }
            }

            if (arrowsDangerList != null) {
                for (MarkerOptions markerMap : arrowsDangerList) {
                    if (mGoogleMap != null) {
                        Marker markerArrow = mGoogleMap.addMarker(markerMap);
                        markerArrow.setFlat(true);
                        markerArrow.setDraggable(false);
                    } else {
                        break;
                    }
                }
            }

            if (allMarkersPartner != null) {
                for (MpCustomMarker markerMappartner : allMarkersPartner) {

                    if (mGoogleMap != null) {
                        Marker markerpartner = mGoogleMap.addMarker(markerMappartner.getMarkerOptions());
                        markerpartner.setTag("PoiMarker");
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception ===> " + e.toString());
        }


    }


    @Override
    public boolean onMarkerClick(Marker markerClicked) {
        Log.e(TAG, "onMarkerClick");
        try {
            if (markerClicked.getTag().equals("startedMarker") || markerClicked.getTag().equals("endedMarker")) {

                showGpsNavigationDialog(markerClicked.getPosition().latitude, markerClicked.getPosition().longitude);

            } else if (markerClicked.getTag().equals("PoiMarker")) {
                if (allMarkers != null && !allMarkers.isEmpty()) {

                    for (MpCustomMarker markerMap : allMarkers) {

                        if (markerMap.getMarkerOptions().getPosition().equals(markerClicked.getPosition()) && !markerMap.isPartenerMarker()) {
                            Log.e(TAG, "POIClicked ===> is Not PartenerMarker");
                            showPoiDetails(markerMap.getPoiId(), false, markerMap.isDirectionMarker());

                            break;
                        }
                    }
                }

                if (allMarkersPartner != null && !allMarkersPartner.isEmpty()) {


                    for (MpCustomMarker partnerMakrer : allMarkersPartner) {

                        if (partnerMakrer.getMarkerOptions().getPosition().equals(markerClicked.getPosition()) && partnerMakrer.isPartenerMarker()) {
                            Log.e(TAG, "POIClicked ===> isPartenerMarker");
                            showPartenerDetail(partnerMakrer.getPartner());

                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception onMarkerClick ====> " + e.toString());
        }
        // Returning false keeps the map's default click behaviour of centring the camera and
        // showing the info window.
        return false;
    }

    /**
     * Hiding the settings container also raises the bottom layout above the map again.
     */
    public void closeSettings() {
        ContainerSettings.setVisibility(View.GONE);
        buttomLayout.bringToFront();
    }


    /**
     * All three mode icons are reset before the given one is checked, so exactly one appears
     * selected. The view is expected to be one of the three.
     */
    private void setCheckedConnectionMode(ImageView view) {
        onlineMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        onlineMode.setImageDrawable(null);

        mixteMode.setBackgroundResource(R.drawable.circle_check_mark_empty);

        mixteMode.setImageDrawable(null);


        offlineMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        offlineMode.setImageDrawable(null);

        view.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
        view.setBackgroundResource(R.drawable.circle_check_icon);

    }
}
