package com.dallevex.sdknavigation.navigation.fragments;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.api.RestClient;
import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.model.ChronoResponse;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpEndOfHike;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.rengwuxian.materialedittext.MaterialEditText;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This map screen follows a hike. It reacts to tracking events such as POI reached and end of
 * track, then shows the end-of-hike summary and sends the evaluation and chrono to the API.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback,
        OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {
    private static final String TAG;
    private OnFragmentMapInteractionListener mListener;
    private MpCustomMarker poiMarker;
    View touchWrapper;
    private boolean isTrailApplication;
    private boolean isTravelApplication;
    private Timer timerTaskAlert;
    private Timer timerTaskAlertLongDistance;
    private Timer timerTaskAlertMiddleDistance;
    private MpHike track;
    private PopupWindow popupMapMenu;
    FloatingActionButton btnOpenPopup;
    LinearLayout buttomLayout;
    RelativeLayout avisLayoutIfIsTravelApp, mapNavigationLayout, relativeChrono, ContainerEndHike, quizzLayout, vitesseLayout;
    View relativeMap;
    TextView monChrono, quizzValueTextview, vitesseValueTextview, progressQuizzValueTextview, distanceValueTxt;
    MaterialEditText editTextComment;
    NestedScrollView progressionContainer;
    Chronometer progressionTimeElapsedValue;
    ImageView warningButton;
    private String userId;
    String resultatQuizz = "0";
    String resultatQuizzFinale = "-1";
    String kmhikeValue = "0";
    String comments = "";
    int nbCorrectResponse = 0;
    int totalResponse = 0;
    int toughness = 1;
    int note = 0;
    private MpTTSManager ttsManager = null;
    ImageView mapToolbarIcon;
    RelativeLayout sosWebViewContainer;
    Button sosCallBtn, sosInfoBtn;
    Spinner countrySpn;
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private boolean isRunningThread = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isRunningThreadLongDistance = false;
    private boolean isButtonMenuClick = false;
    private boolean isEndHike = false;
    private boolean isGpsEnabled = false;
    private boolean goToHome = false;
    private long timeElapsedGlobal = -1;
    private MpChronometerPersist chronometerPersist;
    private List<MpPoiList> poiList = new ArrayList<>();
    private boolean isEndOfHikeReached = false;

    @Override
    public void onPoiReatched(int index) {
        if (poiList != null) {
            // The index must be valid in poiList, or get throws. It is also used for allMarkers,
            // so both lists are expected to share the same order.
            int idPoi = poiList.get(index).getIdPoi();
            poiList.get(index).setPassed(true);
            poiList.get(index).setChecked(true);
            // If a POI detail or full image screen is on top, the host clears its views and the
            // activity is forced back to portrait.
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName()) ||
                    MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
            try {
                if (this.allMarkers != null && !this.allMarkers.isEmpty()) {
                    this.poiMarker = this.allMarkers.get(index);
                    // An open map menu is closed first so the POI details are not shown under it.
                    if (popupMapMenu.isShowing()) {
                        popupMapMenu.dismiss();
                        touchWrapper.setVisibility(View.GONE);
                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                        isButtonMenuClick = false;
                    }
                    // POI details are opened only while isGpsEnabled is false.
                    if (!isGpsEnabled)
                        showPoiDetails(idPoi, this.poiMarker.isDirectionMarker, this.poiMarker.isDirectionMarker);
                }
            } catch (Exception e) {
                // Any failure during marker lookup or display is logged and otherwise ignored,
                // leaving the POI marked as passed.
                Log.e("Exception", e.toString());
            }
        }
    }

    @Override
    public void onEndOfTrack() {
        // Any exception in the end-of-track sequence is logged, and the steps after the failing
        // one are skipped.
        try {
            mapToolbarIcon.setEnabled(true);
            if (progressionContainer.getVisibility() == View.VISIBLE) {
                progressionContainer.setVisibility(View.GONE);
            }
            if (mListener != null) {
                mListener.onFragmentMapClearViewInteraction(true);
            }
            if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                sosWebViewContainer.setVisibility(View.GONE);
                buttomLayout.bringToFront();
            }
            isEndOfHikeReached = true;
            isEndOfHikeReached = true;
            // The string array must hold at least three entries: category, action and label for
            // the analytics event.
            String[] analyticsValus = getActivity().getResources().getStringArray(R.array.Fin_du_parcours);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValus[0], analyticsValus[1], analyticsValus[2]);
            displayEndOfHike();
            relativeMap.setVisibility(View.GONE);
            warningButton.setVisibility(View.GONE);
            // Marks the alert loops as finished before their timers are cancelled below.
            isRunningThread = true;
            isRunningThreadMiddleDistance = true;
            isRunningThreadLongDistance = true;
            if(timerTaskAlert != null)
                timerTaskAlert.cancel();
            if(timerTaskAlertLongDistance != null)
                timerTaskAlertLongDistance.cancel();
            if(timerTaskAlertMiddleDistance != null)
                timerTaskAlertMiddleDistance.cancel();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    private long getTimeElapsedValueEndOfHike() {
        // This is reset on every call, so a stopped chronometer always reports 0 rather than a
        // stale value.
        timeElapsedGlobal = 0;
        if (progressionTimeElapsedValue != null) {
            if (chronometerPersist.isRunning()) {
                // Elapsed time is the current clock minus the chronometer base, and only while the
                // persisted chronometer is running. Otherwise the result stays 0.
                timeElapsedGlobal = SystemClock.elapsedRealtime() - (progressionTimeElapsedValue.getBase());

            }
            Log.e("chrono", "====> onEndOfTrack insertChrono" + timeElapsedGlobal);
        }
        return timeElapsedGlobal;
    }

    private void displayEndOfHike() {
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_fin_de_parcours));
        // The travel flag is checked before the trail flag, so a travel application never shows
        // the chrono row.
        configVisibilityEndOfHike(isTravelApplication);
        // Only trail applications report the elapsed time to the host listener.
        if (isTrailApplication) // Send chrono
        {
            if (MpSdkNavigationInteraction.getINSTANCE() != null && MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener() != null) {
                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendChrono(getTimeElapsedValueEndOfHike(), track.getReference());

            }
        }
        isEndHike = true;
        // The recorder service is stopped before the listener is removed, so no further tracking
        // callbacks reach this fragment after the hike ends.
        MpTraceRecorderManager.getInstance().stopService(getActivity());
        MpTraceRecorderManager.getInstance().removeListener();
        ContainerEndHike.setVisibility(View.VISIBLE);
        ContainerEndHike.bringToFront();
        mapNavigationLayout.setVisibility(View.GONE);
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        // These flags are set and the alert timers cancelled here as well as in onEndOfTrack, so
        // either path leaves the distance alerts stopped. A cancelled Timer cannot be scheduled
        // again.
        isRunningThread = true;
        isRunningThreadLongDistance = true;
        isRunningThreadMiddleDistance = true;
        if(timerTaskAlert != null)
            timerTaskAlert.cancel();
        if(timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        if(timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        if (ttsManager != null)
            ttsManager.shutDown();
        // The time is recomputed here. A zero result keeps the "0:00" default.
        long timeElapsed = getTimeElapsedValueEndOfHike();
        String chronoTime = "0:00";
        String mHour = "";
        String mMinute = "";
        if (timeElapsed != 0) {
            Log.e("chrono", "====> displayEndOfHike timeElapsed" + timeElapsed);

            // Splits the elapsed milliseconds into hours, minutes and seconds. For example,
            // 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01:02". Seconds are computed but
            // never displayed.
            int hours = (int) (timeElapsed / (1000 * 60 * 60));
            int minutes = (int) (timeElapsed - (hours * 1000 * 60 * 60)) / (60 * 1000);
            int seconds = (int) (timeElapsed - (hours * 1000 * 60 * 60) - (minutes * 60 * 1000)) / 1000;
            // Only hours 1 to 9 get a leading zero. Zero hours gives "0" and ten or more is
            // printed as is, so 0 h 45 min shows "0:45".
            if (hours < 10 && hours > 0) {
                mHour = "0" + hours;
            } else
                mHour += String.valueOf(hours);
            if (minutes < 10) {
                mMinute = "0" + minutes;
            } else
                mMinute = String.valueOf(minutes);

            chronoTime = mHour + ":" + mMinute;
        }
        monChrono.setText(chronoTime);
        // "-1" is the initial value and means updateQuizResult never received a result, so the
        // quiz row is hidden.
        if (resultatQuizzFinale.equals("-1"))
            quizzLayout.setVisibility(View.GONE);
        quizzValueTextview.setText(resultatQuizzFinale + getActivity().getResources().getString(R.string.quizz_resultat));
        if (kmhikeValue != null)
            distanceValueTxt.setText(kmhikeValue + " Km");
        /*vitesse calcul = distance/times*/

        if (kmhikeValue != null && !mMinute.equals("00") && !mMinute.equals("") && !mHour.equals("")) {
            DecimalFormat df = new DecimalFormat("##.##");
            // The distance text may use a comma decimal separator, so the comma is swapped for a
            // dot before parsing.
            float distanceFlot = Float.parseFloat(kmhikeValue.replaceAll(",", "."));
            // The formula is km * 60 / total minutes. For example, "5,5" km over "01":"30" gives
            // 5.5 * 60 / 90, which is about 3.67. The "##.##" pattern keeps at most two decimals.
            String vitesseValue = df.format((distanceFlot * 60) / (Integer.parseInt(mHour) * 60 + Integer.parseInt(mMinute)));
            vitesseValueTextview.setText(vitesseValue + " Km/h");
        } else
            vitesseValueTextview.setText("0 Km/h");
        /*end vitesse*/
        /*
         * fermer popmenu si open
         */
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
        } else {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;
        }
        if (mListener != null) {
            mListener.onFragmentMapClearViewInteraction(true);
        }
    }

    private void configVisibilityEndOfHike(boolean isTravelApplication) {
        if (isTravelApplication) {
            avisLayoutIfIsTravelApp.setVisibility(View.GONE);
            quizzLayout.setVisibility(View.GONE);
        } else if (isTrailApplication) {
            relativeChrono.setVisibility(View.VISIBLE);
            avisLayoutIfIsTravelApp.setVisibility(View.VISIBLE);
            vitesseLayout.setVisibility(View.GONE);
        } else {
            avisLayoutIfIsTravelApp.setVisibility(View.VISIBLE);
            quizzLayout.setVisibility(View.VISIBLE);
            vitesseLayout.setVisibility(View.GONE);
        }

    }

    private void configVisibilitySos(boolean isSosEnable) {
        if (isSosEnable) {
            sosInfoBtn.setVisibility(View.VISIBLE);
            countrySpn.setVisibility(View.VISIBLE);
        } else {
            sosInfoBtn.setVisibility(View.INVISIBLE);
            countrySpn.setVisibility(View.GONE);
            // With SOS disabled, only the call button remains, labelled with the 112 emergency
            // number.
            sosCallBtn.setText(getActivity().getString(R.string.sos_call_allibert) + " 112");

        }

    }

    /**
     * @param isNotBackPressed when true, opens the track detail and goes back once the call has finished
     */
    private void sendChronoToApi(final boolean isNotBackPressed) {
        // This is the stop time in Unix seconds, built as a string and parsed back to an int for
        // the request.
        String timeStampStop = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "";

        Log.e(TAG, "TimeStamp ====> " + timeStampStop);
        int second = (int) (getTimeElapsedValueEndOfHike() / 1000);
        Log.e(TAG, "second ====> " + second);
        // The user id must be present and not "0", because it is parsed as an int for the request.
        // Without it no chrono is sent.
        if (userId != null && !userId.isEmpty() && !userId.equalsIgnoreCase("0")) {
            RestClient.sendChronoeApi().getChronoApi(track.getReference(), Integer.parseInt(userId), second, Integer.valueOf(timeStampStop),
                    new Callback<ChronoResponse>() {
                        @Override
                        public void success(ChronoResponse chronoResponse, Response response) {
                            Log.e(TAG, "sendChronoToApi success ====> " + chronoResponse.getResponse());

                            if (isNotBackPressed) {
                                openTrackDetailFromMap();
                                // The response can arrive after the fragment has detached, so the
                                // activity is checked before going back.
                                if (getActivity() != null)
                                    getActivity().onBackPressed();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.e(TAG, "sendChronoToApi failure ====> " + error.getMessage());
                            if (isNotBackPressed) {
                                openTrackDetailFromMap();
                                if (getActivity() != null)
                                    getActivity().onBackPressed();
                            }
                        }
                    });
        }
    }

    private void sendApiEndOfHike() {
        // Without a valid user id, no evaluation is sent and the screen goes straight back to the
        // track detail.
        if (userId != null && !userId.isEmpty() && !userId.equalsIgnoreCase("0")) {
            // The comment is read from the field at send time, not when it is typed.
            comments = editTextComment.getText().toString();
            MpEndOfHike endOfHike = new MpEndOfHike(track.getReference(), track.getLengthInMetres(), track.getDurationInMinutes(), note, toughness,
                    nbCorrectResponse, totalResponse, comments);
            if (mListener != null)
                mListener.showProgress();
            RestClient.setEndOfHikeApi().endOfHikeApi("setEvaluation", Integer.parseInt(userId), endOfHike.getHike(), endOfHike.getDistanceInMeters(), endOfHike.getDurationInMinutes(), endOfHike.getNote(), endOfHike.getToughness(),
                    endOfHike.getScore(), endOfHike.getScoreMax(), endOfHike.getComments(),
                    new Callback<EndOfHikeResponse>() {
                        @Override
                        public void success(EndOfHikeResponse endOfHikeResponse, Response response) {
                            Log.i("sendApiEndOfHike", "success");
                            // Success and failure both hide the progress, open the track detail
                            // and go back, so the user always leaves the end screen.
                            if (MpMapFragment.this.mListener != null)
                                MpMapFragment.this.mListener.hideProgress();
                            openTrackDetailFromMap();
                            if (getActivity() != null)
                                getActivity().onBackPressed();


                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.i("sendApiEndOfHike", "failure");
                            if (MpMapFragment.this.mListener != null)
                                MpMapFragment.this.mListener.hideProgress();
                            openTrackDetailFromMap();

                            if (getActivity() != null)
                                getActivity().onBackPressed();

                        }
                    });
            // The chrono is sent only once the end of the track has been reached. False is passed
            // so its callbacks do not navigate, because the end-of-hike callbacks already open the
            // track detail and go back.
            if (isEndOfHikeReached)
                sendChronoToApi(false);
        } else {
            openTrackDetailFromMap();
            if (getActivity() != null)
                getActivity().onBackPressed();

        }
    }


    public void updateQuizResult(String result) {

        if (result != null) {
            resultatQuizz = result;
            // Converts to a comma decimal and drops ",0". For example, "7.0" becomes "7", while
            // "7.5" becomes "7,5".
            resultatQuizzFinale = String.valueOf(resultatQuizz).replace(".", ",");
            resultatQuizzFinale = resultatQuizzFinale.replace(",0", "");
            Log.e("resultat", resultatQuizzFinale);
            progressQuizzValueTextview.setText(resultatQuizzFinale + "/10");
        }
    }

    private void showAlertHikeLostDataNotStarted() {
        new MaterialDialog.Builder(getActivity()).title(R.string.app_name).positiveText(R.string.alert_navigation_not_started)
                .cancelable(false).content(R.string.alert_navigation_not_started).positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Confirming leaves the map through the activity's back handling.
                        getActivity().onBackPressed();
                    }
                }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                // Cancelling keeps the user on the map and clears the pending request to go home.
                goToHome = false;
            }
        }).show();
    }

    private void showAlertHikeLostDataNotStarted(String messageAlert) {
        {
            new MaterialDialog.Builder(getActivity()).title(R.string.app_name).content(messageAlert)
                    .cancelable(false).positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            getActivity().onBackPressed();

                        }
                    }).negativeText(R.string.no).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    goToHome = false;
                }
            }).show();
        }

    }

    private void showAlertHikeNoNote() {
        new MaterialDialog.Builder(getActivity()).title(R.string.end_of_hike_popup_title).content(R.string.end_of_hike_popup)
                .cancelable(false).positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                }).negativeText(R.string.no).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                dialog.dismiss();
                goToHome = false;

            }
        }).show();
    }

    private void showMessageDetailsError(String message) {
        if (getActivity() != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            if (alertDialog != null) {
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialogInterface) {

                        // The positive button exists only once the dialog is shown. Its click is
                        // replaced here so it opens the track detail in addition to dismissing.
                        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        btnPositive.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                openTrackDetailFromMap();
                            }
                        });
                    }
                });

                alertDialog.show();
            }
        }
    }
}
