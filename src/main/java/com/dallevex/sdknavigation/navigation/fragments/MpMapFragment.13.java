package com.dallevex.sdknavigation.navigation.fragments;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.TileOverlay;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.adapter.MpSpinnerRealTimeSettingsAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.ArrayList;
import java.util.List;

/**
 * Activities that create an instance of this fragment must implement
 * the {@link MpMapFragment.OnFragmentMapInteractionListener} interface
 * to handle interaction events.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {

    ImageView audioCheck, sleepCheck, offlineMode, onlineMode, mixteMode;
    Button saveSettings;
    RelativeLayout ContainerSettings;
    BottomSheetBehavior sheetBehaviorEmergency;
    Spinner realTimeSpinner, durationSpinner;
    private boolean isAudioEnabled = true;
    private boolean isSleepEnabled = true;

    private Activity mContext;
    private OnFragmentMapInteractionListener mListener;
    /**
     * volatile makes a new overlay reference, or a null one, visible to other threads at once.
     */
    private volatile TileOverlay mTiles;
    private MpSettings settings;
    private View view;
    private String cguUrl;
    private String userId;
    private IndicatorSeekBar seekBarDistanceHorsTrace;
    private TextView textDistanceHorsTrace;
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;

    /**
     * Tracking status code, default 2. Codes map to real-time spinner positions as 1 -> 2, 2 -> 0,
     * 3 -> 1, so each code selects the entry built from the string resource with the same number.
     */
    private int trackingStatus = 2;
    private Integer currentPosition = 0;
    private boolean isWaitMode = true;


    /**
     * Shows the settings container and copies settings into its widgets. The views must already be
     * bound and the fragment attached, since getActivity() is dereferenced.
     */
    private void initSettings(MpSettings settings) {
        ContainerSettings.setVisibility(View.VISIBLE);
        if(settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
        } else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
        }

        // Connection mode codes: 0 online, 1 offline, 2 mixte. Any other value leaves all three
        // marks as they were.
        if (settings.getWhichConnectionMode() == 1) {
            setCheckedConnectionMode(offlineMode);
        } else if (settings.getWhichConnectionMode() == 0) {
            setCheckedConnectionMode(onlineMode);
        } else if (settings.getWhichConnectionMode() == 2) {
            setCheckedConnectionMode(mixteMode);
        }
        if(settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);

        } else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
        }
        String[] d = getActivity().getResources().getStringArray(R.array.array_duration_to_close_input);
        ArrayAdapter aa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, d) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // The cast holds because the platform simple_spinner_dropdown_item layout has a
                // TextView as its root.
                TextView vk = (TextView)v;
                vk.setTextSize(16.0F);
                vk.setGravity(Gravity.CENTER);
                vk.setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color)
                );
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color)
                );
                ((TextView)v).setGravity(Gravity.CENTER);
                v.setBackgroundColor(getResources().getColor(R.color.sdk_settings_popup_background_color));
                return v;
            }
        };

        durationSpinner.setAdapter(aa);
        durationSpinner.setVerticalScrollBarEnabled(true);
        // With a duration of 0 the first entry is selected, which is the entry the listener treats
        // as auto-close off. Otherwise the entry equal to the duration plus a double quote is
        // selected, e.g. 30 matches the item 30". If nothing matches, the selection is left
        // unchanged.
        for (int i = 0; i < durationSpinner.getCount(); i++) {
            if (settings.getDuration() == 0) {
                durationSpinner.setSelection(0);
            } else if ((durationSpinner.getItemAtPosition(i)).equals(String.valueOf(settings.getDuration() + "\""))) {
                durationSpinner.setSelection(i);
                break;
            }
        }

        seekBarDistanceHorsTrace.setProgress(settings.getDistanceHorsTraceSettings());
        textDistanceHorsTrace.setText(R.string.setting_hors_trace);
        distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
        // The second distance is 1.75 times the setting, truncated by the int cast, e.g. 40 -> 70
        // and 25 -> 43 (43.75).
        distanceHorsTraceTwo = (int)((double) settings.getDistanceHorsTraceSettings() * 1.75);


    }

    public void saveSettings() {

        // The tracking status chosen in the real-time spinner is saved separately from the other
        // settings.
        MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), trackingStatus);
        MpSettingsManager.getInstance().saveAllSettings(settings, mContext);

        configSleepState(settings.isSleepEnabled());

        closeSettings();
        // refresh tiles for the selected connection mode
        if(settings.getWhichConnectionMode() == 1){
            initTiles();
        } else if (settings.getWhichConnectionMode() == 0){
            if (mTiles != null) {
                mTiles.setVisible(false);
                mTiles.clearTileCache();
                mTiles = null;
            }
            initTilesFromUrl();
        }else {
            initTiles();
            initTilesFromUrl();
        }

    }


    /**
     * Toggles the sleep flag and its check mark together. The change only lives in settings until
     * saveSettings persists it.
     */
    public void setSleep() {
        if(!settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setSleepEnabled(true);

        } else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
            settings.setSleepEnabled(false);
        }



    }

    /**
     * Accepts only the three mode view ids; any other id is ignored. Choosing the mode that is
     * already set does nothing, so the check marks are not redrawn.
     */
    public void setConnectionMode(int id) {
        if(id == R.id.mixte_mode) {
            if(settings.getWhichConnectionMode() != 2){
                setCheckedConnectionMode(mixteMode);
                settings.setWhichConnectionMode(2);
            }
        } else if (id == R.id.offline_mode) {
            if(settings.getWhichConnectionMode() != 1){
                setCheckedConnectionMode(offlineMode);
                settings.setWhichConnectionMode(1);
            }
        } else if (id == R.id.online_mode) {
            if(settings.getWhichConnectionMode() != 0){
                setCheckedConnectionMode(onlineMode);
                settings.setWhichConnectionMode(0);
            }
        }

    }

    /**
     * Toggles the audio flag and its check mark together. Like the other toggles, it is persisted
     * only by saveSettings.
     */
    public void setAudio() {
        if(!settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setAudioEnabled(true);

        } else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
            settings.setAudioEnabled(false);
        }

    }

    private void setSpinnerInSettingsView() {
        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 disables auto-close with a duration of 0, mirroring the check in
                // initSettings. Other items are parsed after stripping the double quote, e.g. 30"
                // becomes 30. An item that is not a number would throw NumberFormatException.
                if(position == 0){
                    settings.setAutoCloseEnabled(false);
                    settings.setDuration(0);

                } else {
                    String item = (String) parent.getItemAtPosition(position);
                    settings.setAutoCloseEnabled(true);
                    settings.setDuration(Integer.valueOf(item.replace("\"", "")));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSettingsRealTimeLayout(View view, MpSettings pSettings) {
        ArrayList<String> data = new ArrayList<>();
        // Without an attached activity the list stays empty and the spinner has no entries to
        // select.
        if (getActivity() != null){
            data.add(getActivity().getResources().getString(R.string.settings_real_time_2_popup));
            // Only this entry carries userId, appended after a space.
            data.add(getActivity().getResources().getString(R.string.settings_real_time_3_popup) + " " + userId);
            data.add(getActivity().getResources().getString(R.string.settings_real_time_1_popup));
        }
        MpSpinnerRealTimeSettingsAdapter realTimeAdapter = new MpSpinnerRealTimeSettingsAdapter(getActivity(),data);
        realTimeSpinner.setAdapter(realTimeAdapter);
        realTimeSpinner.setVerticalScrollBarEnabled(true);

        Log.e("trackingStatus", "====> " + trackingStatus);

        // Status codes to spinner positions. This must stay the inverse of the listener below and
        // match the order in which the entries are added above. Any other code leaves the spinner
        // on its current selection.
        switch (trackingStatus) {
            case 1:
                realTimeSpinner.setSelection(2);
                break;
            case 2:
                realTimeSpinner.setSelection(0);
                break;
            case 3:
                realTimeSpinner.setSelection(1);
                break;
            default:
                break;
        }
        realTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions back to status codes, the inverse of the switch above. The new
                // value is only kept in this field until saveSettings writes it.
                switch (position) {
                    case 0:
                        trackingStatus = 2;
                        break;
                    case 1:
                        trackingStatus = 3;
                        break;
                    case 2:
                        trackingStatus = 1;
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_settings) {
            saveSettings();
        } else if (id == R.id.sleep_check) {
            setSleep();
        } else if (id == R.id.mixte_mode) {
            setConnectionMode(R.id.mixte_mode);
        } else if (id == R.id.online_mode) {
            setConnectionMode(R.id.online_mode);
        } else if (id == R.id.offline_mode) {
            setConnectionMode(R.id.offline_mode);
        } else if (id == R.id.audio_check) {
            setAudio();
        } else if (id == R.id.progression_profile_layout) {
            onProgressionProfileLayoutClick();
        } else if (id == R.id.progression_point_layout) {
            onProgressionPointLayoutClick();
        } else if (id == R.id.suggestion_toolbar_layout) {
            onSuggestionToolbarLayoutClick();
        } else if (id == R.id.close_button_partener) {
            onCloseButtonPartenerClick();
        } else if (id == R.id.progression_points_detail_btn) {
            onProgressionPointsDetailBtnClick();
        } else if (id == R.id.progression_profile_detail_btn) {
            onProgressionProfileDetailBtnClick();
        } else if (id == R.id.progression_close_btn) {
            onProgressionCloseBtnClick();
        } else if (id == R.id.star_five) {
            onStarFiveClick();
        } else if (id == R.id.star_four) {
            onStarFourClick();
        } else if (id == R.id.star_three) {
            onStarThreeClick();
        } else if (id == R.id.star_two) {
            onStarTwoClick();
        } else if (id == R.id.star_one) {
            onStarOneClick();
        } else if (id == R.id.touch_wrapper_share) {
            onTouchWrapperShareClick();
        } else if (id == R.id.touch_wrapper) {
            onTouchWrapperClick();
        } else if (id == R.id.menu_sdk) {
            onMenuClick();
        } else if (id == R.id.end_button) {
            onEndButtonClick();
        } else if (id == R.id.poi_toolbar_layout) {
            onPoiToolbarTayoutClick();
        } else if (id == R.id.play_toolbar_layout) {
            onPlayToolbarLayoutClick();
        } else if (id == R.id.fullscreen_button) {
            onFullScreenButtonClick();
        } else if (id == R.id.collapse_arrow) {
            // The collapse arrow shares the fullscreen handler.
            onFullScreenButtonClick();
        } else if (id == R.id.map_button) {
            onMapButtonClick();
        } else if (id == R.id.sos_toolbar_layout) {
            onSosToolbarLayoutClick();
        } else if (id == R.id.sos_close) {
            onSosWebViewCloseBntClick();
        } else if (id == R.id.btn_lock_position) {
            onBtnLockPositiontClick();
        } else if (id == R.id.btn_lock_position) {
            onBtnLockPositiontClick();
        } else if (id == R.id.info_button) {
            onBtnInfoClick();
        } else if (id == R.id.btn_share_position) {
            onBtnSharePositionClick();
        } else if (id == R.id.btn_call) {
            onBtnCallClick();
        } else if (id == R.id.back_btn_setting) {
            closeSettings();
        } else if (id == R.id.close_emergency) {
            // Collapses the emergency sheet rather than hiding it.
            sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (id == R.id.txt_cgu) {
            // mListener must be set before this view is clicked. cguUrl is passed as it stands,
            // including null.
            mListener.onCguUrlClick(cguUrl);
        } else if (id == R.id.track_time_text_view || id == R.id.wait_time_textview) {
            // Flips between wait mode and track mode, then redraws both progress views for the
            // current position so they follow the new mode.
            isWaitMode ^= true;
            setCustomTrackProgressPourcent(currentPosition);
            setTrackProgressPourcent(currentPosition);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDialogFragmentPositiveClick() {

    }

    @Override
    public void onDialogFragmentNegativeClick() {

    }

    @Override
    public void onDialogFragmentNeutralClick() {

    }

    @Override
    public void onDialogFragmentCancelled() {

    }

    @Override
    public void detailMapIsReady() {
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentMapInteractionListener {
        void addSpeakingTrackingListener();

        void onFragmentLineProgress(List<MpGpxPoint> pList, MpHike pHike);

        /**
         * Should display the different dialog and view at the end of the track
         */
        void displayEndOfTrack();

        /**
         * The boolean flags tell the receiver which of the title, text, zoom thumbnail and
         * subtitle values to use.
         */
        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> itemsList, String finalTitle, String finalText, String detailThumb, String detailSubtitle, boolean withTitle, boolean withText, boolean withZoomThumb, boolean withSubTitle);

        void onFragmentMapSendTrackInteraction(List<MpPoiList> pMpPoiList);

        void onFragmentMapClearViewInteraction(boolean forceAudioCancel);


        void hideProgress();

        void showProgress();

        void callPhone(String pPhoneNumber);

        void onFragmentMapClearResultQuizInteraction();

        void onCguUrlClick(String pCgurl);
    }
}
