package com.dallevex.sdknavigation.navigation.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSOSManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSosCountry;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragment;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import java.util.ArrayList;
import java.util.List;

public class MpMapFragment extends Fragment  implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback,OnMapReadyCallback,  MpMapDetailsManager.OnMapDetailIsReady,View.OnClickListener {

    private static final String TAG = MpMapFragment.class.getSimpleName();
    private Activity mContext;

    private MpHike track;
    private boolean isRealTimeTracking;
    private boolean isTrailApplication;
    private boolean isTravelApplication;
    private List<MpSosCountry> countryList = new ArrayList<>();
    private boolean isAutocloseEnabled = true;
    private boolean isAudioEnabled = true;
    private boolean isSleepEnabled = true;
    private MpBearingToNorthProvider mBearingProvider;
    private ArrayList<LatLng> correctWayPoints;
    private ArrayList<LatLng> onWrongWayPoints;
    private MpAlertDialogFragment startHikeFragment;
    private View view;
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;
    Spinner realTimeSpinner;
    /**
     * Defaults to 2, but onCreate always overwrites it with the memorized value.
     */
    private int trackingStatus = 2;

    private String suggestionMail;
    private String cguUrl;
    private String appName;
    private String securityInformation;
    private String urlFondCarte;
    private String userId;
    String mapName;
    private static MpMapFragment mInstance;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG,"===========> onCreate");
        mContext = getActivity();
        countryList.addAll(MpSOSManager.getINSTANCE(getContext()).getSOSCountryList());
        if (getArguments() != null) {
            track = (MpHike) getArguments().getSerializable("parcours");
            suggestionMail = getArguments().getString("suggestionMail");
            cguUrl = getArguments().getString("cguUrl");
            appName = getArguments().getString("appName");
            securityInformation = getArguments().getString("sdkSecurityInformation");
            isTravelApplication = getArguments().getBoolean("isTravelApplication");
            isTrailApplication = getArguments().getBoolean("isTrailApplication");
            isRealTimeTracking = getArguments().getBoolean("isRealTimeTracking");
            userId = getArguments().getString("userId");

            distanceHorsTraceOne = MpSettingsManager.getDistanceHorsTraceSettings(getContext());
            // The second off-track distance is 1.75 times the first, truncated by the int cast: a
            // setting of 100 gives 175, and 30 gives 52. Both distances stay 0 when the fragment
            // has no arguments.
            distanceHorsTraceTwo = (int) (1.75 * distanceHorsTraceOne);
            urlFondCarte = getArguments().getString("urlFondCarte");
        }
        mapName = "Easy.mbtiles";
        mBearingProvider = new MpBearingToNorthProvider(getActivity());
        mBearingProvider.setChangeEventListener(this);
        isAutocloseEnabled = MpSettingsManager.getAutoCloseState(getActivity());
        isAudioEnabled = MpSettingsManager.getAudioState(getActivity());
        isSleepEnabled = MpSettingsManager.getSleepState(getActivity());
        correctWayPoints = new ArrayList<>();
        onWrongWayPoints = new ArrayList<>();
        // The start-hike alert is built once per create, and this fragment receives its callbacks.
        startHikeFragment = MpAlertDialogFragment.newInstance(getResources().getString(R.string.alert_starting_hike_title), getResources().getString(R.string.alert_starting_hike_content), getResources().getString(R.string.ok), null, null,
                -1, false, true, true, true);
        startHikeFragment.addListener(this);
        // The static reference always points at the most recently created fragment.
        mInstance = this;

        trackingStatus = MpSettingsManager.getInstance().getMemorizedSendGpsPosition(getContext());
        // The send-position prompt appears only for real-time tracking, and only while the
        // memorized choice is not 1. Picking the neutral button stores 1, so the prompt does not
        // come back on later creates.
        if (isRealTimeTracking && trackingStatus != 1) {
            showMessageSendPositionGps();
        }
    }

    private void showMessageSendPositionGps() {
        Log.i("SEND_POSITION_KEY", "===>" +  MpSettingsManager.getInstance().getMemorizedSendGpsPosition(mContext) );
        // The dialog needs a live activity, so nothing is shown without one.
        if(mContext != null) {
            String s = mContext.getResources().getString(R.string.settings_real_time_3_popup) + " " + userId;
            Log.i("idUser", "===>" + s);
            new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle(appName)
                    .setMessage(getActivity().getString(R.string.parametres_real_time_alert))
                    .setNeutralButton(R.string.settings_real_time_1_popup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 1);
                            realTimeSpinner.setSelection(2);
                            trackingStatus = 1;
                        }
                    })
                    .setNegativeButton(s, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 3);
                            realTimeSpinner.setSelection(1);
                            trackingStatus = 3;
                        }
                    })
                    .setPositiveButton(R.string.settings_real_time_2_popup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 2);
                            realTimeSpinner.setSelection(0);
                            trackingStatus = 2;
                        }
                    })
                    .show();
        }
    }



    /**
     * Keeps the screen on through both the window flag and the root view, or clears both. The view
     * part is skipped while no view exists yet.
     */
    private void configSleepState(boolean isSleepEnabled) {

        if (isSleepEnabled) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (view != null) {
                view.setKeepScreenOn(true);
            }
        } else {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (view != null) {
                view.setKeepScreenOn(false);
            }
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "parcours" key that onCreate reads from the arguments.
        outState.putSerializable("parcours",track);

    }
}
