package com.dallevex.sdknavigation.navigation.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpPartners;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpGpsLocationHelper;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Mp3DMapFragment extends Fragment implements  MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback, View.OnClickListener ,MpMapDetailsManager.OnMapDetailIsReady {

    /** The name of the application. */
    private String appName;

    private OnFragment3DMapInteractionListener mListener;
    /** Points of the route. */
    private PointCollection mCorrectWayPoints;
    /** Fragment manager used to show the dialog. */
    private FragmentManager fragmentManager;
    /** The instance of the fragment. */
    private static Mp3DMapFragment instance;
    String resultatQuizzFinale = "-1";

    public double remainigTime = 0;
    String kmhikee = "";
    String kmhikeValue = "0";
    String timeRested;
    String poucentProgress = "";
    TextView trackPourcentTextView;

    Button guideMeTxt;
    TextView numberPhoneTxt, webSiteTxt,addressTxt, subAddressTxt, emailTxt, descriptionTxt, titledTxt;
    RelativeLayout itemLayoutPartener;

    TextView progressionKmHikeValue,progressQuizzValueTextview;
    TextView progressionKmRestantValue;
    Chronometer progressionArrivingTimeValue;



    Context mContext;
    List<MpPoiList> poiList = new ArrayList<>();
    MpHike track;
    /** Base camera distance, raised by the altitude of the last route point. */
    private double mDefaultCameraDistance = 150.0d;


    /**
     * Without route points the base distance is used as is. Otherwise the Z of the last point is
     * added, e.g. 150 + 320 = 470.
     */
    public double geCameratDistance(){
        if (mCorrectWayPoints == null || mCorrectWayPoints.isEmpty()) {
            return this.mDefaultCameraDistance;
        }
        return this.mDefaultCameraDistance + this.mCorrectWayPoints.get(this.mCorrectWayPoints.size() - 1).getZ();
    }


    /**
     * When Maps is installed, a direction dialog opens with the coordinates under "lat" and
     * "long". Otherwise a dialog offers the store page. Both coordinates are unboxed by putDouble,
     * so they must not be null.
     */
    final void showGpsNavigationDialog(Double Lat,Double lon)
    {
        if (isGoogleMapsInstalled()) {

            Log.i("isGoogleMapsInstalled", "true");

            FragmentManager fm = fragmentManager;

            MpGoogleDirectionDialogFragment googleDirectionDialogFragment = new MpGoogleDirectionDialogFragment();
            Bundle args = new Bundle();
            args.putDouble("lat",Lat);
            args.putDouble("long",lon);
            googleDirectionDialogFragment.setArguments(args);
            googleDirectionDialogFragment.show(fm,"");
        }
        else
        {

            Log.i("isGoogleMapsInstalled", "false");

            new MaterialDialog.Builder(mContext)
                    .title(mContext.getString(R.string.app_name))
                    .content(mContext.getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback()
                    {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog,@NonNull final DialogAction which)
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }



    public void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);

            // Both measure specs are 0, which is UNSPECIFIED, so each row reports its natural
            // height.
            view.measure(0, 0);
            totalHeight = totalHeight + view.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list is sized to show every row without scrolling: the sum of the row heights plus
        // one divider between each pair of rows. For example, 3 rows of 100 px with a 2 px divider
        // give 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);  
        listView.requestLayout();
        listView.invalidate();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick","true");


                // Taps are ignored while the fragment on the back stack is the POI detail or the
                // full image. This keeps a second detail view from opening over one already shown.
                if( (((!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName())) ) && (!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) )){
                    int idPoi = poiList.get(position).getIdPoi() ;
                    // The POI is marked as passed before its details open, whatever its type.
                    poiList.get(position).setPassed(true);
                    // is POI or DIRECTION
                    if(poiList.get(position).getTypePoi() ==  1 || poiList.get(position).getTypePoi() ==  4 || poiList.get(position).getTypePoi() ==  6 || poiList.get(position).getTypePoi() ==  7 ){

                        if(poiList.get(position).getTypePoi() == 1){
                            // Each analytics array must hold at least three entries, which are
                            // sent as the three event arguments.
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Direction_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);
                        }
                        if(poiList.get(position).getTypePoi() == 3){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Histoire_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 0){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Nature_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 4){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Danger_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 8){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Panorama_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 5){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Infos_pratiques_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        showPoiDetails(idPoi,false,true);
                        Log.e("isPoiDirection","true");
                    }
                    else
                    {
                        showPoiDetails(idPoi,false,false);
                        Log.e("isPoiDirection","false");
                    }
                }

            }
        });



    }

    private void updateMyprogress(){


        timeRested =  minToHoursAndMinutes(remainigTime);
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise. The block
        // reads the timeRested field when it runs, not when it is posted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionArrivingTimeValue.setText(timeRested);
                progressionArrivingTimeValue.invalidate();
                progressionArrivingTimeValue.requestLayout();
            }


        });



        // The progress label must hold a whole number, with an optional "%" and spaces. Anything
        // else makes Integer.valueOf below throw NumberFormatException.
        poucentProgress = trackPourcentTextView.getText().toString().replace("%", "").trim();

        String kmrest= "";
        // One decimal, always rounded down. With a length of 12345 m and 40 % progress, the
        // remaining distance is 12.345 * 60 / 100 = 7.407, shown as "7,4".
        NumberFormat format = new DecimalFormat("#0.0");
        format.setRoundingMode(RoundingMode.DOWN);
        if( track.getLengthInMetres() !=0){
            double distance =(double) track.getLengthInMetres();
            distance = distance/1000;
            // A progress of 0 leaves the full length as the remaining distance.
            if( Integer.valueOf(poucentProgress) !=0) distance = distance*(100-Integer.valueOf(poucentProgress))/100;
            kmrest = format.format(distance).replace(".", ",");
            // drop a trailing ",0"
            for(int i=0;i< kmrest.length();i++)
            {
                if(kmrest.charAt(i)==',') {
                    // "#0.0" always puts exactly one digit after the separator, so this substring
                    // stays in bounds. A value such as "8,0" becomes "8".
                    String endWith = kmrest.substring(i + 1, i + 2);
                    if (endWith.equals("0"))
                        kmrest = kmrest.substring(0, i);
                }
            }
        }
        // When the track length is 0, kmrest stays "", so the label is set to an empty string
        // rather than "0".
        if(kmrest != null) kmhikee =  kmrest; else kmhikee = "0";

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmRestantValue.setText(kmhikee);
                progressionKmRestantValue.invalidate();
                progressionKmRestantValue.requestLayout();
            }


        });


        // value of km Progress
        String value= "";
        NumberFormat format1 = new DecimalFormat("#0.0");
        format1.setRoundingMode(RoundingMode.DOWN);
        if( track.getLengthInMetres() !=0) {
            double distance = (double) track.getLengthInMetres();
            distance = distance / 1000;
            // Completed distance uses the same rounding. With 12345 m at 40 %, 12.345 * 40 / 100 =
            // 4.938 is shown as "4,9". A progress of 0 gives 0.
            if (Integer.valueOf(poucentProgress) != 0) distance = distance * (Integer.valueOf(poucentProgress)) / 100;
            else distance = 0;
            value = format1.format(distance).replace(".", ",");
            // drop a trailing ",0"
            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) == ',') {
                    String endWith = value.substring(i + 1, i + 2);
                    if (endWith.equals("0"))
                        value = value.substring(0, i);
                }
            }
        }
        if(value != null) kmhikeValue =  value; else kmhikeValue = "0";

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmHikeValue.setText(kmhikeValue);
                progressionKmHikeValue.invalidate();
                progressionKmHikeValue.requestLayout();
            }


        });

        // quizz
        Log.e("updateMyprogress",kmhikee);
        Log.e("updateMyprogress",kmhikeValue);
        progressQuizzValueTextview.setText(resultatQuizzFinale+mContext.getResources().getString(R.string.quizz_resultat));

    }



    /**
     * Adds time, in minutes, to the current local clock time and returns the arrival time as H:MM
     * on a 24-hour clock, with the hour not zero-padded. Any fraction of a minute is dropped by
     * the int cast. Example: at 22:50 with time 95, the total is 1465 minutes, which is 24 h 25,
     * shown as "0:25".
     */
    private String minToHoursAndMinutes(double time){
        // Récupère la date avec l'heure actuel
        Long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        sdf.format(now);
        //On récupère un calendar
        Calendar calendar = null;
        int mHour = 0;
        int mMinute = 0;
        try {
             calendar = Calendar.getInstance();
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
        }catch (Exception e){
        }
        //On rajoute l'heure souhaitée
        int currentHour = (int) (mHour * 60 + mMinute + time);
        int hoursResult = currentHour / 60;
        int minutesResult = currentHour - hoursResult * 60;

        // Only one day is subtracted, so a total of 48 hours or more still shows an hour of 24 or
        // more.
        if (hoursResult >= 24) hoursResult  = hoursResult-24;


        String returnedResult;
        if (minutesResult == 0) {
            returnedResult = hoursResult + ":00";
        } else {
            String minutes="00";

            if(minutesResult < 10 && minutesResult!=0)
                minutes = "0"+minutesResult;
            else
                minutes = minutesResult+"";


            if(hoursResult<10 && hoursResult!=0)
                returnedResult = hoursResult +":"+minutes;
            else
                returnedResult = hoursResult +":"+minutes;

        }

        return returnedResult;
    }

    //for Partener cell view type=2
    final void showPartenerDetail(final  MpPartners partner)
    {
        itemLayoutPartener.setVisibility(View.VISIBLE);
        if(partner != null)
        {
            // Only cell type 2 fills the views. For any other non-null partner the layout stays
            // visible with whatever it showed before.
            if(partner.getCellType() == 2){
                titledTxt.setText(partner.getName());
                titledTxt.setSelected(true);

                if( partner.getDescription()!=null && !partner.getDescription().equalsIgnoreCase("")){
                    descriptionTxt.setText(partner.getDescription());
                    descriptionTxt.setSelected(true);
                }else
                {
                    descriptionTxt.setVisibility(View.GONE);
                }

                // The guide button needs both coordinates to be non-zero. A partner lying exactly
                // on the equator or the prime meridian gets no button.
                if(partner.getLatitude() != 0 && partner.getLongitude() != 0 )
                    guideMeTxt.setVisibility(View.VISIBLE);
                else
                    guideMeTxt.setVisibility(View.GONE);

                addressTxt.setSelected(true);

                if(partner.getAddress() != null){
                    if( partner.getAddress().equalsIgnoreCase(""))
                        addressTxt.setVisibility(View.GONE);
                    else {
                        addressTxt.setText(partner.getAddress());
                        addressTxt.setVisibility(View.VISIBLE);
                    }
                }else
                    addressTxt.setVisibility(View.GONE);


                // The result is "postcode city", or just the city. When the city is null it stays
                // empty and the view is hidden, even if a postcode exists.
                String subAddress= "";
                if(partner.getCity() != null) {
                    if( partner.getPostCode() != null)
                        subAddress = partner.getPostCode()+" "+partner.getCity();
                    else
                         subAddress = partner.getCity();
                }
                subAddressTxt.setSelected(true);

                if(subAddress != null){
                    if( subAddress.equalsIgnoreCase(""))
                        subAddressTxt.setVisibility(View.GONE);
                    else  subAddressTxt.setVisibility(View.VISIBLE);
                    subAddressTxt.setText(subAddress);
                }else
                    subAddressTxt.setVisibility(View.GONE);

                if(partner.getPhone() != null){
                    if( partner.getPhone().equalsIgnoreCase(""))
                        numberPhoneTxt.setVisibility(View.GONE);
                    else{
                        numberPhoneTxt.setVisibility(View.VISIBLE);
                        numberPhoneTxt.setText(partner.getPhone()); }
                }else
                    numberPhoneTxt.setVisibility(View.GONE);


                // The email and website views are only shown or hidden here, and their text is not
                // set.
                if(partner.getEmail() != null){
                    if( partner.getEmail().equalsIgnoreCase(""))
                         emailTxt.setVisibility(View.GONE);
                    else  emailTxt.setVisibility(View.VISIBLE);
                }else
                    emailTxt.setVisibility(View.GONE);

                if(partner.getWebsite() != null){
                    if( partner.getWebsite().equalsIgnoreCase(""))
                        webSiteTxt.setVisibility(View.GONE);
                    else  webSiteTxt.setVisibility(View.VISIBLE);
                }else
                    webSiteTxt.setVisibility(View.GONE);

                descriptionTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The listeners capture this partner and replace those set for any earlier
                // partner.
                guideMeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGpsNavigationDialogPartener(partner.getLatitude(),partner.getLongitude());
                    }
                });

                numberPhoneTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPartner(partner.getPhone());
                    }
                });

                emailTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPartnerEmail(mContext,partner.getEmail());
                    }
                });

                webSiteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebSite(partner.getWebsite());
                    }
                });

            }else if (partner.getCellType() == 3){

            }
        }
        else {
            itemLayoutPartener.setVisibility(View.GONE);
        }


    }

    public void openWebSite(String url){
        if( !url.contains("http"))  url = "http://"+url;
        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse( url));
        mContext.startActivity(i2);

    }
    public void sendPartnerEmail(Context context, String email){
        // fromParts encodes the address as the mailto scheme-specific part, and the chooser lets
        // the user pick a mail app.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",email, null));
        context.startActivity(Intent.createChooser(emailIntent, "Email"));
    }
    public void callPartner(String num){
        try {
            // Calling is handed to the listener and does nothing without one. Any exception it
            // throws is shown as a toast instead of propagating.
            if (null != mListener) mListener.callPhone(num);
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getString(R.string.error_call), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as showGpsNavigationDialog, used for partner coordinates.
     */
    private void showGpsNavigationDialogPartener(Double Lat, Double lon) {

        if (isGoogleMapsInstalled()) {
            FragmentManager fm = fragmentManager;

            MpGoogleDirectionDialogFragment googleDirectionDialogFragment = new MpGoogleDirectionDialogFragment();
            Bundle args = new Bundle();
            args.putDouble("lat", Lat);
            args.putDouble("long", lon);
            googleDirectionDialogFragment.setArguments(args);
            googleDirectionDialogFragment.show(fm, "");
        } else {

            new MaterialDialog.Builder(mContext)
                    .title(mContext.getString(R.string.app_name))
                    .content(mContext.getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    public boolean isGoogleMapsInstalled()
    {
        try
        {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only path to false.
            Log.e("GoogleMaps", mContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 ).toString());
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }



    private void suggestionHike(String email) {

        //Position
        double[] gpsLocation  = MpGpsLocationHelper.getGPS(mContext);
        double lat =gpsLocation[0];
        double lon =gpsLocation[1];
        String currentPosition = lat +" , "+ lon ;

        //Parcours
        String url_to_mhikes="";
        // A public hike links to its own description page by reference. Any other visibility links
        // to the general page. The visibility must not be null.
        if(track.getVisibility().equals("public"))
        {
            url_to_mhikes = "http://www.trails.example/?page=hike_description&hike="+
                    track.getReference()  ;
        } else {
            url_to_mhikes = "https://www.trails.example/parcours.html";
        }

        // An empty name keeps the body's last line from reading "null".
        if(appName == null)  appName = "";
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("message/rfc822");
        // setType replaces the type set just above, so the intent is sent as text/plain.
        mailIntent.setType("text/plain");
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                email
        });
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.suggession_label_title)+"\""+track.getName()+"\"");

        String bodyConstruction = "<p>"+mContext.getResources().getString(R.string.suggession_labes_bonjour)+" <br><br>"+"</p>";

        bodyConstruction += "<p>"+mContext.getResources().getString(R.string.suggession_labes_voulez_vous)+" <br><br>"+"</p>";
        bodyConstruction += "<p>"+mContext.getResources().getString(R.string.suggession_labes_consener)+"<a href=\""+url_to_mhikes+"\">"+"\""+track.getName()+"\""+"</a>"+"<br>";
        // The link opens the user's current coordinates as a query on the maps site.
        bodyConstruction += mContext.getResources().getString(R.string.suggession_labes_position)+" : <a href=\"https://www.google.com/maps?q="+lat+","+lon+"\">\""+currentPosition+"\""+"</a></p><br>";
        bodyConstruction += "<p><font color=\"#BFBFBF\"> "+mContext.getResources().getString(R.string.suggession_labes_rediger)+" </font></p><br>";
        bodyConstruction += "<p>"+appName+" "+mContext.getResources().getString(R.string.suggession_labes_remercie)+"</p>";

        // Html.fromHtml turns the markup into styled text, so mail apps get formatted content
        // rather than raw tags.
        mailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<html><body>"+bodyConstruction+"</body></html>"));
        mContext.startActivity(mailIntent);
    }



}
