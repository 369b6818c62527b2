/*
 * Shows the current travel's security information as HTML with clickable links and saves the same
 * text through LoginManager. The host activity must implement the listener interface, stored in
 * onAttach and cleared in onDetach. onCreateView configures the toolbar, loads the travel from
 * LoginManager, renders the text and installs a back-key handler that reopens the information
 * fragment. A TravelPresenter is created with this fragment as its view, but its RemoteView
 * callbacks are all empty here.
 */
package com.dallevex.allibert.informations;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.presenter.TravelPresenter;
import com.dallevex.allibert.travels.view.TravelsView;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SecurityFragment extends BaseFragment implements TravelsView.RemoteView{

    private static final String TAG = "SecurityFragment";

    private OnSecurityFragmentInteractionListener mListener;
    private String userId;
    private String entityId;
    private int travelId;
    private Travel travel;
    private View view;
    public HtmlTextView securityText;
    /**
     * Presenter built in onCreate with this fragment as its view.
     */
    private TravelsView.TravelAction travelAction;

    public SecurityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SecurityFragment.
     */
    public static SecurityFragment newInstance(String userId, int travelId, String entityId) {
        SecurityFragment fragment = new SecurityFragment();

        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("travelId", travelId);
        args.putString("entityId", entityId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Arguments are null when the constructor is used without newInstance; fields then keep
        // their defaults.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            travelId = getArguments().getInt("travelId");
            entityId = getArguments().getString("entityId");
        }
        travelAction = new TravelPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_security, container, false);
        ButterKnife.bind(this, view);
        // Replaces the argument value with the string resource entity_Id; the back handler then
        // passes this value on.
        entityId = getString(R.string.entity_Id);
        Log.i(TAG, "onCreateView");

        if(mListener!=null) {
            mListener.setToolbarVisibility(View.VISIBLE);
            mListener.setHomeIcons(false);
            mListener.showListMapIconsTookBar(View.GONE);
            mListener.changeTitleToolBar(getResources().getString(R.string.security_txt), getResources().getColor(R.color.btn_text_color));
        }
        // The text view is looked up by id directly after inflation, not through a binding field.
        securityText = (HtmlTextView) view.findViewById(R.id.security_text);
        // The travel shown always comes from LoginManager, not from the travelId argument.
        travelId = LoginManager.getCurrentUserTravelId(mContext);
        travel = LoginManager.getCurrentUserTravel(travelId,mContext);

        // Runs after securityText and travel are assigned, since it reads both.
        initTravelSecurity();
        onBackPressed();
        return view;
    }

    private void initTravelSecurity(){
        securityText.setHtml(travel.getSecurityInformation());
        // LinkMovementMethod lets the user tap links inside the rendered HTML.
        securityText.setMovementMethod(LinkMovementMethod.getInstance());
        // Stores the same security text through the LoginManager instance, using the activity as
        // context.
        LoginManager.getInstance().setSecurityInformation(travel.getSecurityInformation(),getActivity());
    }

    private void onBackPressed(){

        // Focus on the root view lets its key listener receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(event.getAction()==KeyEvent.ACTION_UP){
                    if(keyCode==KeyEvent.KEYCODE_BACK){
                        if(mListener!=null){
                            // Passing false returns to InformationFragment with IsFromDrawer
                            // false, which then calls displayBackOrDrawerIconToolBar(false).
                            mListener.displayInformationFragment(LoginManager.getCurrentUserId(getActivity()),LoginManager.getCurrentUserTravelId(getActivity()),entityId,false);
                        }
                    }
                    // Every key-up is consumed while the view has focus; only back navigates, and
                    // acting on release gives one navigation per press.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
        // A host without the interface makes attach fail at once with a RuntimeException.
        if (context instanceof SecurityFragment.OnSecurityFragmentInteractionListener) {
            mListener = (SecurityFragment.OnSecurityFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnInformationFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
        // After detach, mListener is null, so the back handler and toolbar setup skip their host
        // calls.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    /**
     * Returns the first travel with a matching id, or null when none matches or the list is empty.
     */
    public Travel getUserTravelFromList(ArrayList<Travel> travels, int travelId) {
        Travel userTravel = null;
        for (Travel travel : travels) {
            if (travel.getTravelId() == travelId) {
                userTravel = travel;
                break;
            }
        }
        return userTravel;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnSecurityFragmentInteractionListener extends BaseFragment.OnBaseFragmentInteractionListener {
    }

    /**
     * Progress and travel callbacks from the presenter do nothing in this fragment.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showTravelAlertTimeOut(int titleRes, int messageRes) {

    }

    @Override
    public void displayOperator(EntityContent entityContent) {

    }

    @Override
    public void displayTravelList(List<Travel> travelList) {

    }

    @Override
    public void onTravelFailure() {

    }
}
