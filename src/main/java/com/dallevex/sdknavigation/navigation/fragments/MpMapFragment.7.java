package com.dallevex.sdknavigation.navigation.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpPartners;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener,
        MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {


    /**
     * Minutes; minToHoursAndMinutes adds this value to the current time of day.
     */
    public double remainigTime = 0;
    TextView emailTxt, numberPhoneTxt, webSiteTxt, descriptionTxt, addressTxt, subAddressTxt, titledTxt;
    RelativeLayout itemLayoutPartener;
    TextView progressionPointsValues, progressionKmHikeValue, progressionKmRestantValue, trackPourcentTextView, progressQuizzValueTextview;
    Button guideMeTxt, sosCallBtn;
    NestedScrollView progressionContainer;
    Chronometer progressionArrivingTimeValue;
    String timeRested;
    float maxZoom = 20;
    /**
     * This string is prefixed to the quiz result label, so "-1" is shown until a result is stored.
     */
    String resultatQuizzFinale = "-1" ;
    String kmhikee = "" , kmhikeValue = "0";
    String poucentProgress = "";
    private OnFragmentMapInteractionListener mListener;
    private MpPoiListAdapter poiListAdapter;
    private boolean isTravelApplication;
    private GoogleMap mGoogleMap;
    private FragmentManager fragmentManager;
    private boolean isSonsorActivate = false;
    private MpHike track;
    private MpTTSManager ttsManager = null;
    private View popupView;
    private boolean isAutocloseEnabled = true;
    private List<MpPoiList> poiList = new ArrayList<>();


    void onBtnCallClick() {
        // Analytics
        String[] analyticsValues = getActivity().getResources().getStringArray(R.array.Appeler_le_112);
        // The analytics array must hold at least three entries.
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                analyticsValues[1], analyticsValues[2]);
        String sosText = sosCallBtn.getText().toString();
        // the button text holds the SOS label followed by the number to call
        if (isTravelApplication)
            callPartner(sosText.substring(getActivity().getString(R.string.sos_call_allibert).length() + 1));
        else callPartner("112");
    }

    public void openTrackDetailFromMap() {
        if (mListener != null) {
            mListener.onFragmentMapClearResultQuizInteraction();
        }
    }

    public void showPoiDetails(int idPOI, boolean withPanel, boolean isPoiDirection) {

        // Landscape layout is detected by the progression panel being hidden, not by the screen
        // orientation.
        boolean isLandscapeScreen = progressionContainer.getVisibility() == View.GONE;
        Log.e("showPoiDetails", "true");
        if (ttsManager != null) ttsManager.shutDown();
        popupView.setEnabled(false);
        String POIname = "";
        // Every entry with this id is marked passed, so duplicated ids all count toward the total
        // below.
        for (int i = 0; i < poiList.size(); i++) {
            if (poiList.get(i).getIdPoi() == idPOI) {
                poiList.get(i).setPassed(true);
            }
        }
        int passsed = 0;
        if (poiListAdapter != null) poiListAdapter.notifyDataSetChanged();
        if (poiList != null) {
            for (int i = 0; i < poiList.size(); i++) {
                if (poiList.get(i).isPassed()) {
                    passsed++;
                }
            }
        }

        // update points number
        if (poiList != null) {
            // Shown as "passed/total", for example "3/8" when three of eight POIs are passed.
            progressionPointsValues.setText(passsed + "/" + poiList.size());
        } else progressionPointsValues.setText("0/0");
        MpPoiList modelMpPoiListCopy = null;
        if (track != null) {

            // Only the first POI with this id is used. When a track is set, idPOI must match an
            // entry in poiList, since its detail orders are read at 146.
            for (MpPoiList modelMpPoiList : poiList) {
                if (modelMpPoiList.getIdPoi() == idPOI) {
                    POIname = modelMpPoiList.getTitle();
                    modelMpPoiListCopy = modelMpPoiList;
                    break;
                }
            }

            // A POI or full-image fragment already on the back stack is cleared before the new
            // detail fragment is created.
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(
                    MpPoiFragment.class.getName())
                    || MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
            }
            // The track picture URL is overwritten with the local thumbnail path on every call.
            String urlPOIPicture = MpTracksZippedFileHelper.getDataContentPath(track.getTravelId(), track.getReference(), "thumb_list.jpg");
            track.setPictureUrl(urlPOIPicture);
            if (mListener != null) {
                mListener.onFragmentMapCreateNativeFragmentInteraction((ArrayList) modelMpPoiListCopy.getPoiItemDetailOrders(), track.getTravelId(), track.getReference(), track.getPictureUrl(),
                        POIname, isPoiDirection, isAutocloseEnabled, withPanel, isLandscapeScreen);
            }
        }
    }


    private void updateCamera(float bearing, LatLng yourLatLng) {
        // The camera follows position and bearing only while the sensor mode flag is set.
        if (isSonsorActivate) {
            if (mGoogleMap != null) {
                CameraPosition oldPos = mGoogleMap.getCameraPosition();
                if (yourLatLng != null) {
                    // Zoom and tilt are copied from the current position; only the bearing and
                    // target change.
                    CameraPosition pos = CameraPosition.builder(oldPos).bearing(bearing).target(yourLatLng).build();
                    GoogleMap.CancelableCallback callback = new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    // animate the change
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos), (int) maxZoom, callback);
                }
            }
        }

    }


    /**
     * Afficher l'alert dialog de direction google map
     *
     * @param latitudeValue
     * @param longitudeValue
     */
    private void showGpsNavigationDialog(Double latitudeValue, Double longitudeValue) {
// Check if google map is installed or not
        if (isGoogleMapsInstalled()) {
            Log.i("isGoogleMapsInstalled", "true");
            FragmentManager manager = fragmentManager;
            MpGoogleDirectionDialogFragment createNoteDialogFragment = new MpGoogleDirectionDialogFragment();
            Bundle b = new Bundle();
            b.putDouble("lat", latitudeValue);
            b.putDouble("long", longitudeValue);
            createNoteDialogFragment.setArguments(b);
            createNoteDialogFragment.show(manager, "");
        } else {

            Log.i("isGoogleMapsInstalled", "false");
            new MaterialDialog.Builder(getActivity())
                    .title(getActivity().getString(R.string.app_name))
                    .content(getActivity().getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // The market: URI opens the store listing for Google Maps. It needs an
                            // app on the device that can handle that scheme.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }


    /****
     * Method for Setting the Height of the ListView dynamically.
     ****/
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        View view = null;
        // Each row is measured with unspecified size (0, 0), and one divider is added between each
        // pair of rows. For example, 3 rows of 100 px with 2 px dividers give 304 px.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        listView.invalidate();

        // on click item of listView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("onItemClick", "true");

                // Item clicks are ignored while a POI or full-image fragment is on the back stack.
                if (!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(
                        MpPoiFragment.class.getName())
                        && !MpMapFunctions.getNameFragmentOnBack(
                        (AppCompatActivity) getActivity()).equals(
                        MpImageFullFragment.class.getName())) {

                    List<MpPoiList> modelMpPoiLists = poiList;
                    // The position indexes poiList directly, so poiList must be in the same order
                    // as the adapter's items.
                    int idPOI = modelMpPoiLists.get(position).getIdPoi();
                    modelMpPoiLists.get(position).setPassed(true);
                    // Types 1, 4, 6 and 7 open the detail in direction mode; all other types open
                    // it without direction.
                    if (modelMpPoiLists.get(position).getTypePoi() == 1
                            || modelMpPoiLists.get(position).getTypePoi() == 4
                            || modelMpPoiLists.get(position).getTypePoi() == 6
                            || modelMpPoiLists.get(position).getTypePoi() == 7) {

                        // Analytics
                        if (modelMpPoiLists.get(position).getTypePoi() == 1) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Direction);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 3) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Histoire);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 0) {

                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Nature);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0], analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 4) {

                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Danger);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 8) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Panorama);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 5) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Infos_pratiques);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }

                        showPoiDetails(idPOI, false, true);
                        Log.e("isPoiDirection", "true");
                    } else {
                        showPoiDetails(idPOI, false, false);
                        Log.e("isPoiDirection", "false");
                    }
                }
            }

        });
    }


    private void updateMyprogress() {
        timeRested = minToHoursAndMinutes(remainigTime);

        // Text views are updated inside runOnUiThread. The Runnables read the fields timeRested,
        // kmhikee and kmhikeValue when they run, not when they are posted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionArrivingTimeValue.setText(timeRested);
                progressionArrivingTimeValue.invalidate();
                progressionArrivingTimeValue.requestLayout();
            }
        });

        //km restant value
        poucentProgress = trackPourcentTextView.getText().toString().replace("%", "").trim();
        String kmTotal = "";
        NumberFormat formatter = new DecimalFormat("#0.0");
        // DOWN truncates instead of rounding, so 7.59 km shows as "7,5" and never rounds up to a
        // distance not yet reached.
        formatter.setRoundingMode(RoundingMode.DOWN);
        // A track length of 0 leaves kmTotal empty, so the view is given empty text rather than
        // "0".
        if (track.getLengthInMetres() != 0) {
            kmTotal = formatter.format((double) track.getLengthInMetres() / 1000);
            // The percentage text must hold a plain integer once "%" is removed and it is trimmed.
            // Anything else, including an empty string, makes Integer.valueOf throw
            // NumberFormatException. The same value is parsed again at 350 and 352.
            if (Integer.valueOf(poucentProgress) != 0)
                kmTotal = formatter.format((((100 - Integer.valueOf(poucentProgress)) * ((double) track.getLengthInMetres() / 1000)) / 100));
            // Replacing "." with "," gives a comma separator whatever the default locale produced,
            // so the loop below only has to look for ','.
            kmTotal = kmTotal.replace(".", ",");

            // "#0.0" always yields exactly one digit after the separator, so the substring below
            // stays in range. A trailing zero decimal is dropped, so "7,0" becomes "7". After the
            // cut the string is shorter and the loop ends.
            for (int i = 0; i < kmTotal.length(); i++)
                if (kmTotal.charAt(i) == ',') {
                    if (kmTotal.substring(i + 1, i + 2).equals("0"))
                        kmTotal = kmTotal.substring(0, i);
                }
        }
        if (kmTotal != null)
            kmhikee = kmTotal;
        else kmhikee = "0";
        // update UI
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmRestantValue.setText(kmhikee);
                progressionKmRestantValue.invalidate();
                progressionKmRestantValue.requestLayout();
            }
        });
        //kmHike
        kmTotal = "";
        formatter = new DecimalFormat("#0.0");
        formatter.setRoundingMode(RoundingMode.DOWN);
        if (track.getLengthInMetres() != 0) {
            kmTotal = formatter.format((double) track.getLengthInMetres() / 1000);
            if (Integer.valueOf(poucentProgress) != 0)
                kmTotal = formatter.format((Integer.valueOf(poucentProgress) * ((double) track.getLengthInMetres() / 1000)) / 100);
            // At 0% this shows "0" instead of the full length computed just above.
            if (Integer.valueOf(poucentProgress) == 0)
                kmTotal = "0";
            kmTotal = kmTotal.replace(".", ",");

            for (int i = 0; i < kmTotal.length(); i++)
                if (kmTotal.charAt(i) == ',') {
                    if (kmTotal.substring(i + 1, i + 2).equals("0"))
                        kmTotal = kmTotal.substring(0, i);
                }
        }
        if (kmTotal != null)
            kmhikeValue = kmTotal;
        else kmhikeValue = "0";
        // update UI
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmHikeValue.setText(kmhikeValue);
                progressionKmHikeValue.invalidate();
                progressionKmHikeValue.requestLayout();
            }
        });

        Log.e("updateMyprogress" , kmhikee);
        Log.e("updateMyprogress" , kmhikeValue);

        //quiz result value
        progressQuizzValueTextview.setText(resultatQuizzFinale + getActivity().getResources().getString(R.string.quizz_resultat));

    }

    /**
     * Returns the clock time reached by adding rested minutes to the current time of day, in
     * "H:mm" form.
     */
    private String minToHoursAndMinutes(double rested) {

        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat formatter= new SimpleDateFormat("hh:mm");
        String timeArriviginGp = formatter.format(timeStamp);
        int hours = 0, minutes = 0 ;
        try {

            Calendar cal = Calendar.getInstance(); // creates calendar
            hours = cal.get(Calendar.HOUR_OF_DAY); // gets hour in 24h format
            minutes = cal.get(Calendar.MINUTE); // gets minutes

        }catch(Exception e ) {}

        // The sum is cast to int only after adding, so fractional minutes in rested are truncated
        // once. For example, 22:50 plus 95.7 gives 1465 minutes, which is 24 h 25 min.
        int newMinutes = (int) (hours * 60 + minutes + rested);
        int hoursIn = newMinutes / 60;
        int minutesIn = newMinutes - (hoursIn * 60);

        // Only one day is subtracted, so the 1465 example shows "0:25". Hours are never
        // zero-padded, while minutes always are, as in "9:05".
        if(hoursIn >= 24)
            hoursIn -= 24 ;
        timeArriviginGp = hoursIn + ":" + ((minutesIn == 0) ?  "00" : (minutesIn < 10 ?  "0" + minutesIn : minutesIn+""));

        return timeArriviginGp;
    }

    /**
     * @param partenerItemModel
     * method to showPartenerDetail
     */
    private void showPartenerDetail(final MpPartners partenerItemModel) {
        // The layout is shown before the null check; a null partner hides it again.
        itemLayoutPartener.setVisibility(View.VISIBLE);
        String city = "";
        if (partenerItemModel != null) {
            // Only cell type 2 fills the fields. Other types still show the layout with whatever
            // the fields already held.
            if (partenerItemModel.getCellType() == 2) {

                titledTxt.setText(partenerItemModel.getName());
                titledTxt.setSelected(true);
                if (partenerItemModel.getDescription() == null || partenerItemModel.getDescription().equalsIgnoreCase("")) {
                    descriptionTxt.setVisibility(View.GONE);

                } else {
                    descriptionTxt.setText(partenerItemModel.getDescription());
                    descriptionTxt.setSelected(true);
                    descriptionTxt.setVisibility(View.VISIBLE);

                }

                // A latitude or longitude of exactly 0 is treated as having no location, which
                // hides the guide button.
                if (partenerItemModel.getLatitude() == 0 || partenerItemModel.getLongitude() == 0) {
                    guideMeTxt.setVisibility(View.GONE);
                } else {
                    guideMeTxt.setVisibility(View.VISIBLE);
                }

                addressTxt.setSelected(true);
                if (partenerItemModel.getAddress() != null) {
                    if (partenerItemModel.getAddress().equalsIgnoreCase(""))
                        addressTxt.setVisibility(View.GONE);
                    else {
                        addressTxt.setText(partenerItemModel.getAddress());
                        addressTxt.setVisibility(View.VISIBLE);
                    }

                } else addressTxt.setVisibility(View.GONE);
                // The city line is "postcode city", or just the city. A postcode without a city
                // leaves the line empty.
                if (partenerItemModel.getCity() != null) {
                    if (partenerItemModel.getPostCode() != null)
                        city = partenerItemModel.getPostCode() + " " +partenerItemModel.getCity();
                    else city =  partenerItemModel.getCity();
                }
                subAddressTxt.setSelected(true);

                if (city != null ) {
                    if (city.equalsIgnoreCase(""))
                        subAddressTxt.setVisibility(View.GONE);
                    else subAddressTxt.setVisibility(View.VISIBLE);
                    // The text is set even when empty, so an earlier partner's city does not stay
                    // visible.
                    subAddressTxt.setText(city);

                } else subAddressTxt.setVisibility(View.GONE);
                if (partenerItemModel.getPhone() != null) {
                    if (partenerItemModel.getPhone().equalsIgnoreCase(""))
                        numberPhoneTxt.setVisibility(View.GONE);
                    else {
                        numberPhoneTxt.setVisibility(View.VISIBLE);
                        numberPhoneTxt.setText(partenerItemModel.getPhone());
                    }
                } else numberPhoneTxt.setVisibility(View.GONE);
                // Email and website only switch visibility here. Their text is not set from the
                // partner.
                if (partenerItemModel.getEmail() != null) {
                    if (partenerItemModel.getEmail().equalsIgnoreCase(""))
                        emailTxt.setVisibility(View.GONE);
                    else emailTxt.setVisibility(View.VISIBLE);
                } else emailTxt.setVisibility(View.GONE);
                if (partenerItemModel.getWebsite() != null) {
                    if (partenerItemModel.getWebsite().equalsIgnoreCase(""))
                        webSiteTxt.setVisibility(View.GONE);
                    else webSiteTxt.setVisibility(View.VISIBLE);
                } else webSiteTxt.setVisibility(View.GONE);

                descriptionTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });

                guideMeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGpsNavigationDialogPartener(partenerItemModel.getLatitude(), partenerItemModel.getLongitude());
                    }
                });

                numberPhoneTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPartner(partenerItemModel.getPhone());
                    }
                });

                emailTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPartnerEmail(getActivity(), partenerItemModel.getEmail());
                    }
                });

                webSiteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebSite(partenerItemModel.getWebsite());
                    }
                });
            }
            partenerItemModel.getCellType();

        } else itemLayoutPartener.setVisibility(View.GONE);
    }

}
