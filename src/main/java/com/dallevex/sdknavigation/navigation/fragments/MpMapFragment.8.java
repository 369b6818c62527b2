package com.dallevex.sdknavigation.navigation.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import br.com.zbra.androidlinq.Linq;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpGpsLocationHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the hike map and tracks location and compass bearing. It speaks off-trace alerts at three
 * distance levels and offers actions to contact partners and suggest a hike.
 */
public class MpMapFragment extends Fragment
        implements MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback,
        MpBearingToNorthProvider.ChangeEventListener,
        GoogleMap.OnMarkerClickListener,
        MpAlertDialogFragmentCallback,
        OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {
    private static final String TAG;
    View relativeMap;
    private GoogleMap mGoogleMap;
    private ArrayList<LatLng> myWayPoints = new ArrayList<>();
    private boolean isSonsorActivate = false;
    private float bearing = 0;
    private LatLng cureentLatLng;
    private OnFragmentMapInteractionListener mListener;
    private MpHike track;
    private Marker tunnelStartMarker;
    private MpTTSManager ttsManager = null;

    private boolean isRunningThread = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isRunningThreadLongDistance = false;
    private boolean isWarningButtonClicked = false;
    private boolean isStartTraking = false;
    /**
     * Distance thresholds that are spoken in the alerts, followed by the metres label.
     */
    private int distanceHorsTraceOne, distanceHorsTraceTwo;
    int wrongDistance = 0;
    /**
     * The alert level from 0 to 3 that the enable-sound dialog derives from wrongDistance.
     */
    int isWrongDistance = 0;
    ImageView warningButton;
    /**
     * There is one timer per alert level, and the start methods keep at most one of them running.
     */
    private Timer timerTaskAlertLongDistance, timerTaskAlertMiddleDistance, timerTaskAlert;
    RelativeLayout quizzLayout;
    LinearLayout quizzResultLayout;
    private List<MpVariantContent> contentVariantList = new ArrayList<MpVariantContent>();
    private FragmentManager fragmentManager;
    private String appName;

    public void openWebSite(String url) {
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        Intent urlIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url));
        getActivity().startActivity(urlIntent);
    }

    public void sendPartnerEmail(Context mContext, String email) {
        // fromParts encodes the address as the mailto scheme-specific part. ACTION_SENDTO with a
        // mailto Uri limits the chooser to mail apps.
        Uri uri = Uri.fromParts("mailto", email, null);

        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        mContext.startActivity(Intent.createChooser(intent, "Email"));
    }

    public void callPartner(String phone) {
        try {
            // Without a listener the call is silently skipped. An exception thrown by the listener
            // shows an error toast instead.
            if (mListener != null) {
                mListener.callPhone(phone);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.error_call), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the directions dialog when Google Maps is installed, otherwise offers to install it.
     *
     * @param lat the latitude
     * @param lng the longitude
     */
    private void showGpsNavigationDialogPartener(Double lat, Double lng) {
        // The dialog receives the position under the keys "lat" and "long". fragmentManager must
        // be set before this runs.
        if (isGoogleMapsInstalled()) {
            MpGoogleDirectionDialogFragment directionDialog = new MpGoogleDirectionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", lat);
            bundle.putDouble("long", lng);
            directionDialog.setArguments(bundle);
            directionDialog.show(fragmentManager, "");
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title(getActivity().getString(R.string.app_name))
                    .content(getActivity().getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.apps.maps"));
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    public boolean isGoogleMapsInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when the Maps package is absent. The
            // log line is written only when the package exists.
            Log.e("GoogleMaps", getActivity().getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0).toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a mail composer suggesting the current hike, with the user's current position.
     *
     * @param email the recipient address
     */
    private void suggestionHike(String email) {
        // gps[0] is the latitude and gps[1] is the longitude.
        double[] gps = MpGpsLocationHelper.getGPS(getActivity());
        double latitude = gps[0];
        double longitude = gps[1];
        String position = latitude + " , " + longitude;
        // Public hikes link to their own description page by reference, and all other hikes link
        // to a general page.
        String hikeUrl = track.getVisibility().equals("public")
                ? "http://www.trails.example/?page=hike_description&hike=" + track.getReference()
                : "https://www.trails.example/parcours.html";
        // Replaces a null name with an empty string, so the closing line never reads "null".
        if (appName == null) {
            appName = "";
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.setType("text/plain");
        intent.addFlags(524288);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getActivity().getResources().getString(R.string.suggession_label_title) + "\"" + track.getName() + "\"");
        String hello = "<p>" + getActivity().getResources().getString(R.string.suggession_labes_bonjour) + " <br><br></p>";
        String question = "<p>" + getActivity().getResources().getString(R.string.suggession_labes_voulez_vous)
                + " <br><br></p>";
        String hikeLink = "<p>" + getActivity().getResources().getString(R.string.suggession_labes_consener)
                + "<a href=\"" + hikeUrl + "\">\"" + track.getName() + "\"</a><br>";
        String positionLink = getActivity().getResources().getString(R.string.suggession_labes_position)
                + " : <a href=\"https://www.google.com/maps?q=" + latitude + "," + longitude + "\">\"" + position
                + "\"</a></p><br>";
        String writeHint = "<p><font color=\"#BFBFBF\"> "
                + getActivity().getResources().getString(R.string.suggession_labes_rediger) + " </font></p><br>";
        String thanks = "<p>" + appName + " " + getActivity().getResources().getString(R.string.suggession_labes_remercie)
                + "</p>";
        // Html.fromHtml turns the markup into styled text, so mail apps receive links and colour
        // rather than raw tags.
        intent.putExtra(Intent.EXTRA_TEXT,
                Html.fromHtml("<html><body>" + hello + question + hikeLink + positionLink + writeHint + thanks
                        + "</body></html>"));
        getActivity().startActivity(intent);
    }

    /**
     * Marks the short-distance alert as the only active level, unless sound was muted with the
     * warning button. The timer starts whenever the argument is true, even when muted.
     */
    private void updateAlertSound(boolean isShowInitialisationDialog) {
        if (!isWarningButtonClicked) {

            isRunningThread = true;
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = false;


        }
        if (isShowInitialisationDialog) {
            startRepeatingTaskAlert();
        }

    }

    /**
     * Marks the middle-distance level as the only active one, under the same muting rule as
     * updateAlertSound.
     */
    private void updateAlertSoundMiddleDistance(boolean isShowInitialisationDialog) {
        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = true;
            isRunningThread = false;
        }
        if (isShowInitialisationDialog) {
            startRepeatingTaskAlertMiddleDistance();
        }

    }

    /**
     * Marks the long-distance level as the only active one. Its spoken text carries no distance
     * figure.
     */
    private void updateAlertSoundLongDistance(boolean isShowInitialisationDialog) {
        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = true;
            isRunningThread = false;
            isRunningThreadMiddleDistance = false;
        }
        if (isShowInitialisationDialog) {
            startRepeatingTaskAlertLongDistance();
        }
    }

    /**
     * Animates the map background towards the given colour and shows the warning button.
     *
     * @param colorBackground backgroundColor the map background blinks with
     * @param drawable        image of the warning button
     */
    private void updateProgressionAnimateView(int colorBackground, Drawable drawable) {
        ObjectAnimator colorFade = ObjectAnimator.ofInt(relativeMap, "backgroundColor", getActivity().getResources()
                .getColor(R.color.transparent), colorBackground);
        colorFade.setDuration(1000);
        // ArgbEvaluator blends each colour channel separately. Without it the animator would
        // interpolate the packed int as a plain number and flash unrelated colours.
        colorFade.setEvaluator(new ArgbEvaluator());
        // Infinite repeat in reverse mode fades from transparent to the colour and back, one
        // second each way, until the animator is stopped.
        colorFade.setRepeatCount(ObjectAnimator.INFINITE);
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.start();
        // The blinking map overlay is shown only while sound is not muted. The warning button is
        // shown in every case.
        if (!isWarningButtonClicked) {
            if (relativeMap != null) {
                relativeMap.setVisibility(View.VISIBLE);
            }
        }
        warningButton.setImageDrawable(drawable);
        warningButton.setVisibility(View.VISIBLE);

    }


    private void startRepeatingTaskAlert() {
        if (timerTaskAlertLongDistance != null) {
            timerTaskAlertLongDistance.cancel();
        }
        if (timerTaskAlertMiddleDistance != null) {
            timerTaskAlertMiddleDistance.cancel();
        }
        // A cancelled Timer cannot schedule again, so each start creates a new one. The other two
        // levels' timers are cancelled first so that only one alert level speaks at a time.
        timerTaskAlert = new Timer();

        // Runs on the Timer's own thread, not the main thread. Every exception is swallowed,
        // including the one thrown when getActivity() is null after the fragment detaches. An
        // exception that escaped run() would stop the Timer, and no later alert would play.
        TimerTask doAsynchronousTaskAlert = new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(getActivity().getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceOne + getActivity().getResources().getString(R.string.metres));
                } catch (Exception e) {
                }

            }
        };
        // The first alert plays after 100 ms and then repeats every 35 s until this Timer is
        // cancelled.
        timerTaskAlert.schedule(doAsynchronousTaskAlert, 100, 35000);

    }

    private void startRepeatingTaskAlertMiddleDistance() {
        if (timerTaskAlert != null) {
            timerTaskAlert.cancel();
        }
        if (timerTaskAlertLongDistance != null) {
            timerTaskAlertLongDistance.cancel();
        }


        timerTaskAlertMiddleDistance = new Timer();

        TimerTask doAsynchronousTaskAlert = new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(getActivity().getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceTwo + getActivity().getResources().getString(R.string.metres));
                } catch (Exception e) {
                    }
            }
        };
        timerTaskAlertMiddleDistance.schedule(doAsynchronousTaskAlert, 100, 35000);
    }

    private void startRepeatingTaskAlertLongDistance() {
        if (timerTaskAlert != null) {
            timerTaskAlert.cancel();
        }
        if (timerTaskAlertMiddleDistance != null) {
            timerTaskAlertMiddleDistance.cancel();
        }
        timerTaskAlertLongDistance = new Timer();
        TimerTask doAsynchronousTaskAlert = new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(getActivity().getResources().getString(R.string.out_of_trace_three_title));
                } catch (Exception e) {
                }

            }
        };
        timerTaskAlertLongDistance.schedule(doAsynchronousTaskAlert, 100, 35000);

    }


    /**
     * Method to disable  Alert Sound dialog ("title_sonore_map", "disable_sonore_content_map")
     */
    private void showDisableAlertDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.disable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();
                        isWarningButtonClicked = true;
                        if (relativeMap != null && relativeMap.getVisibility() == View.VISIBLE) {
                            relativeMap.setVisibility(View.GONE);
                        }

                        // Every alert level is marked as running once sound is disabled.
                        isRunningThreadLongDistance = true;
                        isRunningThread = true;
                        isRunningThreadMiddleDistance = true;
                        // Stops speech and cancels every alert timer. ttsManager must be non-null
                        // here, because this path does not check it.
                        shutDownTts();
                    }
                })


                .show();
    }

    /**
     * Requires a non-null ttsManager. Each timer is cancelled only if it was ever created.
     */
    void shutDownTts() {
        ttsManager.shutDown();
        if (timerTaskAlert != null) {
            timerTaskAlert.cancel();
        }
        if (timerTaskAlertMiddleDistance != null) {
            timerTaskAlertMiddleDistance.cancel();
        }
        if (timerTaskAlertLongDistance != null) {
            timerTaskAlertLongDistance.cancel();
        }
    }

    /**
     * Method to enable  Alert Sound dialog ("title_sonore_map", "enable_sonore_content_map")
     */
    private void showEnableAlertDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.enable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();

                        isWarningButtonClicked = false;
                        if (ttsManager != null) {
                            ttsManager.init(getActivity());
                        }

                        // Sorts the off-trace distance into a level from 0 to 3. With
                        // distanceHorsTraceOne = 20 and distanceHorsTraceTwo = 50, a distance of
                        // 10 gives 0, 35 gives 1 and 65 gives 3. A distance that matches none of
                        // the branches keeps the level from the previous run.
                        try {
                            // classify the distance from the trace into an alert level
                            if (wrongDistance >= distanceHorsTraceOne && wrongDistance <=
                                    distanceHorsTraceTwo) {
                                isWrongDistance = 1;
                            } else if (wrongDistance > distanceHorsTraceTwo && wrongDistance <=
                                    distanceHorsTraceOne + 10) {
                                isWrongDistance = 2;

                            } else if (wrongDistance > distanceHorsTraceTwo + 10) {
                                isWrongDistance = 3;
                            } else if (wrongDistance < distanceHorsTraceOne) {
                                isWrongDistance = 0;
                            }
                            // Level 1 shows the orange warning icon, while levels 2 and 3 show the
                            // red one. All three use the same background colour.
                            if (isWrongDistance == 1) {
                                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                                        getResources().getDrawable(R.drawable.icon_warning_orange));
                                isRunningThread = false;

                                if (!isRunningThread) {

                                    updateAlertSound(true);
                                }

                            } else if (isWrongDistance == 2) {
                                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                                isRunningThreadMiddleDistance = false;

                                if (!isRunningThreadMiddleDistance) {
                                    updateAlertSoundMiddleDistance(true);
                                }

                            } else if (isWrongDistance == 3) {
                                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                                isRunningThreadLongDistance = false;

                                if (!isRunningThreadLongDistance) {

                                    updateAlertSoundLongDistance(true);
                                }

                            } else {
                                if (timerTaskAlert != null) {
                                    timerTaskAlert.cancel();
                                }
                                if (timerTaskAlertLongDistance != null) {
                                    timerTaskAlertLongDistance.cancel();
                                }
                                if (timerTaskAlertMiddleDistance != null) {
                                    timerTaskAlertMiddleDistance.cancel();
                                }
                            }


                        } catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }
                    }
                })


                .show();
    }


    @Override
    public void onBearingChanged(double bearing) {

        // Java's % keeps the sign of the dividend: 450 becomes 90, but -90 stays -90. The stored
        // bearing therefore lies strictly between -360 and 360.
        double result = bearing % 360;
        this.bearing = (float) result;
        Log.e(TAG, "Compass ==> onBearingChanged ==> " + this.bearing);
        if (isStartTraking) {
            // The camera follows the compass only while tracking is on and the current position
            // passes CheckVisibility.
            if (CheckVisibility(cureentLatLng)) {
                updateCamera(this.bearing, cureentLatLng);
            }
        }

    }

    @Override
    public void onSonsorDetected(boolean isActive) {
        isSonsorActivate = isActive;

    }

    @Override
    public void onLocationChanged(double latitide, double longitude) {
        LatLng latlng = new LatLng(latitide, longitude);
        // Every fix is appended in arrival order and nothing removes it.
        myWayPoints.add(latlng);

        // Removes the previous dot before adding the new one, so at most one position marker is on
        // the map. z-index 10 draws it above markers with a lower z-index.
        if (tunnelStartMarker != null) {
            tunnelStartMarker.remove();

        }
        if (mGoogleMap != null) {
            tunnelStartMarker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .zIndex(10.0f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_dot))
                    .flat(true)
                    .draggable(true));
        }

    }

    /**
     * make the Quizz Layout visible and report the quiz screen view
     */
    public void updateQuizLayout() {
        quizzLayout.setVisibility(View.VISIBLE);
        quizzResultLayout.setVisibility(View.VISIBLE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_quizz_poi));
    }
    private void mapObservable() {
        Log.i("ObservableSDK", "mapObservable");

        // concat subscribes to each source only after the previous one completes. The order is
        // path, variants, POIs, then services. The work runs on the io scheduler, and results
        // arrive on the main thread, so the observer can touch the map and views.
        Observable.concat(getObservablePath(), getObservableVariant(), getObservablePoi(), getObservableService())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMapObserver());
    }

    private void drawVariantsPoints(List<MpVariantContent> list) {

        Log.i("ObservableSDK", "alltracepoints" + list.size());
        // Entries accumulate across calls, because the list is never cleared here.
        contentVariantList.addAll(list);
        List<String> variantList = new ArrayList<>();

        // Each distinct variant reference is drawn as its own group.
        variantList = Linq.stream(list)
                .select(track -> track.getRefPoiVariante())
                .distinct()
                .toList();

        for (String item : variantList) {
            Log.i("drawPoints", "====>" + item);
            List<MpVariantContent> listVariants = new ArrayList<>();

            listVariants = Linq.stream(list)
                    .where(track -> track.getRefPoiVariante().equalsIgnoreCase(item))
                    .distinct()
                    .toList();
            drawVariant(listVariants);
        }

    }


}
