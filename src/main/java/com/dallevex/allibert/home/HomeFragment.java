/*
 * Shows the home screen, with three image sections, the title of the current user's travel and,
 * when it exists on disk, that travel's picture. onAttach requires the host to implement
 * OnHomeFragmentInteractionListener. onCreateView binds the views, sets up the toolbar through the
 * listener, reads entityId and fills in the title and picture. Each section click asks the host to
 * show another screen. onResume refreshes the toolbar state and the title's selection.
 */
package com.dallevex.allibert.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.travels.model.Travel;
import com.squareup.picasso.Picasso;

import java.io.File;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.home_first_section)
    ImageView firstSection;
    @Bind(R.id.home_second_section)
    ImageView secondSection;
    @Bind(R.id.home_third_section)
    ImageView myHikesImg;
    @Bind(R.id.my_trip_title)
    TextView myTripTitle;

    @Bind(R.id.layout_home_top)
    RelativeLayout layoutHomeTop;

    /**
     * Set in onAttach and cleared in onDetach; every use checks for null, so calls made after
     * detach do nothing.
     */
    private OnHomeFragmentInteractionListener mListener;

    /**
     * Read from a string resource in onCreateView; thirdSectionNavigation acts only when it is
     * non-empty.
     */
    private String entityId;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding comes before setNameTravel, which writes to myTripTitle and firstSection.
        ButterKnife.bind(this, view);
        if (mListener != null) {
            mListener.setToolbarVisibility(View.VISIBLE);
            mListener.showListMapIconsTookBar(View.GONE);
            mListener.displayBackOrDrawerIconToolBar(true);
            mListener.changeTitleToolBar("", getResources().getColor(R.color.white));
        }
        entityId = getContext().getString(R.string.entity_Id);
        setNameTravel();
        return view;
    }


    /**
     * Finds the travel from the current user's travel id. The title is set only when it is
     * non-empty, so otherwise the text stays as laid out. The picture is loaded only when a
     * picture name exists.
     */
    private void setNameTravel() {
        Travel selectedTravel = LoginManager.getCurrentUserTravel(LoginManager.getCurrentUserTravelId(mContext), mContext);
        if (selectedTravel != null && selectedTravel.getTitle() != null && !selectedTravel.getTitle().isEmpty())
            myTripTitle.setText(selectedTravel.getTitle());
        // Selects the title again after setting the text; onResume repeats this when the screen
        // comes back.
        myTripTitle.setSelected(true);
        myTripTitle.invalidate();
        myTripTitle.postInvalidate();

        if(selectedTravel != null && selectedTravel.getPicture() != null && !selectedTravel.getPicture().isEmpty()){
            addHomeIcon(selectedTravel.getPicture(), selectedTravel.getTravelId());
        }
    }

    /**
     * Builds the path from the download root with the item id twice. For example, id 12 and
     * "a.jpg" give EASY_MONTAIN_DOWNLOAD_PATH/12/12/data/a.jpg.
     */
    public void addHomeIcon(String iconPath, Integer itemId){
        if (iconPath != null && !iconPath.equalsIgnoreCase("")) {

            File mainDirectory = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + itemId + "/" + itemId + "/data/" + iconPath);
            // When the file is absent, firstSection and the top background stay as they are;
            // home_top is shown while loading and if loading fails.
            if (mainDirectory.exists()) {
                Picasso.with(getActivity()).load(mainDirectory).placeholder(R.drawable.home_top).error(R.drawable.home_top).into(firstSection);
                layoutHomeTop.setBackgroundColor(getResources().getColor(R.color.png_transparent_image_background_color));
            }
        }
    }


    /**
     * Adds to the base listener the call that opens the hikes list, and the first argument chooses
     * which list.
     */
    public interface OnHomeFragmentInteractionListener extends OnBaseFragmentInteractionListener {
        void displayListHikesFragment(boolean secondSectionList, boolean hint);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnHomeFragmentInteractionListener) {
            mListener = (OnHomeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Each return to the screen hides the progress indicator, locks the drawer and shows unread
     * messages again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.hideProgress();
            mListener.lockDrawer();
            mListener.showMessageNotReaden();
        }
        if (myTripTitle != null) {
            myTripTitle.setSelected(true);
            myTripTitle.invalidate();
            myTripTitle.postInvalidate();
        }
    }

    /**
     * The first section opens the hikes list with false; the second section passes true. Both pass
     * false for the hint.
     */
    @OnClick(R.id.home_first_section)
    public void firstSectionNavigation(){
        if (mListener != null) {
            mListener.displayListHikesFragment(false,false);
        }
    }

    @OnClick(R.id.home_second_section)
    public void secondSectionNavigation(){
        if (mListener != null) {
            mListener.displayListHikesFragment(true,false);
        }
    }
    @OnClick(R.id.home_third_section)
    public void thirdSectionNavigation(){
        if (mListener != null) {
            // Acts only with a logged-in user id and a non-empty entityId; otherwise the click
            // does nothing.
            if(LoginManager.getCurrentUserId(getActivity()) != null && !entityId.equalsIgnoreCase("")){
                mListener.displayInformationFragment(LoginManager.getCurrentUserId(getActivity()), LoginManager.getCurrentUserTravelId(getActivity()) ,entityId, false);
            }
        }
    }
}
