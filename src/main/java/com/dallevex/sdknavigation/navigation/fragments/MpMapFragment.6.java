package com.dallevex.sdknavigation.navigation.fragments;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zbra.androidlinq.Linq;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSOSManager;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSosCountry;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.navigation.utils.MpGeneralScreenHelper;
import com.dallevex.sdknavigation.navigation.utils.MpGpsLocationHelper;
import com.dallevex.sdknavigation.navigation.utils.MpSosUtils;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.rengwuxian.materialedittext.MaterialEditText;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Map screen for a hike. Each toolbar toggle keeps a boolean that mirrors the icon it currently
 * shows, so a flag and its icon must always be changed together.
 */
public class MpMapFragment extends Fragment
        implements
        MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback,
        MpBearingToNorthProvider.ChangeEventListener,
        GoogleMap.OnMarkerClickListener,
        MpAlertDialogFragmentCallback,
        OnMapReadyCallback,
        MpMapDetailsManager.OnMapDetailIsReady,
        View.OnClickListener{
    private MpHike track;

    private GoogleMap mGoogleMap;

    private View view;


    NestedScrollView progressionContainer;

    FloatingActionButton btnOpenPopup;

    ImageView poiButton;
    ImageView sosButton;

    ImageView playPauseButton;

    ImageView mapToolbarIcon;

    ImageView fullScreenButton;

    ImageView collapseArrow;

    LinearLayout buttomLayout;

    Chronometer progressionTimeElapsedValue;

    TextView progressionPointsValues;


    float maxZoom = 20f;

    View touchWrapper;
    View touchWrapperShare;

    int poiSelected;
    /**
     * 0 means no star chosen. onEndButtonClick treats 0 together with an empty comment as nothing
     * to send.
     */
    int note = 0;
    MaterialEditText editTextComment;
    BottomSheetBehavior sheetBehavior;
    BottomSheetBehavior sheetBehaviorEmergency;

    LocationManager manager;

    private boolean isSonsorActivate = false;
    /**
     * Read only while isLocationSaved is true, so -1 is never displayed as a coordinate.
     */
    private double savedLatitude = -1;
    private double savedLongitude = -1;

    RelativeLayout sosWebViewContainer;
    Spinner countrySpn;
    private List<MpSosCountry> countryList = new ArrayList<>();
    Button sosCallBtn;


    Button sosLockBtn;
    TextView gpsLatitude;
    TextView gpsLongitude;
    ImageView sosIndicator;
    TextView sosIndicatorTitle;

    private boolean isTrailApplication;
    private boolean isTravelApplication;


    private boolean isButtonMenuClick = false;
    private boolean isButtonPlayToolbarClicked = false;
    private boolean isFullScreenButtonClicked = false;
    private boolean isButtonPoiToolbarClicked = false;
    private boolean isButtonSosToolbarClicked = false;
    private boolean isGpsEnabled = false;
    private boolean isLocationSaved = false;
    private boolean isButtonShareClick = false;
    private boolean isOrientationActivated = false;

    private LatLng cureentLatLng;

    /**
     * Running total in milliseconds, added to on each pause.
     */
    private long timeElapsedGlobal = -1;

    private MpChronometerPersist chronometerPersist;
    private PopupWindow popupMapMenu;
    private List<MpPoiList> poiList = new ArrayList<>();
    private MpPoiListAdapter poiListAdapter;
    ListView listShare;
    private String securityInformation;
    private TextView textHtmlContent;


    // Methods
    void onStarTwoClick() {
        starOne.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));

        this.note = 2;

    }

    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    ImageView starFour;
    ImageView starFive;

    /**
     * Fills the stars up to the chosen one and greys the rest; note holds that star count.
     */
    void onStarOneClick() {
        starOne.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilegrise));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        this.note = 1;
    }

    /**
     * Closes the share list only when it is open; a tap while it is closed does nothing.
     */
    void onTouchWrapperShareClick() {
        if (isButtonShareClick) {
            listShare.setVisibility(View.GONE);
            touchWrapperShare.setVisibility(View.GONE);
            isButtonShareClick = false;
        }

    }

    void onTouchWrapperClick() {
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            isButtonMenuClick = false;
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources()
                    .getColor(R.color.floating_action_menu_button_color)));
        } else {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources()
                    .getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;

        }
    }

    void onMenuClick() {
        if (isButtonMenuClick) {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
            touchWrapper.setVisibility(View.GONE);
        } else {
            btnOpenPopup.setBackgroundTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color
                            .floating_action_button_color)));
            isButtonMenuClick = true;
        }
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
        } else {
            int popupWidth = MpGeneralScreenHelper.convertToPx(120, getActivity());
            // Treats the popup as 120 dp wide and shifts it left so its right edge sits at the
            // button's centre. For example, 120 dp at density 2 is 240 px, and a 112 px button
            // gives an x offset of -184, placed 5 px below the anchor.
            popupMapMenu.showAsDropDown(btnOpenPopup, -popupWidth + btnOpenPopup.getWidth() / 2, 5);
            touchWrapper.setVisibility(View.VISIBLE);

            // Opening the menu hides the SOS panel and brings the bottom layout back on top.
            if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                sosWebViewContainer.setVisibility(View.GONE);
                buttomLayout.bringToFront();
            }
        }
    }

    void onEndButtonClick() {
        // Analytics arrays are read at indexes 0 to 2, so each of these resources must hold at
        // least three items.
        String[] arrayEndBtn = getActivity()
                .getResources().getStringArray(R.array.clic_sur_terminer);
         MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                 .onSendTrackEventAnalytics(arrayEndBtn[0], arrayEndBtn[1], arrayEndBtn[2]);

        // With no rating and an empty comment, the screen only opens track details and goes back,
        // and nothing reaches the end-of-hike call. A comment of only spaces counts as non-empty.
        if (note == 0 && editTextComment.getText().toString().equals("")) {
            openTrackDetailFromMap();
            getActivity().onBackPressed();

        } else {
            String[] arrayNote = getActivity().getResources().getStringArray(R.array.note);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(arrayNote[0], arrayNote[1], arrayNote[2]);

            String[] arrayAvisParcours = getActivity().getResources().
                    getStringArray(R.array.avis_parcours);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(arrayAvisParcours[0], arrayAvisParcours[1], arrayAvisParcours[2]);

            // For trail apps the chronometer is sent before the end-of-hike call.
            if (isTrailApplication) {
                sendChronoToApi(true);
            }

            sendApiEndOfHike();

        }
    }

    void onPoiToolbarTayoutClick() {
        progressionContainer.setVisibility(View.VISIBLE);
        popupMapMenu.dismiss();
        touchWrapper.setVisibility(View.GONE);
        isButtonMenuClick = true;
        updateMyprogress();
        poiSelected = 0;
        if (this.poiList != null) {
            // Counts passed points for the "passed/total" label; for example, 3 of 8 passed shows
            // "3/8". A null list shows "0/0", and so does an empty one.
            for (int i = 0; i < this.poiList.size(); i++) {
                if (this.poiList.get(i).isPassed()) {
                    poiSelected = poiSelected + 1;
                }

            }
        }
        if (this.poiList != null) {
            progressionPointsValues.setText(poiSelected + "/" + this.poiList.size());
        } else {
            progressionPointsValues.setText("0" + "/" + "0");
        }
        if (this.poiListAdapter != null)
            this.poiListAdapter.notifyDataSetChanged();

        // Only the POI icon toggles; the progression container is made visible on every click.
        if (!isButtonPoiToolbarClicked) {
            poiButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tab_bar_icon_poi_select_map));
            isButtonPoiToolbarClicked = true;
        } else {
            poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
            isButtonPoiToolbarClicked = false;
        }
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                .onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string
                        .analytics_screen_progression_parcours));
    }

    void onPlayToolbarLayoutClick() {

        // isButtonPlayToolbarClicked being true means paused: the button shows play and the static
        // GPS flag is cleared.
        if (!isButtonPlayToolbarClicked) {
            if (chronometerPersist != null) {
                chronometerPersist.pauseChronometer();
                // Adds the running span before the base is reset on resume. For example, a base of
                // 10000 ms and a pause at 25000 ms adds 15000 ms. Reading the base after a resume
                // would count only the span since that resume.
                timeElapsedGlobal = timeElapsedGlobal + (SystemClock.elapsedRealtime() -
                        progressionTimeElapsedValue.getBase());
            }

            playPauseButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_play_map));
            isButtonPlayToolbarClicked = true;
            isGpsEnabled = true;
            MpApplicationStaticValues.IS_GPS_ENABLE = false;
            // Pausing also leaves orientation mode and resets the locate icon.
            if (isOrientationActivated) {
                isSonsorActivate = false;
                isOrientationActivated = false;
                mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            }

        } else {

            if (chronometerPersist != null) {
                chronometerPersist.resumeState();
                chronometerPersist.startChronometer();
                // Resetting the base to now makes the next pause add only this new running span,
                // so paused time is not counted.
                progressionTimeElapsedValue.setBase(SystemClock.elapsedRealtime());
            }

            playPauseButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_pause_map));
            isButtonPlayToolbarClicked = false;
            isGpsEnabled = false;
            MpApplicationStaticValues.IS_GPS_ENABLE = true;
            // Resuming always turns orientation mode on, whatever it was before the pause.
            isSonsorActivate = true;
            isOrientationActivated = true;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);

        }
    }

    void onFullScreenButtonClick() {

        // Full screen hides the sheet entirely. Leaving full screen expands it rather than
        // collapsing it.
        if (!isFullScreenButtonClicked) {
            fullScreenButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.icon_full_screen_exit_map));
            collapseArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_arrow_bar_up));
            isFullScreenButtonClicked = true;
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        } else {
            fullScreenButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.icon_full_screen_map));
            collapseArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_arrow_bar_down));
            isFullScreenButtonClicked = false;
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        }
    }

    void onMapButtonClick() {

        // Orientation mode turns rotate gestures off and sets isSonsorActivate. Leaving it
        // re-enables the gestures and restores the maxZoom cap.
        if (isOrientationActivated) {
            isOrientationActivated = false;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
            mGoogleMap.setMaxZoomPreference(maxZoom);
            isSonsorActivate = false;
        } else {
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
            isOrientationActivated = true;
            isSonsorActivate = true;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
            findCurrentPosition(cureentLatLng);
        }


    }

    private void findCurrentPosition(LatLng current) {
        if (mGoogleMap != null) {

            // Either fine or coarse permission is enough. With neither, the camera does not move
            // and nothing is shown to the user.
            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.
                    ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.
                    checkSelfPermission(getContext(), android.Manifest.permission
                            .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The passive provider returns only a fix that some other request already produced; it
            // does not start one.
            Location lastKnownLocation = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            // No location known yet: nothing to center on
            if (lastKnownLocation == null) {
                return;
            }
            cureentLatLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            if (cureentLatLng != null) {
                // Copies the current camera so bearing and tilt are kept; only the target and the
                // zoom (maxZoom, 20) change.
                CameraPosition cameraPosition = CameraPosition.builder
                        (mGoogleMap.getCameraPosition()).target(cureentLatLng)
                        .zoom(maxZoom).build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
        }
    }

    void onSosToolbarLayoutClick() {
        popupMapMenu.dismiss();
        touchWrapper.setVisibility(View.GONE);
        isButtonMenuClick = true;
        configVisibilitySos(isTravelApplication);
        double longitude = 0;
        double latitude = 0;
        // A locked position replaces the fresh fix, and the accuracy indicator then keeps whatever
        // it last showed.
        if (!isLocationSaved) {
            double gpsValues[] = MpGpsLocationHelper.getGPS(getActivity());
            latitude = gpsValues[0];
            longitude = gpsValues[1];
            int accuricy = (int) gpsValues[3];
            sosIndicatorTitle.setText(String.format
                    (getString(R.string.sos_accurency), "" + accuricy));
            // Accuracy is truncated to int before banding: below 50 is green, 50 to 99 is orange,
            // and 100 and above is red.
            if (accuricy < 50) {
                sosIndicator.setBackgroundResource(R.drawable.poi_vert_sos);
                sosIndicatorTitle.setTextColor(getResources().
                        getColor(R.color.sos_first_base_color));
            } else if (accuricy < 100) {
                sosIndicator.setBackgroundResource(R.drawable.poi_orange_sos);
                sosIndicatorTitle.setTextColor(getResources().
                        getColor(R.color.primaryColor));
            } else {
                sosIndicator
                        .setBackgroundResource(R.drawable.poi_rouge_sos);
                sosIndicatorTitle.setTextColor(getResources().
                        getColor(R.color.sos_second_base_color));
            }
        } else {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }


        // Uses six fixed decimals with US symbols so the point can be swapped for a comma below.
        // For example, latitude 45.1234567 and longitude -1.5 display as "N 45,123457" and "W
        // 1,500000". An exact zero gets W or S, since the tests are strictly greater than zero.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(6);
        nf.setMaximumFractionDigits(6);
        String swap = longitude > 0 ? "E" : "W";
        String swapLatitude = latitude > 0 ? "N" : "S";
        // Holds the latitude magnitude and is paired with N/S in sosLatitude below.
        String strLongitude = nf.format(Math.abs(latitude));
        String strLagitude = String.format("%s %s", swap, nf.format(Math.abs(longitude)));
        String sosLatitude =
                (String.format("%s %s", swapLatitude, strLongitude)).replace(".", ",");
        String sosLongitude = strLagitude.replace(".", ",");
        gpsLatitude.setText("" + sosLatitude);
        gpsLongitude.setText("" + sosLongitude);
        sosWebViewContainer.setVisibility(View.VISIBLE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                .onSendTrackScreenViewAnalytics
                        (getActivity().getResources().getString(R.string
                                .analytics_screen_sos));
        if (!isButtonSosToolbarClicked) {
            sosButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tab_bar_icon_sos_select_map));
            isButtonSosToolbarClicked = true;
        } else {
            sosButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tab_bar_icon_sos_map));
            isButtonSosToolbarClicked = false;
        }
    }

    /**
     * Closing the panel also resets the SOS toggle so the next toolbar click selects it again.
     */
    void onSosWebViewCloseBntClick() {
        sosWebViewContainer.setVisibility(View.GONE);
        sosButton.setImageDrawable(getResources()
                .getDrawable(R.drawable.tab_bar_icon_sos_map));
        isButtonSosToolbarClicked = false;
        buttomLayout.bringToFront();
    }

    void onBtnLockPositiontClick() {
        String[] arrayLockPosition = getActivity().getResources()
                .getStringArray(R.array.Verrouiller_ma_position);
        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(arrayLockPosition[0],
                        arrayLockPosition[1],
                        arrayLockPosition[2]);
        // Locking takes a fresh fix now, and the SOS panel uses that saved pair until unlocked.
        if (isLocationSaved) {
            sosLockBtn.setText(getString(R.string.sos_lock_position));
            isLocationSaved = false;
        } else {
            double gpsValues[] = MpGpsLocationHelper.getGPS(getActivity());
            savedLatitude = gpsValues[0];
            savedLongitude = gpsValues[1];
            sosLockBtn.setText(getString(R.string.sos_unlock_position));
            isLocationSaved = true;
        }


    }

    void onBtnInfoClick() {
        textHtmlContent.setText(Html.fromHtml(securityInformation));

        // Any state other than collapsed, including hidden or dragging, goes to collapsed. The
        // content is rebuilt from securityInformation on every click.
        if (sheetBehaviorEmergency.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }

    }

    void onBtnSharePositionClick() {
        String[] arrayShareSMS = getActivity().getResources().
                getStringArray(R.array.Envoyer_ma_position_par_SMS);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(arrayShareSMS[0], arrayShareSMS[1], arrayShareSMS[2]);


        if (track != null) {
            // Relies on the text written in onSosToolbarLayoutClick, which starts with a
            // hemisphere letter and a space. substring(2) drops those two characters.
            String longitude = gpsLongitude.getText().toString().substring
                    (2, gpsLongitude.getText().length());
            String latitude = gpsLatitude.getText().toString().substring
                    (2, gpsLatitude.getText().length());
            String googleLatLgn = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude;
            String content = getActivity().getResources()
                    .getString(R.string.sms_content_1) + " " + track.getName() + " " + getActivity().getResources()
                    .getString(R.string.sms_content_3) + " " + googleLatLgn;


            MpSosUtils.sendSosMessage(getActivity(), content);


        }
    }

    //Helpers
    private void initSosCountryAdapter() {
        List<String> stringList =
                Linq.stream(countryList).select((MpSosCountry m) -> m.getCountryName()).toList();

        int indexFrance = stringList.indexOf(getResources().getString(R.string
                .default_Country_Name));

        ArrayAdapter adapter = new ArrayAdapter<String>(this.getContext(),
                R.layout.mp_spinner_sos_item, stringList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpn.setAdapter(adapter);
        countrySpn.setSelection(indexFrance);
        int sosCountryIndex = MpSOSManager.getINSTANCE(getContext())
                .retrieveSosCountryFromShared(track.getTravelId());
        // The saved per-travel index wins only when it differs from the default country's index
        // and is not -1.
        if (sosCountryIndex != indexFrance && sosCountryIndex != -1) {
            countrySpn.setSelection(sosCountryIndex);
        }

        // The listener is attached after setSelection. The spinner still reports its selection
        // once laid out, which fills in the call button text and saves the index.
        countrySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long
                    itemId) {
                String countryName = adapterView.getItemAtPosition(position).toString();
                String emergencyNumber = getEmergencyNumberByCountry(countryName);
                sosCallBtn.setText(getActivity().getString(R.string.sos_call_allibert) + " " +
                        emergencyNumber);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //do nothing
            }
        });
    }

    private String getEmergencyNumberByCountry(String countryName) {
        // Matching ignores case. With duplicate names the first wins, and its index is what gets
        // saved.
        MpSosCountry result = Linq.stream(countryList)
                .where(t -> t.getCountryName().equalsIgnoreCase(countryName))
                .first();
        // Every selection is stored under the travel id, so the same travel gets its country back
        // next time.
        MpSOSManager.getINSTANCE(getContext())
                .saveIndexSosCountryInShared(countryList.indexOf(result), track.getTravelId());
        return result.getEmergencyNumber();
    }
}
