package com.dallevex.sdknavigation.navigation.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.lineChart.lineFragment;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import java.util.ArrayList;
import java.util.List;

public class MpMapFragment extends Fragment implements
        MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback,
        MpBearingToNorthProvider.ChangeEventListener,
        GoogleMap.OnMarkerClickListener,
        MpAlertDialogFragmentCallback,
        OnMapReadyCallback,
        MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener{

    private static final String TAG;
    private OnFragmentMapInteractionListener mListener;
    private View view;

    private LatLng startPoint;
    RelativeLayout sosWebViewContainer;
    LinearLayout buttomLayout;

    RelativeLayout ContainerEndHike;
    RelativeLayout ContainerSettings;
    RelativeLayout itemLayoutPartener;
    ListView listShare;
    ImageView poiButton;
    ImageView sosButton;
    BottomSheetBehavior sheetBehaviorEmergency;

    NestedScrollView progressionContainer;
    RelativeLayout progressionDetailLayout;
    ImageView progressionPointsDetailImg;
    RelativeLayout progressionPointsListLayout;
    TextView progressionPointsValues;
    ImageView progressionProfileDetailImg;
    RelativeLayout progressionTrackProgresLayout;

    /**
     * An empty value means no progress percentage has been received yet. The end-hike button at
     * 155 depends on this.
     */
    String poucentProgress ="";

    View touchWrapperShare, touchWrapper;

    private MpSettings settings;

    FloatingActionButton btnOpenPopup;

    private PopupWindow popupMapMenu;
    private FloatingActionButton menuSettingLayout, menuNavigationLayout, menuEndHikeLayout;
    private View popupView;

    /**
     * These flags mirror what is currently open or highlighted on screen. The back handler and the
     * toggles read them instead of querying the views.
     */
    private boolean isProgressProfileBtnClicked = false, isListPoiBtnClicked = false, isButtonMenuClick = false,
            isButtonPoiToolbarClicked = false, isButtonSosToolbarClicked = false, isButtonShareClick = false,
            isStartTraking = false;

    //On met les poi du parcours courant de type MpPoiList
    private List<MpPoiList> poiList = new ArrayList<>();

    private String suggestionMail;

    /**
     * Builds the floating menu popup and wires its three buttons. This uses getActivity(), so it
     * must only run while the fragment is attached.
     */
    private void iniMapPopupWindow(){

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        // The null parent means layout params set on the root of mp_popup_map_menu are not
        // applied. The popup's size comes from the WRAP_CONTENT values at 172.
        popupView = layoutInflater.inflate(R.layout.mp_popup_map_menu, null);
        menuSettingLayout = (FloatingActionButton) popupView.findViewById(R.id.menu_setting);
        menuSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every menu button repeats the same toggle. If the popup is showing, it is
                // dismissed, the touch wrapper is hidden, the menu tint is restored and
                // isButtonMenuClick is cleared. Otherwise the open tint is applied and the flag is
                // set.
                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                // Settings are rebuilt from the current settings object on every tap.
                initSettings(settings);
                setSpinnerInSettingsView();

                // Each tap logs a screen view through the MpSdkNavigationInteraction singleton, so
                // its listener must already be registered.
                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources()
                        .getString(R.string.analytics_screen_parametre_parcours));
            }
        });

        menuNavigationLayout = (FloatingActionButton) popupView.findViewById(R.id.menu_navigation);
        menuNavigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
                // startPoint must be set before this button is tapped. A null startPoint throws
                // when latitude is read.
                showGpsNavigationDialog(startPoint.latitude, startPoint.longitude);
            }
        });

        menuEndHikeLayout = (FloatingActionButton) popupView.findViewById(R.id.menu_end);
        menuEndHikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                // poucentProgress stays empty until progress has been set. Until then, the end
                // button shows the no-argument alert. With progress set, it either ends the hike,
                // if tracking has started, or warns that navigation was not started.
                if (!poucentProgress.equals("")){
                    if(isStartTraking){
                        Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                        displayEndOfHike();

                    }else{
                        Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                    }

                } else {
                    Log.e(TAG, "menuEndHikeLayout poucentProgress ======> " + poucentProgress.equals(""));
                    showAlertHikeLostDataNotStarted();
                }
            }
        });

        // popupMapMenu is assigned after the listeners above are created. This works because those
        // listeners only read it when clicked.
        popupMapMenu =new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tapping the popup background runs the same toggle as the buttons.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
            }
        });
    }

    /**
     * Back handling works by attaching a key listener to the fragment's root view rather than
     * overriding the activity. The view must be focusable in touch mode and hold focus, or it gets
     * no key events.
     */
    private void onBackPressed() {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {

                // Only ACTION_DOWN is handled. The matching ACTION_UP falls through to return
                // false.
                if( event.getAction() == KeyEvent.ACTION_DOWN )
                {

                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        //Return lineFragment
                        if(MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(lineFragment.class.getName())){
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            getActivity().onBackPressed();
                            return true;
                        }else {

                            // The branches below close one overlay per back press, in this
                            // priority order. Each one returns true, so the activity never sees
                            // the event while anything here is open.
                            if(!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName())
                                     && !MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())){

                                if(itemLayoutPartener.getVisibility() == View.VISIBLE){
                                    itemLayoutPartener.setVisibility(View.GONE);
                                    return true;

                                }else if(ContainerSettings.getVisibility() == View.VISIBLE){
                                    ContainerSettings.setVisibility(View.GONE);
                                    // Bringing the bottom layout to the front again keeps it drawn
                                    // above the overlays that remain in the same parent.
                                    buttomLayout.bringToFront();
                                    return true;

                                }else if(progressionContainer.getVisibility() == View.VISIBLE){

                                    poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
                                    isButtonPoiToolbarClicked = false;
                                    progressionContainer.setVisibility(View.GONE);
                                    buttomLayout.bringToFront();
                                    return true;
                                }else if(isButtonShareClick){

                                    listShare.setVisibility(View.GONE);
                                    touchWrapperShare.setVisibility(View.GONE);
                                    isButtonShareClick = false;
                                    return true;

                                }else if(ContainerEndHike.getVisibility() == View.VISIBLE){
                                    onEndButtonClick();
                                    return true;

                                }else if(sosWebViewContainer.getVisibility() == View.VISIBLE
                                        && sheetBehaviorEmergency.getState() != BottomSheetBehavior.STATE_EXPANDED){

                                    sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
                                    isButtonSosToolbarClicked = false;
                                    sosWebViewContainer.setVisibility(View.GONE);
                                    buttomLayout.bringToFront();
                                    return true;

                                }else if(popupMapMenu != null && popupMapMenu.isShowing()){

                                    if(popupMapMenu.isShowing()){
                                        popupMapMenu.dismiss();
                                        touchWrapper.setVisibility(View.GONE);
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                                        isButtonMenuClick = false;
                                    }else {
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                                        isButtonMenuClick = true;
                                    }

                                    return true;

                                }else if(sheetBehaviorEmergency.getState() == BottomSheetBehavior.STATE_EXPANDED){

                                    sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    return true;

                                }else {

                                    // This is the last fallback, and it still consumes the event.
                                    // Back never leaves the map directly. Instead the user gets an
                                    // alert whose text depends on whether tracking has started.
                                    if(isStartTraking){
                                        Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_home));

                                    }else{
                                        Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                                    }

                                    return true;
                                }

                            }else {

                                // This path is taken when the entry below is MpPoiFragment or
                                // MpImageFullFragment. It restores portrait and asks the host to
                                // clear the map view and quiz results. When mListener is null,
                                // only the orientation changes.
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                if (mListener != null) {
                                    mListener.onFragmentMapClearViewInteraction(false);
                                    mListener.onFragmentMapClearResultQuizInteraction();
                                }

                                return true;
                            }

                        }

                    }

                }

                return false;
            }
        } );
    }

    /**
     * This toggles the profile detail section. A true flag means the track progress and detail
     * layouts are hidden.
     */
    void onProgressionProfileLayoutClick(){
        if(!isProgressProfileBtnClicked){
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        }else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The points list layout is shown only when poiList has entries. The values text is shown even
     * when the list is empty.
     */
    void onProgressionPointLayoutClick(){
        if(!isListPoiBtnClicked){
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            if(poiList != null && !poiList.isEmpty())
                progressionPointsListLayout.setVisibility(View.VISIBLE);
            progressionPointsValues.setVisibility(View.VISIBLE);
        }else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens when no suggestion address is set, whether it is null or empty.
     */
    void onSuggestionToolbarLayoutClick(){
        if(suggestionMail != null && !suggestionMail.isEmpty())
            suggestionHike(suggestionMail);
    }

    void onCloseButtonPartenerClick(){
        itemLayoutPartener.setVisibility(View.GONE);
    }

    void onProgressionPointsDetailBtnClick(){
        if(!isListPoiBtnClicked){
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        }else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;

            // The same non-empty rule applies as in onProgressionPointLayoutClick: an empty
            // poiList leaves the list layout hidden.
            if(poiList != null && !poiList.isEmpty())
                progressionPointsListLayout.setVisibility(View.VISIBLE);

            progressionPointsValues.setVisibility(View.VISIBLE);
        }
    }

    void onProgressionProfileDetailBtnClick(){
        if(!isProgressProfileBtnClicked){
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        }else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing progression also resets the POI toolbar icon and flag, so the next POI tap opens it
     * again. bringToFront puts the bottom layout back on top of its siblings.
     */
    void onProgressionCloseBtnClick(){
        poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
        isButtonPoiToolbarClicked = false;
        progressionContainer.setVisibility(View.GONE);
        buttomLayout.bringToFront();
    }


    /**
     * A value of 0 means no star has been picked yet. Each star handler fills stars up to its own
     * position with etoilejaune, greys out the rest, and sets note to that count, for example 3
     * for onStarThreeClick.
     */
    int note=0;
    ImageView starOne,starTwo,starThree,starFour,starFive;

    void onStarFiveClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        note = 5;
    }

    void onStarFourClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 4;
    }

    void onStarThreeClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 3;
    }

}
