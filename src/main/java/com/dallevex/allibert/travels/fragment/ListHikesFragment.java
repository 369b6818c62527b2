/*
 * Shows a travel's activities either as a list with upcoming and done tabs, or as a map with
 * numbered hike pins, partner pins, track lines and a teaser card. onCreateView binds the views
 * and asks the presenter for the activities. onTravelActivitiesSuccess splits them by date for the
 * list and by type into hikes and partners for the map. onViewCreated adds a child map fragment
 * whose ready map gets listeners and, for one entity, tile overlays. Each map load builds the pins
 * on an io thread, adds them on the main thread and then draws the tracks and fits the camera. Tab
 * buttons, pin taps and the toolbar toggle change what is shown, and detail screens open through
 * the host activity's listener.
 */
package com.dallevex.allibert.travels.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.zbra.androidlinq.Linq;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.androidmapsextensions.TileOverlay;
import com.androidmapsextensions.TileOverlayOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.irozon.sneaker.Sneaker;
import com.irozon.sneaker.interfaces.OnSneakerClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.model.Partners;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.settings.model.Settings;
import com.dallevex.allibert.travels.adapter.ListHikesModelAdapter;
import com.dallevex.allibert.travels.model.RxMarkerModel;
import com.dallevex.allibert.travels.model.TravelActivity;
import com.dallevex.allibert.travels.presenter.TravelActivitiesPresenter;
import com.dallevex.allibert.travels.view.TravelActivitiesView;
import com.dallevex.allibert.utils.PixelUtil;
import com.dallevex.allibert.utils.Utils;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.tiles.MpMBTilesDroidSpitter;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

public class ListHikesFragment extends BaseFragment implements View.OnClickListener, TravelActivitiesView.TravelActivitiesRemoteView,
        OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationChangeListener,
        ListHikesModelAdapter.OnListHikeModelAdapterListener, LocationListener {

    private static final String TAG = "ListHikesTag";
    private static final double[] CLUSTER_SIZES = new double[]{180, 160, 144, 120, 96};
    /**
     * Toggle that lives in the host activity's layout. It is found in onCreateView, and its clicks
     * are handled by onClick here.
     */
    private RelativeLayout displayLayoutToolBar;
    /**
     * The host activity, set in onAttach only when it implements the interface and cleared in
     * onDetach. Every call through it checks for null first.
     */
    private OnListHikesFragmentInteractionListener mListener;
    /**
     * True for map mode, false for list mode. It comes from the arguments in onCreate and is
     * flipped by the toolbar toggle.
     */
    private boolean isMapDisplay;
    /** The map pins' subscription, disposed on detach, when the pins could no longer be drawn. */
    private Disposable mapDisposable;
    /**
     * The views below are filled by the generated binder during onCreateView and are null before
     * that call.
     */
    @Bind(R.id.my_hikes_recycler)
    RecyclerView myHikesRecycler;
    @Bind(R.id.txt_no_data_list_hike)
    TextView txtNoDataListHike;
    @Bind(R.id.map_layout)
    RelativeLayout mapLayout;
    @Bind(R.id.hike_name)
    TextView hikeName;
    @Bind(R.id.hike_date)
    TextView hikeDate;
    @Bind(R.id.hike_date_details)
    TextView hikeDateDetails;
    @Bind(R.id.duration_text)
    TextView hikeDuration;
    @Bind(R.id.hike_type_text)
    TextView hikeTypeText;
    @Bind(R.id.hike_type_img)
    ImageView hikeTypeImg;
    @Bind(R.id.length_text)
    TextView lengthText;
    @Bind(R.id.height_difference_text)
    TextView heightDifferenceText;
    @Bind(R.id.height_difference_negative_text)
    TextView heightDifferenceNegativeText;
    @Bind(R.id.height_text)
    TextView heightText;
    @Bind(R.id.tab_bar)
    TabLayout tabLayout;
    @Bind(R.id.hike_picture)
    RoundedImageView hikePicture;
    @Bind(R.id.hike_type_text_img)
    TextView hikeTypeTextImg;
    @Bind(R.id.txt_title_partner)
    TextView titlePartner;
    @Bind(R.id.txt_web_site)
    TextView webSiteTxt;
    @Bind(R.id.txt_number_phone)
    TextView numberPhoneTxt;
    @Bind(R.id.img_type_partners)
    ImageView imgTypePartners;
    @Bind(R.id.partners_picture)
    RoundedImageView partnerPicture;
    @Bind(R.id.relative_teaser)
    RelativeLayout relativeTeaser;
    /**
     * Bound to R.id.toolbar. showHikeOrPartnerTeaser shows it for hikes and hides it for partners.
     */
    @Bind(R.id.toolbar)
    RelativeLayout relativeHike;
    @Bind(R.id.relative_partners)
    RelativeLayout relativePartners;
    @Bind(R.id.relative_display_hike)
    RelativeLayout relativeDisplayHike;
    @Bind(R.id.hike_type_text_description)
    TextView hikeTypeTextDescription;
    /**
     * Upcoming-tab button, kept under this spelling because the generated binder writes to this
     * exact field name.
     */
    @Bind(R.id.tab_coming)
    Button comming;
    @Bind(R.id.tab_done)
    Button done;
    /**
     * Holds only activities of type hike, in presenter order. A pin's number is its index plus
     * one, and both the closest-date highlight and the track lines are taken from this list.
     */
    ArrayList<TravelActivity> listHikesActivities = new ArrayList<>();
    /**
     * Hike marker options built off the main thread by getAllParcours and turned into markers by
     * onNextMapObserver. Cleared on every map load so pin numbers restart at 1.
     */
    List<RxMarkerModel> markerOptionsesParcours = new ArrayList<>();
    EntityContent entityContent = new EntityContent();
    /**
     * Past and upcoming activities for the list tabs. The split is by date only, so both lists can
     * hold hikes and partners alike.
     */
    ArrayList<TravelActivity> doneParcoursTravel = new ArrayList<>();
    ArrayList<TravelActivity> loadingParcoursTravel = new ArrayList<>();
    /**
     * Presenter created in onCreateView with this fragment as its view. It answers through
     * onTravelActivitiesSuccess or onTravelActivitiesFailure, supplies track points and draws the
     * track lines.
     */
    private TravelActivitiesView.TravelActivitiesAction travelActivitiesAction;
    private ListHikesModelAdapter listHikesModelAdapter;
    /**
     * Holds only activities of type partner. Partner pins and teaser lookups match against
     * getActivityId.
     */
    private ArrayList<TravelActivity> listActivitiespartners = new ArrayList<>();
    private SupportMapFragment mapFragment;
    protected GoogleMap map;
    /**
     * Partner marker options built on the io thread by getAllParteners and added to the map when
     * the partner emission (id 0) arrives.
     */
    private ArrayList<RxMarkerModel> allMarkersPartner = new ArrayList<>();
    private List<Partners> partnersList = new ArrayList<>();
    /**
     * The hike pin currently drawn black. addMarkerCloserHike sets it, and onMarkerClick moves it
     * to the pin that was tapped.
     */
    private Marker lastMarker = null;
    /**
     * Hike markers in the same order as markerOptionsesParcours, so each marker's index plus one
     * is the number drawn on it.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Hike shown in the teaser, set by showHikeDetails and opened by openDetailsHikes.
     */
    private TravelActivity hikeSelected = null;
    /**
     * The current user's travel id from LoginManager. Partner pictures are read from the download
     * root, then /travelId/travelId/data/, then the file name.
     */
    private int travelId = 0;
    private List<Marker> markerPartners = new ArrayList<>();
    /**
     * Activity id of the last tapped partner pin. It is kept in a field so the lookup lambda in
     * onMarkerClick can read it.
     */
    private int positionPartnersMarker = 0;
    /**
     * Partner shown in the teaser. showPartnersDetails sets it even to null, and
     * openDetailsPartners opens it only when it is non-null.
     */
    private TravelActivity partnersSelected = null;
    /**
     * File name of the offline map inside a track's folder, set in onCreateView.
     */
    String mapName;
    /**
     * Starts at 20 and is replaced in initMap by the mbtiles file's stored maximum zoom, but only
     * when a track is set.
     */
    float maxZoom = 20;
    /**
     * Registered for gpxPointIntent in onResume and unregistered in onPause. Its onReceive only
     * logs.
     */
    private BroadcastReceiver broadcastReceiver;
    private Settings settings;
    /**
     * Offline overlay at z index 0. It is written on the main thread by posted runnables and read
     * from other methods, hence volatile.
     */
    private volatile TileOverlay mTiles;
    /**
     * Online overlay at z index 1. Each overlay runnable hides the other overlay before showing
     * its own, so whichever runs last decides what is visible.
     */
    private volatile TileOverlay mTilesWithConnexion;
    /**
     * Camera bounds built from hike pins and track points. Null means nothing has been collected,
     * and configMapProjectionCamera then leaves the camera alone.
     */
    private LatLngBounds.Builder bounds = null;
    /**
     * Only read here, never assigned, so it stays 0 and initTravelActivities always fills the list
     * with upcoming activities.
     */
    private int tabPosition = 0;
    /**
     * Never assigned in this class. While it is null, the offline provider returns NO_TILE for
     * every tile and initMap keeps maxZoom at 20.
     */
    private MpHike track;
    /**
     * Last known fix from getMyLocation, and the reference point for sortHikesListByLocation.
     */
    private Location mLocation;
    /**
     * Reference of the tapped hike pin, held in a field so the lookup lambda in onMarkerClick can
     * read it.
     */
    private String idHikeSelected;
    /**
     * location1 and location2 are scratch objects. The distance comparator overwrites them with
     * each compared hike's coordinates.
     */
    private Location location1;
    private Location location2;

    /**
     * Puts the mode in the arguments bundle, which the framework keeps when it recreates the
     * fragment. onCreate reads it back.
     */
    public static ListHikesFragment newInstance(boolean isMap) {
        ListHikesFragment listHikesFragment = new ListHikesFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMap", isMap);
        listHikesFragment.setArguments(args);
        Log.i(TAG, "newInstance " + isMap);
        return listHikesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the mode stays false, which means list mode.
        if (getArguments() != null) {
            isMapDisplay = getArguments().getBoolean("isMap");
        }
        Log.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView " + getView());
        View view = inflater.inflate(R.layout.fragment_list_hikes, container, false);
        // Fills every @Bind field. All view access in this class depends on this call having run.
        ButterKnife.bind(this, view);
        webSiteTxt.setSelected(true);
        Log.i(TAG, "onCreateView " + getArguments());
        travelActivitiesAction = new TravelActivitiesPresenter(this);
        travelId = LoginManager.getCurrentUserTravelId(mContext);
        // Starts the load of the current travel's activities. The result arrives later through
        // onTravelActivitiesSuccess or onTravelActivitiesFailure.
        travelActivitiesAction.getTravelActivitiesList(LoginManager.getCurrentUserTravel(travelId, mContext), false);
        // The toggle belongs to the activity's layout, so it is found through mActivity rather
        // than through this fragment's view.
        displayLayoutToolBar = (RelativeLayout) mActivity.findViewById(R.id.display_list);
        displayLayoutToolBar.setOnClickListener(this);
        entityContent = LoginManager.getInstance().getCurrentEntityContent(mContext);
        if (mListener != null) {
            mListener.setHomeIcons(false);
            mListener.setToolbarVisibility(View.VISIBLE);
            mListener.showListMapIconsTookBar(View.VISIBLE);
            mListener.setListMapIconToolBar(isMapDisplay);
            // In map mode the list tabs are hidden at once. configViewMapOrList in onResume
            // applies the same visibility again.
            if (isMapDisplay) {
                mListener.changeTitleToolBar(getResources().getString(R.string.txt_title_screen_map_hikes), getResources().getColor(R.color.btn_text_color));
                comming.setVisibility(View.GONE);
                done.setVisibility(View.GONE);
            } else {
                mListener.changeTitleToolBar(getResources().getString(R.string.txt_title_screen_list_hikes), getResources().getColor(R.color.btn_text_color));

            }
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive");

            }
        };
        mapName = "Easy.mbtiles";
        return view;
    }

    /**
     * Wired by the generated binder to tab_coming. It styles the upcoming tab as selected and
     * shows the upcoming list.
     */
    @OnClick(R.id.tab_coming)
    public void click() {
        ConfigbuttonListHikes(true);
        showListAfterFiltre(loadingParcoursTravel);
    }

    /**
     * Wired to tab_done. It styles the done tab as selected and shows the past list.
     */
    @OnClick(R.id.tab_done)
    public void done() {
        ConfigbuttonListHikes(false);
        showListAfterFiltre(doneParcoursTravel);
    }

    /**
     * true styles the upcoming tab as selected and false the done tab. The two buttons always get
     * opposite backgrounds and text colours.
     */
    private void ConfigbuttonListHikes(boolean value) {
        if (value) {
            comming.setBackground(getResources().getDrawable(R.drawable.rounded_button_selected));
            comming.setTextColor(getResources().getColor(R.color.white));
            done.setBackground(getResources().getDrawable(R.drawable.rounded_button));
            done.setTextColor(getResources().getColor(R.color.list_pass_avenir));
        } else {
            comming.setBackground(getResources().getDrawable(R.drawable.rounded_button));
            comming.setTextColor(getResources().getColor(R.color.list_pass_avenir));
            done.setBackground(getResources().getDrawable(R.drawable.rounded_button_selected));
            done.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Only one teaser shows at a time: relativeHike for hikes, relativePartners for partners.
     */
    private void showHikeOrPartnerTeaser(boolean isHikeData) {
        if (isHikeData) {
            relativeHike.setVisibility(View.VISIBLE);
            relativePartners.setVisibility(View.GONE);
        } else {
            relativeHike.setVisibility(View.GONE);
            relativePartners.setVisibility(View.VISIBLE);
            Log.i(TAG, "showHikeOrPartnerTeaser" + isHikeData);
        }
    }

    /**
     * Fills the partner teaser. partnersSelected is stored before the null check, so a null
     * partner clears the selection and hides the teaser container.
     */
    private void showPartnersDetails(final TravelActivity partners) {
        partnersSelected = partners;
        if (partners != null) {
            titlePartner.setText(partners.getName());
            titlePartner.setSelected(true);
            if (partners.getPhone() != null) {
                // An empty phone hides the row just as null does. A non-empty phone is shown, and
                // tapping it asks the host to call that number.
                if (partners.getPhone().equalsIgnoreCase("")) {
                    numberPhoneTxt.setVisibility(View.GONE);

                } else {
                    numberPhoneTxt.setVisibility(View.VISIBLE);
                    numberPhoneTxt.setText(partners.getPhone());
                    numberPhoneTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.callPhone(partners.getPhone());
                            }
                        }
                    });
                }
            } else {
                numberPhoneTxt.setVisibility(View.GONE);
            }
            // The website row is hidden first and shown again only for a non-empty website, whose
            // tap opens the link.
            webSiteTxt.setVisibility(View.GONE);
            if (partners.getWebsite() != null && !partners.getWebsite().equalsIgnoreCase("")) {
                webSiteTxt.setVisibility(View.VISIBLE);
                webSiteTxt.setText(partners.getWebsite());
                webSiteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (partners.getWebsite() != null) {
                            openLink(partners.getWebsite());
                        }
                    }
                });
            } else {
                webSiteTxt.setVisibility(View.GONE);
            }

            // Without a pinned picture name the type icon falls back to the default partner
            // drawable. With a name, the picture is read from the travel's download folder.
            if (partners == null || partners.getPicturePinned() == null || partners.getPicturePinned().equalsIgnoreCase("")) {
                imgTypePartners.setImageResource(R.drawable.default_poi_partner);

            } else {
                File loadBitmapFromFile = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + travelId + "/" +
                        travelId + "/data/" + partners.getPicturePinned());
                // relativeDisplayHike is made visible only on this branch, when the picture file
                // exists. A missing file leaves the icon and the container as they were.
                if (loadBitmapFromFile.exists()) {
                    Glide.with(mContext)
                            .load(loadBitmapFromFile)
                            .dontAnimate()
                            .placeholder(R.drawable.default_poi_partner)
                            .error(R.drawable.default_poi_partner)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(imgTypePartners);
                    relativeDisplayHike.setVisibility(View.VISIBLE);

                }
            }
        } else {
            relativeDisplayHike.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map fragment must exist before setUpMapIfNeeded, which reads mapFragment right away.
        createMapFragmentIfNeeded();
        setUpMapIfNeeded();
        Log.i(TAG, "onViewCreated");

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current mode every time the fragment resumes, including after the toggle
        // has flipped it.
        configViewMapOrList(isMapDisplay);
        getMyLocation();
        // Paired with the unregister in onPause, so the receiver only runs while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("gpxPointIntent"));
        Log.i(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        Log.i(TAG, "onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");

    }

    public interface OnListHikesFragmentInteractionListener extends OnBaseFragmentInteractionListener {
        void displayDetailsHikes(Parcours hike);

        void displayPartnerDetails(Partners partner);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
        if (context instanceof OnListHikesFragmentInteractionListener) {
            mListener = (OnListHikesFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
        mListener = null;
        // mapDisposable stays null when the map never loaded, hence the check.
        if (mapDisposable != null) {
            mapDisposable.dispose();
        }

    }

    @Override
    public void hideProgress() {
        // In map mode the progress indicator stays up here. The map observer's onComplete or
        // onError hides it once the pins are handled.
        if (mListener != null && !isMapDisplay) {
            mListener.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (mListener != null) {
            mListener.showProgress();
        }
    }

    /**
     * Picks the best enabled provider for fine accuracy and reads its last known fix without
     * asking for updates. It returns early, leaving the fields unchanged, when neither location
     * permission is granted or no provider is enabled.
     */
    private void getMyLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = locationManager.getBestProvider(criteria, true);

        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (provider == null) {
            return;
        }
        // getLastKnownLocation returns null when the provider has no fix yet.
        // sortHikesListByLocation checks only mLocation.
        mLocation = locationManager.getLastKnownLocation(provider);
        location1 = locationManager.getLastKnownLocation(provider);
        location2 = locationManager.getLastKnownLocation(provider);
    }

    /**
     * Reuses a map fragment the child manager kept across recreation. Only when none is found is a
     * new one created and committed, so the container never gets a second map.
     */
    private void createMapFragmentIfNeeded() {
        final FragmentManager fm = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = createMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.map_container, mapFragment);
            ft.commit();
        }
    }

    /**
     * Overridable factory for the map fragment. The default is a plain SupportMapFragment.
     */
    protected SupportMapFragment createMapFragment() {
        return SupportMapFragment.newInstance();
    }

    private void setUpMapIfNeeded() {
        // The map arrives later through onMapReady on this fragment.
        mapFragment.getExtendedMapAsync(this);
    }


    /**
     * Both branches install the same listeners and UI settings. Only when the R.string.entity_Id
     * resource equals the literal compared here does it also call initMap to add the tile
     * overlays, at once when location is granted or else once the permissions are granted. Other
     * entities keep the default base map without overlays.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (getResources().getString(R.string.entity_Id).equals("597708d49ba3a8.28563763")) {
            this.map = googleMap;
            this.map.setOnMapLoadedCallback(ListHikesFragment.this);
            this.map.setOnMarkerClickListener(this);
            this.map.setOnMyLocationChangeListener(this);
            this.map.getUiSettings().setMyLocationButtonEnabled(false);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            MapsInitializer.initialize(mActivity);
            // checkLocationPermissions returns true when a permission is missing. So true starts
            // the permission request, and false turns the my-location layer on straight away.
            boolean bool = checkLocationPermissions();
            if (bool) {
                getLocationPermissions();
            } else {
                this.map.setMyLocationEnabled(true);
            }

            // initMap runs here only if at least one of the two permissions is already held.
            // Otherwise onRequestPermissionsResult calls it after both are granted.
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initMap();
            }
        } else {
            this.map = googleMap;
            this.map.setOnMapLoadedCallback(ListHikesFragment.this);
            this.map.setOnMarkerClickListener(this);
            this.map.setOnMyLocationChangeListener(this);
            this.map.getUiSettings().setMyLocationButtonEnabled(false);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            MapsInitializer.initialize(mActivity);
            boolean bool = checkLocationPermissions();
            if (bool) {
                getLocationPermissions();
            } else {
                this.map.setMyLocationEnabled(true);
            }
        }

    }

    /**
     * Turns on the my-location layer and the gesture settings, then installs both tile overlays.
     * Each tile method posts its runnable to the main looper and the offline one posts first, so
     * the online overlay ends visible and the offline one hidden.
     */
    private void initMap() {
        Log.e(TAG, "initMap");
        if (track != null) {
            maxZoom = getMaxZoomFromMbtiles();
        }
        if (map != null) {

            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "Location enabled");
            }
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(true);
            map.getUiSettings().setScrollGesturesEnabled(true);
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            if (getActivity() != null) {
                MapsInitializer.initialize(getActivity());
            }
            map.setOnMarkerClickListener(this);
            map.setOnMapLoadedCallback(this);
            initTiles();
            initTilesFromUrl();


        }
    }

    /**
     * Reads the maximum zoom stored in the track's mbtiles file. A missing file, or a null or
     * empty stored value, gives 20; a stored "16" gives 16.0f. A non-numeric value makes
     * Float.valueOf throw NumberFormatException. Callers must have a non-null track.
     */
    public float getMaxZoomFromMbtiles() {

        File loadBitmapFromFile = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
        float zoom = 20;
        if (loadBitmapFromFile.exists()) {

            MpMBTilesDroidSpitter mpMBTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), loadBitmapFromFile);
            if ((mpMBTilesDroidSpitter.getMaxZoomTiles() != null) && (!mpMBTilesDroidSpitter.getMaxZoomTiles().equalsIgnoreCase(""))) {
                zoom = Float.valueOf(mpMBTilesDroidSpitter.getMaxZoomTiles());
            }
            Log.i("maxZoomMap", "===>" + zoom);
            return zoom;

        } else {
            return 20;
        }


    }

    /**
     * Builds a provider that serves 256×256 tiles from the track's mbtiles file. It opens the file
     * on every call and returns NO_TILE when there is no track, no file or no stored tile for x, y
     * and zoom.
     */
    private synchronized void initTiles() {
        TileProvider tileProvider = new TileProvider() {
            int width = 256;
            int height = 256;

            @Override
            public Tile getTile(int x, int y, int zoom) {
                Tile tile = NO_TILE;
                if (track == null) {
                    return tile;
                }
                File loadBitmapFromFile = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
                MpMBTilesDroidSpitter mpMBTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), loadBitmapFromFile);
                if (loadBitmapFromFile.exists() && mpMBTilesDroidSpitter.getTileAsByte(x, y, zoom) != null) {
                    byte[] tileInByte = mpMBTilesDroidSpitter.getTileAsByte(x, y, zoom);
                    tile = new Tile(width, height, tileInByte);
                }
                return tile;
            }
        };
        // Overlay changes must run on the main thread, hence the post. synchronized covers only
        // building and posting the runnable, not its later run.
        Handler handlerOfflineTracks = new Handler(getActivity().getMainLooper());
        handlerOfflineTracks.post(new Runnable() {
            @Override
            public void run() {
                if (mTilesWithConnexion != null) {
                    mTilesWithConnexion.setVisible(false);
                    mTilesWithConnexion.clearTileCache();
                }
                if (mTiles != null) {
                    mTiles.setVisible(true);
                } else {
                    // Created once and afterwards only shown again. Z index 0 keeps it below the
                    // online overlay at 1.
                    mTiles = map.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
                    mTiles.setZIndex(0);
                }
            }
        });
    }

    /**
     * Shows the online tile overlay and hides the offline mbtiles overlay.
     */
    private synchronized void initTilesFromUrl() {

        // Returns a URL from one of six host templates, picked at random for each tile, with x, y
        // and z filled in. It first probes the URL with a 3-second connect timeout and returns
        // null on any failure, which the map treats as no tile.
        TileProvider provider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {

                // Define the URL pattern for the tile images

                String[] url = new String[]{
                        "https://map1.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra",
                        "https://map2.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra",
                        "https://map3.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra",
                        "https://map4.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra",
                        "https://map5.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra",
                        "https://map6.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra"
                };

                // For example, x=5, y=7 and z=3 put z=3&x=5&y=7 in place of the three placeholders
                // of the chosen template.
                String urlString = url[new Random().nextInt(url.length)];
                String newUrl = "";
                //Col number
                if (urlString.contains("{x}")) {
                    // newUrl is seeded from urlString only here, when {x} is present. The two
                    // later replacements work on newUrl.
                    newUrl = urlString.replace("{x}", String.valueOf(x));
                }
                //Row number
                if (urlString.contains("{y}")) {
                    newUrl = newUrl.replace("{y}", String.valueOf(y));
                }
                //Zoom level
                if (urlString.contains("{z}")) {
                    newUrl = newUrl.replace("{z}", String.valueOf(z));
                }
                URLConnection connection = null;
                try {
                    URL url2 = new URL(newUrl);
                    connection = url2.openConnection();
                    connection.setConnectTimeout(3000);
                    // connect only checks that the host answers. The map fetches the tile itself
                    // from the returned URL, and the finally block closes this probe connection.
                    connection.connect();
                    return url2;
                } catch (Exception e) {
                    Log.e(TAG, "exception to connect " + e.toString());
                    return null;
                } finally {
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            }
        };

        // Without an activity there is no looper to post to, so the online overlay is not added.
        if (getActivity() == null || getActivity().getMainLooper() == null) {
            return;
        }
        Handler handler = new Handler(getActivity().getMainLooper());
        final TileProvider finalProvider = provider;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mTiles != null) {
                    mTiles.setVisible(false);
                    mTiles.clearTileCache();
                }
                if (mTilesWithConnexion != null) {
                    mTilesWithConnexion.setVisible(true);
                } else {
                    // MAP_TYPE_NONE removes the base map so only the tiles show. Z index 1 places
                    // the online tiles above the offline layer.
                    map.setMapType(GoogleMap.MAP_TYPE_NONE);
                    mTilesWithConnexion = map.addTileOverlay(new TileOverlayOptions().tileProvider(finalProvider));
                    mTilesWithConnexion.setZIndex(1);
                }
            }
        };
        if (isConnected()) {
            handler.post(runnable);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * True only when an active network exists and reports itself connected. No active network
     * counts as offline.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().
                getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null ? activeNetwork.isConnected() : false;
        if (isConnected) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows an error banner that hides itself after 6 seconds. Its click listener does nothing, so
     * tapping the banner has no effect.
     */
    private synchronized void showWarningSneaker() {
        if (getActivity() != null) {
            Sneaker.with(getActivity())
                    .setTitle("Pas de connexion !")
                    .setMessage("Veuillez choisir le mode Mixte")
                    .setDuration(6000)
                    .autoHide(true)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnSneakerClickListener(new OnSneakerClickListener() {
                        @Override
                        public void onSneakerClick(View view) {
                        }
                    })
                    .sneakError();
        }
    }

    @Override
    public void onMapLoaded() {
        // A view made again (back from a detail screen) loads a new map: the markers of the old
        // one are dropped, so pins are numbered from 1 again.
        markerOptionsesParcours.clear();
        markerList.clear();
        allMarkersPartner.clear();
        markerPartners.clear();
        // mapObservable adds the pins. drawAllGpxPointsFromRealm then adds the track lines and
        // fits the camera once all track lists have arrived.
        mapObservable();
        drawAllGpxPointsFromRealm();
    }

    /**
     * Sorts in place by straight-line distance from mLocation, nearest first, and does nothing
     * without a fix. The shared scratch locations mean two sorts must not run at the same time.
     */
    private void sortHikesListByLocation(ArrayList<TravelActivity> hikesList) {
        if (mLocation != null) {
            Collections.sort(hikesList, new Comparator<TravelActivity>() {
                @Override
                public int compare(TravelActivity hike, TravelActivity t1) {
                    location1.setLatitude(hike.getLatitude());
                    location1.setLongitude(hike.getLongitude());
                    location2.setLatitude(t1.getLatitude());
                    location2.setLongitude(t1.getLongitude());
                    return Float.valueOf(location1.distanceTo(mLocation)).compareTo(Float.valueOf(location2.distanceTo(mLocation)));
                }
            });
        }
    }

    /**
     * Orders by day, then by position within the day. For example (day 2, pos 1) comes before (day
     * 2, pos 3), which comes before (day 3, pos 0). The subtraction keeps the right sign only
     * while values stay far from the int limits.
     */
    private void sortHikesListByDate(ArrayList<TravelActivity> hikesList) {
        Collections.sort(hikesList, new Comparator<TravelActivity>() {
            @Override
            public int compare(TravelActivity o1, TravelActivity o2) {
                int difference = o1.getDay() - o2.getDay();
                if (difference == 0) {
                    difference = o1.getPositionInDay() - o2.getPositionInDay();
                } else {
                    difference = o1.getDay() - o2.getDay();
                }
                return difference;
            }
        });
    }

    /**
     * The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSION_LOCATION, with
     * results in this array's order: coarse, then fine.
     */
    private void getLocationPermissions() {
        String permissions[] = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissions(permissions, ApplicationStaticValues.REQUEST_PERMISSION_LOCATION);
    }

    /**
     * True when either permission is missing, false only when both are granted.
     */
    public boolean checkLocationPermissions() {
        return (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Shows the map container or the recycler with both tab buttons, never both at once.
     */
    private void configViewMapOrList(boolean isMap) {
        if (isMap) {
            myHikesRecycler.setVisibility(View.GONE);
            comming.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
        } else {
            myHikesRecycler.setVisibility(View.VISIBLE);
            comming.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the host's toggle is handled. The icon and the views are switched to the opposite mode
     * before the flag flips, which is why both read !isMapDisplay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.display_list:
                if (mListener != null) {
                    mListener.setListMapIconToolBar(!isMapDisplay);
                }
                configViewMapOrList(!isMapDisplay);
                isMapDisplay = !isMapDisplay;
                break;
        }
    }

    /**
     * true, meaning map mode, only shows a long Snackbar anchored to the map. false, meaning list
     * mode, hides the recycler and shows the empty-state text.
     */
    private void configNoDataView(boolean show) {
        if (show) {
            Snackbar snackbar = Snackbar.make(mapLayout, getResources().getString(R.string.txt_no_data_list), Snackbar.LENGTH_LONG);
            snackbar.show();

        } else {
            myHikesRecycler.setVisibility(View.GONE);
            txtNoDataListHike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the activities by date against today's midnight, sets a vertical layout manager and
     * shows the upcoming list. It receives every activity type, before they are split into hikes
     * and partners.
     */
    private void initTravelActivities(ArrayList<TravelActivity> travelActivities) {
        long timeStamp = getCurrentTimeStamp();
        Log.i(TAG, "inittravelActivitiesList " + tabPosition);
        getListTravelActivitiesHikes(travelActivities, timeStamp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the recycler its own size does not depend on its content, so changes to the
        // adapter do not relayout the recycler itself.
        myHikesRecycler.setHasFixedSize(true);
        myHikesRecycler.setLayoutManager(linearLayoutManager);
        if (tabPosition != 1) {
            showListAfterFiltre(loadingParcoursTravel);
        }
    }

    /**
     * Today's local midnight in seconds since the epoch, the unit the activity dates are compared
     * in. Any time of a day gives that day's 00:00:00.000 divided by 1000.
     */
    public long getCurrentTimeStamp() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long timeStampOfTheCurrentDay = c.getTime().getTime() / 1000;
        return timeStampOfTheCurrentDay;
    }

    /**
     * Draws the label, centred horizontally, on a copy of the pin drawable. The copy must be
     * mutable because Canvas needs a mutable bitmap. Highlighted pins are black with text in
     * pin_color; the others are grey with grey text.
     */
    public Bitmap makeBitmap(boolean highLised, String name) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), setIconMarker(highLised)).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (highLised) {
            paint.setColor(mContext.getResources().getColor(R.color.pin_color));
        } else {
            paint.setColor(Color.GRAY);
        }

        // text size in pixels
        paint.setTextSize(20 * scale);

        Rect bounds = new Rect();
        paint.getTextBounds(name, 0, name.length(), bounds);

        // draw text to the Canvas center
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is measured at 20 times density but drawn at 22 times density. Its baseline
        // sits at the measured height plus 10 dp.
        paint.setTextSize(22 * scale);
        canvas.drawText(name, canvas.getWidth() / 2, bounds.height() + PixelUtil.dpToPx(getContext(), 10), paint);

        return bitmap;
    }

    /**
     * Runs on the io thread. It builds one numbered pin per hike, numbered from 1 in list order,
     * with only the first highlighted; three hikes give a black 1 and grey 2 and 3. Type 2 marks
     * hike pins, and onMarkerClick treats type 0 as a partner.
     */
    private void getAllParcours() {
        Log.i("testGetAllParcours", "methode de getAllParcours");
        String name = "";
        boolean highLised = true;
        for (int j = 0; j < listHikesActivities.size(); j++) {
            Log.i("getAllParcours", "listHikesActivities" + listHikesActivities.get(j).getLongitude() + " " + listHikesActivities.get(j).getLatitude());
            TravelActivity hike = listHikesActivities.get(j);
            RxMarkerModel rxMarkerModel = new RxMarkerModel();
            int number = j + 1;
            name = "" + number;
            Bitmap bitmap = makeBitmap(highLised, name);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(hike.getLatitude(), hike.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            rxMarkerModel.setMarkerOptions(markerOptions);
            rxMarkerModel.setTypeMarker(2);
            rxMarkerModel.setIdHike(hike.getReference());
            Log.i("getAllParcours", "TestMarkerPosition" + rxMarkerModel.getMarkerOptions().getPosition().toString());
            markerOptionsesParcours.add(rxMarkerModel);
            highLised = false;
        }

    }

    /**
     * Runs on the io thread. Partners at exactly (0, 0) get no marker. The others get their pinned
     * picture from disk, or the default partner drawable when no name is set or the file can't be
     * read. Type 0 plus the activity id let onMarkerClick find the partner again.
     */
    private void getAllParteners() {
        for (TravelActivity partners : listActivitiespartners) {
            RxMarkerModel rxMarkerModel = new RxMarkerModel();
            MarkerOptions markerOptions = new MarkerOptions();
            if ((partners != null && partners.getLatitude() == 0.0 && partners.getLongitude() == 0.0)) {
                Bitmap bitmap = loadBitmap(partners.getPicturePinned());
                if (bitmap != null) {
                    markerOptions.position(new LatLng(partners.getLatitude(), partners.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).visible(false);
                }
                // partners without coordinates get no marker
                continue;
            } else {
                if (partners == null || partners.getPicturePinned() == null || partners.getPicturePinned().equalsIgnoreCase("")) {
                    markerOptions.position(new LatLng(partners.getLatitude(), partners.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.default_poi_partner));


                } else {
                    Bitmap bitmap = loadBitmap(partners.getPicturePinned());
                    if (bitmap != null) {
                        markerOptions.position(new LatLng(partners.getLatitude(), partners.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                    } else {
                        markerOptions.position(new LatLng(partners.getLatitude(), partners.getLongitude()))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.default_poi_partner));
                    }
                }
            }
            rxMarkerModel.setMarkerOptions(markerOptions);
            rxMarkerModel.setTypeMarker(0);
            rxMarkerModel.setType(partners.getType());
            rxMarkerModel.setId(partners.getActivityId());
            rxMarkerModel.setName(partners.getName());
            allMarkersPartner.add(rxMarkerModel);
        }
    }

    /**
     * Picasso's get blocks and must not be called on the main thread; here it runs inside the io
     * observable. The size is 36×46 dp rounded to pixels, so density 2.0 gives 72×92 px. A missing
     * file or an IOException returns null.
     */
    private Bitmap loadBitmap(String pictUrl) {
        Log.i("loadBitmap", "===>" + pictUrl);
        try {

            final float scale = getActivity().getResources().getDisplayMetrics().density;
            File loadBitmapFromFile = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + travelId + "/" + travelId + "/data/" + pictUrl);
            if (loadBitmapFromFile.exists()) {
                return Picasso.with(getActivity())
                        .load(loadBitmapFromFile)
                        .error(R.drawable.default_poi_partner)
                        .resize((int) (36 * scale + 0.5f), (int) (46 * scale + 0.5f)).get();
            } else {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * concat builds the hikes before the partners, both on the io thread, and delivers 1 then 0 on
     * the main thread. The observer turns each id into markers.
     */
    private void mapObservable() {

        final Observable<Integer> getParcoursObsever = getObservableParcours();
        final Observable<Integer> getPartneObsever = getObservablePartners();
        Observable.concat(getParcoursObsever, getPartneObsever)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMapObserver());
    }

    /**
     * defer postpones getAllParcours until subscription, so it runs on the io scheduler instead of
     * the caller's thread.
     */
    Observable<Integer> getObservableParcours() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                getAllParcours();
                return Observable.just(1);
            }

        });
    }

    Observable<Integer> getObservablePartners() {
        Log.i("getObservable Partners", "Partners" + partnersList.size());
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                getAllParteners();
                return Observable.just(0);
            }
        });
    }

    /**
     * Receives 0 when the partner options are ready and 1 when the hike options are ready. Both
     * arrive on the main thread, where adding markers is allowed.
     */
    private void onNextMapObserver(Integer nextId) {
        switch (nextId) {

            case 0: {
                if (allMarkersPartner != null && allMarkersPartner.size() > 0) {
                    for (RxMarkerModel rxMarkerModel : allMarkersPartner) {
                        Marker marker = map.addMarker(rxMarkerModel.getMarkerOptions());
                        marker.setTag(rxMarkerModel);
                        markerPartners.add(marker);
                    }
                    // With no hikes but at least one partner, the first partner fills the teaser
                    // so the card is not left empty.
                    if (listHikesActivities != null && listHikesActivities.size() == 0 && listActivitiespartners != null && listActivitiespartners.size() > 0) {
                        showPartnersDetails(listActivitiespartners.get(0));
                    }
                }
            }
            break;
            case 1: {
                if (markerOptionsesParcours != null && markerOptionsesParcours.size() > 0) {
                    // onMapLoaded calls drawAllGpxPointsFromRealm right after mapObservable, and
                    // that method resets bounds synchronously. This emission is posted to the main
                    // thread later, so this branch normally starts a fresh builder that the track
                    // points then extend.
                    if (bounds == null) {
                        bounds = new LatLngBounds.Builder();
                    }

                    for (RxMarkerModel rxMarkerModel : markerOptionsesParcours) {
                        Log.i("TestBugMarker", "markerOptionsesParcours" + rxMarkerModel.getMarkerOptions().getPosition().toString());
                        Marker marker = map.addMarker(rxMarkerModel.getMarkerOptions());
                        marker.setTag(rxMarkerModel);
                        bounds.include(rxMarkerModel.getMarkerOptions().getPosition());
                        markerList.add(marker);
                    }
                    if (markerList != null && !markerList.isEmpty()) {
                        // Reworks every hike pin's icon so only the closest-date hike is black,
                        // replacing the first-pin highlight set by getAllParcours.
                        addMarkerCloserHike(markerList);
                    }
                }
            }
            break;

        }
    }

    private Observer<Integer> getMapObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Stored so onDetach can stop the remaining emissions.
                mapDisposable = d;
            }

            @Override
            public void onNext(@NonNull Integer nextId) {
                Log.i("Observable", "generate Path ==  onNext====>" + nextId);

                onNextMapObserver(nextId);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("Observable", "generate Path ==  onError====>" + e.getMessage());
                if (mListener != null) {
                    mListener.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                Log.i("Observable", "generate Path Path ==  onComplete====>");
                if (mListener != null) {
                    mListener.hideProgress();
                }

            }
        };
    }

    /**
     * A partner pin (type 0) fills the partner teaser from the activity with the pin's id. Any
     * other pin, when there are at least two hike pins, fills the hike teaser, turns the previous
     * pin grey and the tapped one black, labelled with index plus one. Returning false keeps the
     * map's default marker behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        RxMarkerModel rxMarkerModelClicked = (RxMarkerModel) marker.getTag();

        if (marker.getTag() != null && rxMarkerModelClicked.getTypeMarker() == 0) {

            positionPartnersMarker = rxMarkerModelClicked.getId();
            TravelActivity partnersSelected = Linq.stream(listActivitiespartners).where(s -> s.getActivityId() == positionPartnersMarker).distinct().first();
            showHikeOrPartnerTeaser(false);
            showPartnersDetails(partnersSelected);

        } else if (markerList != null && markerList.size() > 1) {
            int position = markerList.indexOf(marker);
            int lastPosition = markerList.indexOf(lastMarker);
            idHikeSelected = rxMarkerModelClicked.getIdHike();
            TravelActivity hikeSelected = Linq.stream(listHikesActivities).where(s -> s.getReference().equalsIgnoreCase(idHikeSelected)).distinct().first();
            showHikeOrPartnerTeaser(true);
            showHikeDetails(hikeSelected);
            lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(false, "" + (lastPosition + 1))));
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(true, "" + (position + 1))));
            lastMarker = marker;
        }

        return false;
    }

    /**
     * For each hike, every pin's icon is redone: the pin whose hike matches the closest-date
     * reference turns black and becomes lastMarker, and the rest turn grey. The matching hike also
     * fills the teaser. Labels use index plus one, matching getAllParcours.
     */
    private void addMarkerCloserHike(List<Marker> markerList) {
        String idCloserHike = getCloserTravelActivitiesHikeByDate(listHikesActivities);
        for (int j = 0; j < listHikesActivities.size(); j++) {
            TravelActivity hike = listHikesActivities.get(j);
            for (int m = 0; m < markerList.size(); m++) {
                if ((((RxMarkerModel) markerList.get(m).getTag()).getIdHike()).equalsIgnoreCase(idCloserHike)) {
                    markerList.get(m).setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(true, "" + (m + 1))));
                    lastMarker = markerList.get(m);
                } else {
                    markerList.get(m).setIcon(BitmapDescriptorFactory.fromBitmap(makeBitmap(false, "" + (m + 1))));
                }
            }
            if ((hike.getReference()).equalsIgnoreCase(idCloserHike)) {
                relativeDisplayHike.setVisibility(View.VISIBLE);
                showHikeOrPartnerTeaser(true);
                showHikeDetails(hike);
            }
        }
    }

    private int setIconMarker(boolean HighLised) {
        if (HighLised) {

            return R.drawable.icon_pin_black;

        } else {

            return R.drawable.icon_pin_grey;
        }

    }

    /**
     * Picks the earliest activity dated at or after today's midnight, or failing that the latest
     * earlier one. With midnight at 1000 and dates 500, 900, 1200 and 1500 it picks 1200; with
     * only 500 and 900 it picks 900. An empty list returns the reference of a new TravelActivity.
     */
    public String getCloserTravelActivitiesHikeByDate(List<TravelActivity> travelActivities) {
        TravelActivity travelActivityCloserDate = new TravelActivity();
        final int DateNow = (int) getCurrentTimeStamp();
        List<TravelActivity> travelGreaterThanNow = new ArrayList<TravelActivity>();
        travelGreaterThanNow = Linq.stream(travelActivities).where(s -> s.getDate() >= DateNow).orderBy(s -> s.getDate()).toList();

        if (travelGreaterThanNow != null && !travelGreaterThanNow.isEmpty()) {

            travelActivityCloserDate = travelGreaterThanNow.get(0);

        } else {
            List<TravelActivity> travelLessThanNow = new ArrayList<TravelActivity>();
            travelLessThanNow = Linq.stream(travelActivities).where(s -> s.getDate() < DateNow).orderBy(s -> s.getDate()).toList();

            if (travelLessThanNow != null && !travelLessThanNow.isEmpty()) {

                travelActivityCloserDate = travelLessThanNow.get(travelLessThanNow.size() - 1);
            }
        }
        return travelActivityCloserDate.getReference();
    }

    /**
     * Fits all collected points with 50 px padding. This form of newLatLngBounds needs the map to
     * be laid out, which holds once onMapLoaded has fired.
     */
    public void configMapProjectionCamera() {
        if (map != null && bounds != null && bounds.build() != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50 /*padding*/));
        }
    }

    /**
     * Converts the teaser's hike to a Parcours for the host's details screen. It does nothing
     * until a hike has been shown.
     */
    @OnClick(R.id.relative_hike)
    public void openDetailsHikes() {
        if (hikeSelected != null) {
            displayHikeDetails(getListHikesFromTRavelActivities(hikeSelected));
        }
    }

    @OnClick(R.id.relative_partner)
    public void openDetailsPartners() {
        // The toolbar is hidden before the partner screen opens, matching the list's path in
        // openDetailsPartners(TravelActivity).
        if (mListener != null && partnersSelected != null) {
            mListener.setToolbarVisibility(View.GONE);
            mListener.displayPartnerDetails(getListPartnersFromTRavelActivities(partnersSelected));
        }
    }

    /**
     * Fills the hike teaser from one activity and makes it the selection. A null hike hides the
     * teaser container but keeps the previous selection.
     */
    private void showHikeDetails(TravelActivity hikeData) {

        if (hikeData != null) {
            hikeSelected = hikeData;
            hikeName.setText(hikeData.getName());
            if (hikeData.getPictureUrl() != null && !hikeData.getPictureUrl().equalsIgnoreCase("")) {
                // The thumbnail is a local file derived from the travel id and reference. A
                // picture URL without that file shows the default background.
                File loadBitmapFromFile = new File(Utils.getThumbList(hikeData.getTravelId(), hikeData.getReference()));
                if (loadBitmapFromFile.exists()) {
                    Picasso.with(mContext)
                            .load(loadBitmapFromFile)
                            .placeholder(R.drawable.bg_cellul)
                            .error(R.drawable.bg_cellul)
                            .fit()
                            .centerCrop()
                            .into(hikePicture);
                    // A translucent filter goes over the photo so the teaser's text stays readable
                    // on top of it.
                    hikePicture.setColorFilter(getResources().getColor(R.color.background_Transparent_color), PorterDuff.Mode.SRC_ATOP);
                    relativeHike.setBackgroundColor(getResources().getColor(R.color.png_transparent_image_background_color));

                } else {
                    hikePicture.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_cellul));
                }

            } else {
                hikePicture.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_cellul));
            }

            // Examples: 45 gives "45 min", 120 gives " 2 h", 125 gives " 2h05" and 135 gives "
            // 2h15". Zero gives "0 min".
            if (hikeData.getDurationInMinutes() != 0) {
                int duration = hikeData.getDurationInMinutes();
                if (duration >= 60) {
                    int minutes = duration % 60;
                    if (minutes == 0) {

                        hikeDuration.setText(" " + String.valueOf(duration / 60) + " h");
                    } else {
                        String minuteString = "";
                        if (minutes < 10) {
                            minuteString = "0" + String.valueOf(minutes);

                        } else {
                            minuteString = String.valueOf(minutes);
                        }
                        hikeDuration.setText(" " + String.valueOf(duration / 60) + "h" + minuteString);

                    }

                } else {
                    hikeDuration.setText(duration + " min");
                }

            } else {
                hikeDuration.setText("0 min");

            }
            if (hikeData.getLengthInMetres() != 0) {
                // Converts metres to kilometres with a comma as the decimal mark and keeps at most
                // one decimal, truncated, dropping it when it is 0. 12345 gives "12,3 Km", 12390
                // also "12,3 Km", and 12050 gives "12 Km".
                double lengthMeter = (hikeData.getLengthInMetres()) / 1000.0;
                String finalDistanceConvertedString = lengthMeter + "";
                String distace = finalDistanceConvertedString.replace(".", ",");
                for (int i = 0; i < distace.length(); i++) {
                    if (distace.charAt(i) == ',') {
                        String value = (distace.substring(i + 1, (i + 2)));
                        if (value.equals("0")) {
                            distace = distace.substring(0, i);
                        } else {
                            distace = distace.substring(0, i + 2);
                        }
                    }
                }
                finalDistanceConvertedString = distace + "";
                lengthText.setText(finalDistanceConvertedString + " Km");
            } else {
                lengthText.setText("0 Km");

            }
            hikeTypeText.setText(hikeData.getSubTypeDescription());
            // Dates are in seconds. Multiplying by 1000L turns them into milliseconds in long
            // arithmetic, so the product cannot overflow int. A zero date leaves the previous
            // text.
            if (hikeData.getDate() != 0) {
                hikeDate.setText(Utils.getDateFromTimeStampForList(hikeData.getDate() * 1000L));
            }
            if (hikeData.getTimeString() != null && !hikeData.getTimeString().isEmpty()) {
                hikeDateDetails.setText(hikeData.getTimeString());
                hikeDateDetails.setVisibility(View.VISIBLE);
            } else {
                hikeDateDetails.setVisibility(View.GONE);
            }
            if (hikeData.getLengthInMetres() != 0) {
                double lengthMeter = (hikeData.getLengthInMetres()) / 1000.0;
                String finalDistanceConvertedString = lengthMeter + "";
                String distace = finalDistanceConvertedString.replace(".", ",");
                for (int i = 0; i < distace.length(); i++) {
                    if (distace.charAt(i) == ',') {
                        String value = (distace.substring(i + 1, (i + 2)));
                        if (value.equals("0")) {
                            distace = distace.substring(0, i);
                        } else {
                            distace = distace.substring(0, i + 2);
                        }
                    }
                }
                finalDistanceConvertedString = distace + "";
                lengthText.setText(finalDistanceConvertedString + " Km");
            } else {
                lengthText.setText("0 Km");

            }
            if (hikeData.getHeightDifference() != 0) {
                heightDifferenceText.setText(hikeData.getHeightDifference() + " m");
            } else {
                heightDifferenceText.setText("0 m");

            }
            if (hikeData.getHeightDifferenceNegative() != 0) {
                heightDifferenceNegativeText.setText(hikeData.getHeightDifferenceNegative() + " m");
            } else {
                heightDifferenceNegativeText.setText("0 m");

            }
            // Height is always shown, including "0 m".
            heightText.setText(hikeData.getClimax() + " m");
            // The difficulty id is shown as a number on the default difficulty background.
            String difficulty = String.valueOf(hikeData.getDifficultyId());
            hikeTypeTextImg.setBackgroundResource(R.drawable.difficulty_default);
            hikeTypeTextImg.setText(difficulty);
            hikeTypeTextDescription.setText(hikeData.getDifficultyDescription());
        } else

        {
            relativeDisplayHike.setVisibility(View.GONE);

        }
    }

    /**
     * These location callbacks are empty. mLocation changes only through getMyLocation in
     * onResume.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ApplicationStaticValues.REQUEST_PERMISSION_LOCATION:
                // Needs exactly two results, both granted, for this request code. Otherwise the
                // my-location layer is left as it was.
                if (grantResults.length == 2 && ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    if (map != null) {
                        map.setMyLocationEnabled(true);
                        // Overlays are added here only for the same entity that onMapReady checks.
                        if (getResources().getString(R.string.entity_Id).equals("597708d49ba3a8.28563763")) {
                            initMap();
                        }
                    }
                }
        }
    }

    /**
     * Runs on the io thread. It collects one point list per non-null hike from the presenter's
     * stored data and emits the whole list of lists as a single item.
     */
    Observable<List<List<LatLng>>> gpxPointsObservable() {
        return Observable.defer(new Callable<ObservableSource<? extends List<List<LatLng>>>>() {
            @Override
            public ObservableSource<? extends List<List<LatLng>>> call() throws Exception {
                List<List<LatLng>> listPoints = new ArrayList<>();
                for (TravelActivity hike : listHikesActivities) {
                    if (hike != null) {
                        listPoints.add(travelActivitiesAction.getDataFromRealm(hike));
                    }
                }
                return Observable.fromArray(listPoints);
            }
        });
    }

    /**
     * Draws one polyline per hike and then fits the camera. The bounds builder is dropped only
     * when hikes exist, and made again by the first track point included.
     */
    public void drawAllGpxPointsFromRealm() {
        Log.i("testGetAllParcours", "methode de drawAllGpxPointsRealm");

        if (listHikesActivities != null && !listHikesActivities.isEmpty()) {
            bounds = null;
        }
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(gpxPointsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<List<LatLng>>, ObservableSource<List<LatLng>>>() {
                    @Override
                    public ObservableSource<List<LatLng>> apply(List<List<LatLng>> lists) throws Exception {
                        return Observable.fromIterable(lists);

                    }
                }).subscribeWith(new DisposableObserver<List<LatLng>>() {

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError " + e.toString());
                    }

                    @Override
                    public void onNext(List<LatLng> points) {
                        Log.d(TAG, "onNext " + points.toString());
                        // Once the fragment is no longer visible, no line is drawn and no bounds
                        // are added. onComplete still fits the camera to whatever was collected.
                        if (ListHikesFragment.this.isVisible()) {
                            travelActivitiesAction.drawPolyline(points, map, getActivity());
                            includePointsHikes(points);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                        configMapProjectionCamera();
                    }
                })
        );

    }

    /**
     * A builder exists only once it holds a point, so configMapProjectionCamera fits only then.
     */
    private void includePointsHikes(List<LatLng> points) {
        for (int i = 0; i < points.size(); i++) {
            if (bounds == null) {
                bounds = new LatLngBounds.Builder();
            }
            bounds.include(points.get(i));
        }
    }

    /**
     * Puts a new adapter over the given list, with this fragment as its click listener. A null or
     * empty list shows the empty-state text.
     */
    private void showListAfterFiltre(ArrayList<TravelActivity> listHikes) {

        Log.i(TAG, "showListAfterFiltred " + tabPosition);
        listHikesModelAdapter = new ListHikesModelAdapter(getActivity(), listHikes, this);
        myHikesRecycler.setAdapter(listHikesModelAdapter);
        listHikesModelAdapter.notifyDataSetChanged();
        if (listHikes != null && !listHikes.isEmpty()) {
            txtNoDataListHike.setVisibility(View.GONE);
        } else {
            txtNoDataListHike.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Activities dated at or after midnight go to the upcoming list. The past list is rebuilt from
     * the whole input each time a past activity is met, and ends ordered by date, newest first.
     */
    private void getListTravelActivitiesHikes(ArrayList<TravelActivity> travelActivities, long timeStamp) {
        Log.i(TAG, "getListHikeByDate " + tabPosition);
        List<TravelActivity> list = new ArrayList<>();
        doneParcoursTravel.clear();
        loadingParcoursTravel.clear();
        for (TravelActivity travelActivite : travelActivities) {
            if (travelActivite.getDate() >= timeStamp) {
                loadingParcoursTravel.add(travelActivite);
            } else {
                doneParcoursTravel.clear();
                final long currentday = timeStamp;
                list = Linq.stream(travelActivities).where(s -> s.getDate() < currentday).orderByDescending(s -> s.getPositionInDay()).toList();
                list = Linq.stream(list).where(s -> s.getPositionInDay() < currentday).orderByDescending(s -> s.getDate()).toList();
                for (TravelActivity travel : list) {
                    doneParcoursTravel.add(travel);
                }
            }
        }
    }

    /**
     * Adapter callback for a tapped hike row. It opens the same details screen as the map teaser.
     */
    @Override
    public void openDetailsParcours(TravelActivity hike) {
        displayHikeDetails(getListHikesFromTRavelActivities(hike));
    }

    @Override
    public void openDetailsPartners(TravelActivity partner) {
        // As from the map's teaser: the partner screen has its own toolbar.
        if (mListener != null) mListener.setToolbarVisibility(View.GONE);
        displayPartnerDetails(getListPartnersFromTRavelActivities(partner));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState  " + outState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated  " + savedInstanceState);

        if (savedInstanceState != null) {
            // onSaveInstanceState writes neither key, so these read back as 0 and null.
            int someVarA = savedInstanceState.getInt("someVarA");
            String someVarB = savedInstanceState.getString("someVarB");
            Log.i(TAG, "onActivityCreated  " + savedInstanceState + "\n " + someVarA + " " + someVarB);

        }
    }

    private void displayHikeDetails(Parcours hike) {
        if (mListener != null && hike != null) {
            mListener.displayDetailsHikes(hike);
        }
    }

    private void displayPartnerDetails(Partners hike) {
        if (mListener != null && hike != null) {
            mListener.displayPartnerDetails(hike);
        }
    }

    /**
     * The list tabs are filled from all activities first, then the map's hike and partner lists
     * are replaced. The map lists must be filled before onMapLoaded builds markers, since that
     * step reads them.
     */
    @Override
    public void onTravelActivitiesSuccess(ArrayList<TravelActivity> travelActivities) {
        Log.i("testGetAllParcours", "methode de success");
        initTravelActivities(travelActivities);
        Log.i(TAG, "onTravelSuccess " + tabPosition);
        listHikesActivities.clear();
        listActivitiespartners.clear();
        listActivitiespartners.addAll(Linq.stream(travelActivities).where(s -> s.getType().equalsIgnoreCase("partner")).toList());
        listHikesActivities.addAll(Linq.stream(travelActivities).where(s -> s.getType().equalsIgnoreCase("hike")).toList());
        Log.i(TAG, "listHikesActivities " + listHikesActivities.size());
        Log.i(TAG, "listHikesActivities " + listActivitiespartners.size());
    }


    /**
     * Reacts only when no hikes are loaded: map mode shows a Snackbar, list mode the empty-state
     * text.
     */
    @Override
    public void onTravelActivitiesFailure(int type) {
        if (listHikesActivities != null && listHikesActivities.isEmpty()) {
            configNoDataView(isMapDisplay);
        }
    }

    /**
     * Copies the activity's fields into a Parcours for the details screen. The date is narrowed to
     * int, and the description comes from getTravelActivitieDescription.
     */
    public Parcours getListHikesFromTRavelActivities(TravelActivity travelActiviteHikes) {
        Parcours hikes = new Parcours();
        hikes.setId(travelActiviteHikes.getActivityId());
        hikes.setName(travelActiviteHikes.getName());
        hikes.setTravelId(travelActiviteHikes.getTravelId());
        hikes.setStartTime(travelActiviteHikes.getStartTime());
        hikes.setClimax(travelActiviteHikes.getClimax());
        hikes.setVisibility(travelActiviteHikes.getVisibility());
        hikes.setDurationInMinutes(travelActiviteHikes.getDurationInMinutes());
        hikes.setLastUpdated(travelActiviteHikes.getLastUpdated());
        hikes.setDifficultyDescription(travelActiviteHikes.getDifficultyDescription());
        hikes.setReference(travelActiviteHikes.getReference());
        hikes.setHeightDifferenceNegative(travelActiviteHikes.getHeightDifferenceNegative());
        hikes.setHeightDifference(travelActiviteHikes.getHeightDifference());
        hikes.setSubTypeDescription(travelActiviteHikes.getSubTypeDescription());
        hikes.setSubTypeId(travelActiviteHikes.getSubTypeId());
        hikes.setPresentationUrl(travelActiviteHikes.getPresentationUrl());
        hikes.setDifficultyId(travelActiviteHikes.getDifficultyId());
        hikes.setLengthInMetres(travelActiviteHikes.getLengthInMetres());
        hikes.setDay(travelActiviteHikes.getDay());
        hikes.setPositionInDay(travelActiviteHikes.getPositionInDay());
        hikes.setDate((int) travelActiviteHikes.getDate());
        hikes.setTimeString(travelActiviteHikes.getTimeString());
        hikes.setDownloadMessages(travelActiviteHikes.getDownloadMessages());
        hikes.setDescription(travelActiviteHikes.getTravelActivitieDescription());
        hikes.setPictureMainType(travelActiviteHikes.getPictureMainType());
        hikes.setPictureSubType(travelActiviteHikes.getPictureSubType());
        hikes.setTilesDownloadUrl(travelActiviteHikes.getMbtilesDownloadUrl());
        hikes.setLongitude(travelActiviteHikes.getLongitude());
        hikes.setLatitude(travelActiviteHikes.getLatitude());
        hikes.setPictureUrl(travelActiviteHikes.getPictureUrl());
        hikes.setUrlSchema(travelActiviteHikes.getUrlSchema());
        return hikes;
    }

    /**
     * Copies the activity into a Partners for the details screen. Type comes from getPartnerType,
     * not from getType, which is "partner" for every entry in listActivitiespartners.
     */
    public Partners getListPartnersFromTRavelActivities(TravelActivity travelActivitePartners) {
        Partners partners = new Partners();
        partners.setId(travelActivitePartners.getActivityId());
        partners.setName(travelActivitePartners.getName());
        partners.setReference(travelActivitePartners.getReference());
        partners.setTimeString(travelActivitePartners.getTimeString());
        partners.setLongitude(travelActivitePartners.getLongitude());
        partners.setLatitude(travelActivitePartners.getLatitude());
        partners.setAddress(travelActivitePartners.getAddress());
        partners.setCity(travelActivitePartners.getCity());
        partners.setType(travelActivitePartners.getPartnerType());
        partners.setTypeId(travelActivitePartners.getTypeId());
        partners.setPostCode(travelActivitePartners.getPostCode());
        partners.setPhone(travelActivitePartners.getPhone());
        partners.setEmail(travelActivitePartners.getEmail());
        partners.setWebsite(travelActivitePartners.getWebsite());
        partners.setPicturePinned(travelActivitePartners.getPicturePinned());
        partners.setPictureCircled(travelActivitePartners.getPictureCircled());
        partners.setPartnerDate(travelActivitePartners.getDate());
        partners.setDescription(travelActivitePartners.getTravelActivitieDescription());
        partners.setPartnerPicture(travelActivitePartners.getPartnerPicture());
        return partners;
    }
}
