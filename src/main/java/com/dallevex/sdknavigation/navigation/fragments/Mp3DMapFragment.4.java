package com.dallevex.sdknavigation.navigation.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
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

/**
 * Fragment showing the 3D hike map, with its toolbar popup menu, progression panel, share list,
 * SOS view, end-of-hike rating and back-key handling.
 */
public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {
    private static final String TAG;
    RelativeLayout ContainerEndHike, ContainerSettings, itemLayoutPartener, progressionTrackProgresLayout, progressionDetailLayout, progressionPointsListLayout;
    Context mContext;
    /**
     * Empty string means no progress value has been received; the end-hike menu checks for exactly
     * "".
     */
    String poucentProgress = "";
    private String suggestionMail;
    /**
     * Star rating from the end-of-hike screen: 0 until a star is tapped, then 1 to 5.
     */
    int note = 0;
    private OnFragment3DMapInteractionListener mListener;
    private MpSettings settings;
    private View view;
    View touchWrapperShare, touchWrapper;
    private LatLng startPointLatLng;
    TextView progressionPointsValues;
    private boolean isProgressProfileBtnClicked = false;
    private boolean isListPoiBtnClicked = false;
    ImageView progressionProfileDetailImg, progressionPointsDetailImg, starOne, starTwo, starThree, starFour, starFive, sosButton, poiButton;

    RelativeLayout sosWebViewContainer;
    ListView listShare;
    NestedScrollView progressionContainer;
    private boolean isButtonMenuClick = false;
    private boolean isButtonShareClick = false;
    private boolean isButtonPoiToolbarClicked = false;
    private boolean isButtonSosToolbarClicked = false;
    private boolean isStartTraking = false;
    private View popupView;
    private PopupWindow popupMapMenu;
    private FloatingActionButton menuNavigationLayout, menuSettingLayout, menuEndHikeLayout;
    FloatingActionButton btnOpenPopup;
    /**
     * Starts as an empty list; the panels only show the POI list layout when it holds at least one
     * entry.
     */
    List<MpPoiList> poiList = new ArrayList<>();

    /**
     * initialise les menus de la toolbar
     */
    private void iniMapPopupWindow() {
        // Requires mContext to be set before this runs.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root params are ignored; the PopupWindow below
        // fixes its size to WRAP_CONTENT.
        popupView = layoutInflater.inflate(R.layout.mp_popup_map_menu, null);

        menuSettingLayout = popupView.findViewById(R.id.menu_setting);
        menuSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers read popupMapMenu, which is only assigned after all listeners are
                // attached. This works because clicks can only arrive once the popup exists.
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                // Settings are reloaded from the current settings object each time the menu entry
                // is tapped.
                initSettings(settings);
                setSpinnerInSettingsView();

                // Requires the SDK interaction singleton to already hold a listener; the analytics
                // event fires on every settings tap, whether the popup was open or not.
                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                        .onSendTrackScreenViewAnalytics(getActivity().getResources().
                                getString(R.string.analytics_screen_parametre_parcours_3d));
            }
        });

        menuNavigationLayout = popupView.findViewById(R.id.menu_navigation);
        menuNavigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                // startPointLatLng must be set before this menu can be tapped, or reading its
                // latitude throws.
                showGpsNavigationDialog(startPointLatLng.latitude, startPointLatLng.longitude);
            }
        });

        menuEndHikeLayout = popupView.findViewById(R.id.menu_end);
        menuEndHikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
                // An empty poucentProgress means no progress has been received yet, and the alert
                // is shown without a message. Only when progress exists does isStartTraking choose
                // between the end-of-hike screen and the "not started" alert.
                if (!poucentProgress.equals("")) {
                    if (isStartTraking) {
                        Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                        displayEndOfHike();
                    } else {
                        Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                    }
                } else {
                    Log.e(TAG, "menuEndHikeLayout poucentProgress ======> " + poucentProgress.equals(""));
                    showAlertHikeLostDataNotStarted();
                }

            }
        });

        //Creating the PopupWindow
        popupMapMenu = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
            }
        });

    }

    private void onBackPressed() {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The listener is attached to the fragment root, so back presses only reach it while that
        // view holds focus; the two calls above make the root focusable in touch mode and take
        // focus for that reason.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so the matching ACTION_UP and every other key fall
                // through to return false and reach the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Portrait orientation is requested on every back press, before the
                            // code knows whether anything will close.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // When the fragment on the back stack is a POI or full-image screen,
                            // that screen is closed through the listener instead of unwinding this
                            // map's overlays.
                            if (!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity())
                                    .equals(MpPoiFragment.class.getName()) && !MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity())
                                    .equals(MpImageFullFragment.class.getName())) {

                                // Each open overlay is closed one per back press, in this order:
                                // partner item, settings, progression, share list, end-of-hike,
                                // SOS, then the toolbar menu. Each returns true so the press is
                                // consumed. Reordering these changes which panel closes first when
                                // several are visible.
                                if (itemLayoutPartener.getVisibility() == View.VISIBLE) {
                                    itemLayoutPartener.setVisibility(View.GONE);
                                    return true;
                                }

                                if (ContainerSettings.getVisibility() == View.VISIBLE) {
                                    ContainerSettings.setVisibility(View.GONE);
                                    return true;
                                }

                                if (progressionContainer.getVisibility() == View.VISIBLE) {
                                    poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
                                    isButtonPoiToolbarClicked = false;
                                    progressionContainer.setVisibility(View.GONE);
                                    return true;
                                }

                                // The share list is tracked by its flag rather than its
                                // visibility, so the flag must be cleared wherever the list is
                                // hidden.
                                if (isButtonShareClick) {
                                    listShare.setVisibility(View.GONE);
                                    touchWrapperShare.setVisibility(View.GONE);
                                    isButtonShareClick = false;
                                    return true;
                                }

                                if (ContainerEndHike.getVisibility() == View.VISIBLE) {
                                    onEndButtonClick();
                                    return true;
                                }

                                // Restores the SOS toolbar icon and flag along with hiding the
                                // view, so the next SOS tap opens it again.
                                if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                                    sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
                                    isButtonSosToolbarClicked = false;
                                    sosWebViewContainer.setVisibility(View.GONE);
                                    return true;
                                }
                                if (popupMapMenu != null && popupMapMenu.isShowing()) {
                                    if (popupMapMenu.isShowing()) {
                                        popupMapMenu.dismiss();
                                        touchWrapper.setVisibility(View.GONE);
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                                        isButtonMenuClick = false;
                                    } else {
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                                        isButtonMenuClick = true;
                                    }
                                    return true;
                                }
                                // When nothing is left open, back never leaves the map directly.
                                // It always shows a confirmation alert, and its text depends on
                                // whether tracking has started.
                                if (isStartTraking) {
                                    Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                                    showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_home));
                                } else {
                                    Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                                    showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                                }

                                return true;
                            } else {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                // With no listener attached, this branch still consumes the key,
                                // so the back press does nothing further.
                                if (mListener != null) {
                                    mListener.onFragmentMapClearViewInteraction(false);
                                    mListener.onFragmentMapClearResultQuizInteraction();
                                }
                                return true;
                            }
                        default:
                            break;
                    }
                }

                return false;
            }
        });
    }

    /**
     * isProgressProfileBtnClicked true means the profile section is collapsed, with arrow_down and
     * both layouts GONE. onProgressionProfileDetailBtnClick toggles the same flag the same way, so
     * the two entry points stay in step.
     */
    void onProgressionProfileLayoutClick(){
        if (!isProgressProfileBtnClicked) {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        } else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets isListPoiBtnClicked true when it expands the points section.
     * onProgressionPointsDetailBtnClick toggles the same flag but collapses on false, so a tap on
     * one after the other reads the flag in opposite senses.
     */
    void onProgressionPointLayoutClick() {
        if (!isListPoiBtnClicked) {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            // The values text is shown even when the list is empty; only the list layout needs at
            // least one POI.
            if (poiList != null) {
                if (!poiList.isEmpty())
                    progressionPointsListLayout.setVisibility(View.VISIBLE);
            }
            progressionPointsValues.setVisibility(View.VISIBLE);
        } else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no suggestion address is set or it is empty.
     */
    void onSuggestionToolbarLayoutClick() {
        if (null != suggestionMail) {
            if (!suggestionMail.isEmpty())
                suggestionHike(suggestionMail);
        }
    }

    void onCloseButtonPartenerClick(){
        itemLayoutPartener.setVisibility(View.GONE);
    }

    /**
     * Here a false flag collapses the section, showing arrow_down with both views GONE.
     */
    void onProgressionPointsDetailBtnClick(){
        if (!isListPoiBtnClicked) {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        } else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;
            // As when expanding from the layout, the list only appears if at least one POI exists.
            if (poiList != null) {
                if (!poiList.isEmpty())
                    progressionPointsListLayout.setVisibility(View.VISIBLE);
            }
            progressionPointsValues.setVisibility(View.VISIBLE);
        }
    }

    void onProgressionProfileDetailBtnClick(){
        if (!isProgressProfileBtnClicked) {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        } else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also resets the POI toolbar icon and flag, matching what the back key does when the
     * progression panel is open.
     */
    void onProgressionCloseBtnClick(){
        poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
        isButtonPoiToolbarClicked = false;
        progressionContainer.setVisibility(View.GONE);
    }

    /**
     * Each star handler repaints all five stars, so the rating can go down as well as up: here 5
     * yellow.
     */
    void onStarFiveClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        note = 5;
    }

    /**
     * 4 yellow, 1 grey.
     */
    void onStarFourClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 4;
    }

    /**
     * 3 yellow, 2 grey.
     */
    void onStarThreeClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 3;
    }

    /**
     * 2 yellow, 3 grey.
     */
    void onStarTwoClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 2;
    }

    /**
     * 1 yellow, 4 grey; there is no way back to 0 once a star is tapped.
     */
    void onStarOneClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 1;
    }

    /**
     * Only acts while the share list is open, so a tap on the wrapper otherwise does nothing.
     */
    void onTouchWrapperShareClick(){
        if (isButtonShareClick) {
            listShare.setVisibility(View.GONE);
            touchWrapperShare.setVisibility(View.GONE);
            isButtonShareClick = false;
        }
    }
}
