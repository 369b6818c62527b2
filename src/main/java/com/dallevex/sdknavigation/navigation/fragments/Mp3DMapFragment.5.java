package com.dallevex.sdknavigation.navigation.fragments;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zbra.androidlinq.Linq;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSOSManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSosCountry;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.navigation.utils.MpGeneralScreenHelper;
import com.dallevex.sdknavigation.navigation.utils.MpGpsLocationHelper;
import com.dallevex.sdknavigation.navigation.utils.MpSosUtils;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;
import com.rengwuxian.materialedittext.MaterialEditText;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 3D hike map screen. Toolbar buttons switch tracking, full screen, POI progress and an SOS panel,
 * each keeping its own on/off flag and icon.
 */
public class Mp3DMapFragment extends Fragment implements
        MpTraceRecorderManager.TrakingServiceListener,
        MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback,
        View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {

    private OnFragment3DMapInteractionListener mListener;
    Context mContext;
    /**
     * 0 means no rating has been given; see the end button.
     */
    int note = 0;

    Chronometer progressionTimeElapsedValue;

    TextView progressionPointsValues;

    ImageView poiButton;

    ImageView mapToolbarIcon;

    ImageView fullScreenButton;

    ImageView sosButton;

    ImageView playPauseButton;

    RelativeLayout sosWebViewContainer;

    Spinner countrySpn;

    Button sosCallBtn;

    Button sosLockBtn;

    ImageView sosIndicator;

    TextView sosIndicatorTitle;

    TextView gpsLatitude;

    TextView gpsLongitude;

    MaterialEditText editTextComment;

    NestedScrollView progressionContainer;

    SceneView sceneView;
    private List<MpSosCountry> countryList = new ArrayList<>();
    private boolean isSonsorActivate = false;
    private MpTTSManager ttsManager = null;
    MpHike track;
    /**
     * -1 is only a starting value; these are read only while isLocationSaved is true.
     */
    private double savedLatitude = -1, savedLongitude = -1;
    private String securityInformation;
    private boolean isTravelApplication;
    private View view;
    private View popupView;
    private PopupWindow popupMapMenu;
    private MpPoiListAdapter poiListAdapter;
    private boolean isButtonMenuClick = false,
            isButtonPlayToolbarClicked = false,
            isFullScreenButtonClicked = false, isButtonPoiToolbarClicked = false,
            isButtonSosToolbarClicked = false, isGpsEnabled = false,
            isAutocloseEnabled = true, isLocationSaved = false, isOrientationActivated = false;
    LinearLayout buttomLayout;
    private MpChronometerPersist chronometerPersist;
    /**
     * Starts at -1 and grows on each pause by the time run since the last resume.
     */
    private long timeElapsedGlobal = -1;
    View touchWrapper;
    FloatingActionButton btnOpenPopup;

    void onTouchWrapperClick() {
        // A tap outside closes an open menu and resets the button tint. With no menu open, it only
        // switches the tint to active.
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
        } else
        {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;
        }
    }

    /**
     * The tint flag and popup visibility are switched separately, so they can drift apart when the
     * popup was closed elsewhere.
     */
    void onMenuClick() {
        if (isButtonMenuClick) {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
            touchWrapper.setVisibility(View.GONE);
        } else
        {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;
        }

        if (popupMapMenu.isShowing()) {

            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);

        } else
        {
            int pxToDip = MpGeneralScreenHelper.convertToPx(120, mContext);
            // The y offset puts the popup 5 px below the button. The x offset sets its left edge
            // 120, converted to pixels, left of the button's centre.
            popupMapMenu.showAsDropDown(btnOpenPopup, -pxToDip + btnOpenPopup.getWidth() / 2, 5);
            touchWrapper.setVisibility(View.VISIBLE);
            // Opening the menu hides the SOS panel so both are never shown together.
            if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                sosWebViewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gestion du bouton terminer
     */

    void onEndButtonClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.clic_sur_terminer_3d);

        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);
        // With no rating and an empty comment, the fragment just clears quiz results and goes
        // back. Otherwise two extra analytics events are sent before sendApiEndOfHike. Each
        // analytics array must hold at least three entries.
        if (note == 0 && editTextComment.getText().toString().equals("")) {
            openTrackDetailFromMap();
            getActivity().onBackPressed();
        } else
        {
            String[] stringTracking2 = getActivity().getResources().getStringArray(R.array.note);
            MpSdkNavigationInteraction.getINSTANCE()
                    .getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(stringTracking2[0], stringTracking2[1], stringTracking2[2]);

            String[] stringTracking3 = getActivity().getResources().getStringArray(R.array.avis_parcours);
            MpSdkNavigationInteraction.getINSTANCE()
                    .getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(stringTracking3[0], stringTracking3[1], stringTracking3[2]);
            sendApiEndOfHike();
        }


    }


    /**
     * Counts passed POIs for the label, for example 3 of 8 passed shows "3/8", and a null list
     * shows "0/0". The POI icon switches on every tap.
     */
    void onPoiToolbarTayoutClick() {

        progressionContainer.setVisibility(View.VISIBLE);
        updateMyprogress();
        poiSelected = 0;
        if (poiList != null) {
            for (int i = 0; i < poiList.size(); i++) {
                if (poiList.get(i).isPassed()) {
                    poiSelected++;
                }
            }
        }

        if (poiList != null) {
            progressionPointsValues.setText(poiSelected + "/" + poiList.size());
        } else
            progressionPointsValues.setText("0/0");

        if (poiListAdapter != null) {
            poiListAdapter.notifyDataSetChanged();
        }
        if (!isButtonPoiToolbarClicked) {
            poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_select_map));
            isButtonPoiToolbarClicked = true;

        } else
        {

            poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
            isButtonPoiToolbarClicked = false;
        }

        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity()
                .getResources().getString(R.string.analytics_screen_progression_parcours_3d));
    }

    void onPlayToolbarLayoutClick() {

        // A true flag means paused. Pausing also turns off orientation following if it was on;
        // resuming always turns it on.
        if (!isButtonPlayToolbarClicked) {

            if (chronometerPersist != null) {
                chronometerPersist.pauseChronometer();
                // Adds the running segment since the last base. For example, a base of 10,000 ms
                // and a pause at 70,000 ms adds 60,000 ms. Resuming resets the base, so each
                // segment is counted once.
                timeElapsedGlobal += (SystemClock.elapsedRealtime() - progressionTimeElapsedValue.getBase());
            }
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_play_map));
            isButtonPlayToolbarClicked = true;
            isGpsEnabled = true;
            // The shared static flag is always the inverse of isGpsEnabled after this toggle.
            MpApplicationStaticValues.IS_GPS_ENABLE = false;
            if (isOrientationActivated) {
                isSonsorActivate = false;
                isOrientationActivated = false;
                mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            }

        } else
        {
            if (chronometerPersist != null) {
                chronometerPersist.resumeState();
                chronometerPersist.startChronometer();
                // Resetting the base to now makes the next pause add only the time since this
                // resume.
                progressionTimeElapsedValue.setBase(SystemClock.elapsedRealtime());
            }
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause_map));
            isButtonPlayToolbarClicked = false;
            isGpsEnabled = false;
            MpApplicationStaticValues.IS_GPS_ENABLE = true;
            isSonsorActivate = true;
            isOrientationActivated = true;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
        }
    }

    void onFullScreenButtonClick() {

        if (!isFullScreenButtonClicked) {
            buttomLayout.setVisibility(View.GONE);
            fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_full_screen_exit_map));
            isFullScreenButtonClicked = true;
        } else
        {
            buttomLayout.setVisibility(View.VISIBLE);
            fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_full_screen_map));
            isFullScreenButtonClicked = false;
        }
    }

    void onMapButtonClick() {

        if (isOrientationActivated) {
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            isOrientationActivated = false;
            isSonsorActivate = false;
            // manageSceneViewListener gets true when following is switched off and false when it
            // is switched on.
            manageSceneViewListener(true);
        } else
        {
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
            isOrientationActivated = true;
            isSonsorActivate = true;

            manageSceneViewListener(false);
        }
    }


    void onSosToolbarLayoutClick() {


        configVisibilitySos(isTravelApplication);

        double latitude;
        double longitude;
        // While a position is locked, the saved coordinates are shown and the accuracy indicator
        // keeps its last state.
        if (!isLocationSaved) {
            // getGPS is read as latitude at index 0, longitude at 1 and accuracy at 3. The int
            // cast truncates, so 49.9 counts as 49 and falls in the green band.
            double[] latlong = MpGpsLocationHelper.getGPS(mContext);
            latitude = latlong[0];
            longitude = latlong[1];
            int gpsAccuracy = (int) latlong[3];

            // Set accuracy
            sosIndicatorTitle.setText(String.format(getString(R.string.sos_accurency), gpsAccuracy + ""));
            // The bands are: below 50 green, 50 to 99 orange, 100 and above red.
            if (gpsAccuracy < 50) {
                sosIndicator.setBackgroundResource(R.drawable.poi_vert_sos);
                sosIndicatorTitle.setTextColor(getResources().getColor(R.color.sos_first_base_color));
            } else if (gpsAccuracy < 100) {
                sosIndicator.setBackgroundResource(R.drawable.poi_orange_sos);
                sosIndicatorTitle.setTextColor(getResources().getColor(R.color.primaryColor));
            } else
            {
                sosIndicator.setBackgroundResource(R.drawable.poi_rouge_sos);
                sosIndicatorTitle.setTextColor(getResources().getColor(R.color.sos_second_base_color));
            }
        } else
        {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }

        // The US locale fixes '.' as the decimal separator before it is swapped for a comma. Six
        // fraction digits are always shown, so -33.8688 becomes "S 33,868800".
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(6);
        nf.setMaximumFractionDigits(6);

        // Uses a strict comparison, so exactly 0 is labelled S for latitude and W for longitude.
        String latLabel = latitude > 0 ? "N" : "S";
        String lonLabel = longitude > 0 ? "E" : "W";
        String lat = nf.format(Math.abs(latitude));
        String lon = String.format("%s %s", lonLabel, nf.format(Math.abs(longitude)));

        lat = String.format("%s %s", latLabel, lat).replace(".", ",");
        lon = lon.replace(".", ",");

        gpsLatitude.setText("" + lat);
        gpsLongitude.setText("" + lon);
        sosWebViewContainer.setVisibility(View.VISIBLE);

        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_sos_3d));

        // The SOS icon alternates on each tap, while the panel is always made visible here.
        if (!isButtonSosToolbarClicked) {

            sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_select_map));
            isButtonSosToolbarClicked = true;

        } else
        {
            sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
            isButtonSosToolbarClicked = false;
        }
    }


    /**
     * Closing the panel also resets the SOS icon and its flag so the next tap selects it again.
     */
    void onSosWebViewCloseBntClick() {

        sosWebViewContainer.setVisibility(View.GONE);
        sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
        isButtonSosToolbarClicked = false;
    }

    void onBtnLockPositiontClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.Verrouiller_ma_position_3d);

        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);
        // Locking reads GPS once. The coordinates stay fixed until unlocked.
        if (isLocationSaved) {
            sosLockBtn.setText(getString(R.string.sos_lock_position));
            isLocationSaved = false;
        } else
        {
            double latLong[] = MpGpsLocationHelper.getGPS(mContext);
            savedLatitude = latLong[0];
            savedLongitude = latLong[1];
            sosLockBtn.setText(getString(R.string.sos_unlock_position));
            isLocationSaved = true;
        }
    }

    void onBtnInfoClick() {

        new AlertDialog.Builder(mContext).setTitle(R.string.sos_information)
                .setMessage(Html.fromHtml(securityInformation)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    void onBtnSharePositionClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.Envoyer_ma_position_par_SMS_3d);
        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);

        // The SMS is only sent when a track is set, since its name is part of the message.
        if (track != null) {
            // the displayed coordinates use a decimal comma, the map link needs a decimal point
            String location = gpsLongitude.getText().toString().substring(2, gpsLongitude.getText().length()).replace(",", ".");
            // Latitude comes first in the query, then longitude. substring(2) removes the
            // two-character hemisphere prefix ("N ", "S ", "E " or "W ") set by the SOS panel.
            location = "http://maps.google.com/maps?q=loc:" + gpsLatitude.getText().toString().substring(2, gpsLatitude.getText().length()).replace(",", ".") + "," + location;
            String message = mContext.getResources().getString(R.string.sms_content_1) + " " + track.getName() + " " +
                    mContext.getResources().getString(R.string.sms_content_3) + " " + location;
            MpSosUtils.sendSosMessage(mContext, message);
        }
    }

    private void initSosCountryAdapter() {
        countrySpn = (Spinner) view.findViewById(R.id.pays_spn);

        List<String> countryNameList = Linq.stream(countryList)
                .select(c -> c.getCountryName())
                .toList();

        int index = countryNameList.indexOf(getResources().getString(R.string.default_Country_Name));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.mp_spinner_item, countryNameList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpn.setAdapter(spinnerArrayAdapter);
        countrySpn.setSelection(index);
        // The saved index is stored per travel id. It replaces the default country only when
        // something was saved, -1 meaning nothing saved.
        int saved = MpSOSManager.getINSTANCE(mContext).retrieveSosCountryFromShared(track.getTravelId());
        if (saved != index && saved != -1) {
            countrySpn.setSelection(saved);
        }
        countrySpn.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        String country = parentView.getItemAtPosition(position).toString();

                        sosCallBtn.setText(mContext.getString(R.string.sos_call_allibert) + " " + getEmergencyNumberByCountry(country));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
    }

    private String getEmergencyNumberByCountry(String country) {
        // Matches the displayed name case-insensitively and takes the first match.
        MpSosCountry sosCountry = Linq.stream(countryList)
                .where(countryObj -> countryObj.getCountryName().equalsIgnoreCase(country))
                .first();

        // As a side effect, every selection stores the chosen country's list index for this
        // travel, so the spinner reopens on it.
        MpSOSManager.getINSTANCE(mContext).saveIndexSosCountryInShared(countryList.indexOf(sosCountry), track.getTravelId());
        return sosCountry.getEmergencyNumber();
    }

    void onBtnCallClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.Appeler_le_112_3d);
        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);
        String emergencyNumber = sosCallBtn.getText().toString();
        if (isTravelApplication) {
            // The number is cut back out of the button text by skipping the label and the single
            // space added when a country is picked. For example, a label "Call" followed by " 112"
            // gives substring(5), which is "112". Outside the travel application 112 is always
            // dialled.
            callPartner(emergencyNumber.substring(mContext.getString(R.string.sos_call_allibert).length() + 1));
        } else
        {
            callPartner("112");
        }
    }

    List<MpPoiList> poiList = new ArrayList<>();
    int poiSelected;

    public void openTrackDetailFromMap() {
        if (mListener != null) {
            mListener.onFragmentMapClearResultQuizInteraction();
        }
    }


    /**
     * Affichier une vue details d'un poi
     *
     * @param idPoi     identifiant du poi
     * @param fromImage distinguer l'ajout d'un poi à partir d'un menu ou d'un image sur la map
     */
    public void showPoiDetails(int idPoi, boolean fromImage, final boolean showWebViewAfterSelectPoi) {
        // Captured before anything else runs. It is true when the progression panel is hidden, and
        // is passed on as the last argument.
        boolean ISSHOWEBVIEW = progressionContainer.getVisibility() == View.GONE;

        Log.e("showPoiDetails", String.valueOf(true));

        if (ttsManager != null) {
            // Stops any speech still playing for a previous POI before a new one opens.
            ttsManager.shutDown();

        }

        popupView.setEnabled(false);

        String title = "";
        // Every POI carrying this id is marked passed before the counter is redrawn, so the
        // "passed/total" label includes it.
        for (int i = 0; i < poiList.size(); i++) {
            if (poiList.get(i).getIdPoi() == idPoi) {
                poiList.get(i).setPassed(true);
            }

        }
        if (poiListAdapter != null) {
            poiListAdapter.notifyDataSetChanged();
        }

        int poiPassedCount = 0;
        if (poiList != null) {
            for (int i = 0; i < poiList.size(); i++) {
                if (poiList.get(i).isPassed()) {
                    poiPassedCount++;
                }
            }
        }
        if (poiList != null)
            progressionPointsValues.setText(poiPassedCount + "/" + poiList.size());
        else
            progressionPointsValues.setText("0/0");

        if (track != null) {
            // This local shadows the field; the loop reads the field through this.poiList. It
            // holds the first POI with a matching id.
            MpPoiList poiList = null;
            for (MpPoiList poiNumber : this.poiList) {
                if (poiNumber.getIdPoi() == idPoi) {

                    title = poiNumber.getTitle();
                    poiList = poiNumber;
                    break;

                }
            }
            // When a POI detail or full-screen image fragment is on top, the view is cleared first
            // so the new detail takes its place.
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName()) ||
                    MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
            }
            // The track's picture is pointed at thumb_list.jpg inside the track's data content
            // folder.
            track.setPictureUrl(MpTracksZippedFileHelper.getDataContentPath(track.getTravelId(), track.getReference(), "thumb_list.jpg"));

            if (mListener != null) {
                mListener.onFragmentMapCreateNativeFragmentInteraction((ArrayList) poiList.getPoiItemDetailOrders(), track.getTravelId()
                        , track.getReference(), track.getPictureUrl(), title, showWebViewAfterSelectPoi, isAutocloseEnabled, fromImage, ISSHOWEBVIEW);
            }
        }

    }

    /**
     * Orienter le map selon le bearigToNorth calculer
     */
    private void update3DCamera(float bearing, LatLng userLocation) {
        // The camera turns only while orientation following is on, which the map and play/pause
        // buttons switch.
        if (isSonsorActivate) {

            // Uses the current camera location as the look-at point with distance 0 and heading
            // set to the bearing. Pitch and roll are reset to zero each time.
            Camera camera = new Camera(sceneView.getCurrentViewpointCamera().getLocation(), 0, bearing, 0, 0);
            sceneView.setViewpointCameraAsync(camera);
        }
    }


}
