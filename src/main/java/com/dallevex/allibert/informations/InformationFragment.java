/*
 * Shows the current user's travel description in a WebView, with buttons that open the document
 * list and the security screen. The host activity must implement the listener interface; onAttach
 * stores it and onDetach clears it, so every use is null-checked. onCreateView configures the
 * toolbar through the listener, loads the travel from LoginManager, renders it, shows the document
 * button only when the travel has documents, and installs back-key handling that returns to the
 * home fragment. The RemoteView callbacks other than progress and alerts do nothing here.
 */
package com.dallevex.allibert.informations;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.view.TravelsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements TravelsView.RemoteView {

    private static final String TAG = "INformationFragment";
    private OnInformationFragmentInteractionListener mListener;
    private String userId;
    private String entityId;
    /**
     * Set from the arguments in onCreate, then overwritten in onCreateView with the travel id
     * stored by LoginManager.
     */
    private int travelId;
    private Travel travel;
    private View view;
    @Bind(R.id.travel_description)
    WebView travelDescription;
    @Bind(R.id.document_button)
    Button documentButton;
    @Bind(R.id.btn_urgence_information)
    Button btnUrgenceInformation;
    /**
     * Holds the "IsFromDrawer" argument and is passed unchanged to displayBackOrDrawerIconToolBar.
     */
    private boolean drawerId;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    public InformationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InformationFragment.
     */
    public static InformationFragment newInstance(String userId, int travelId, String entityId, boolean isFromDrawer) {
        InformationFragment fragment = new InformationFragment();

        // These keys must match the ones read in onCreate and onCreateView; note the capitalised
        // "IsFromDrawer".
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("travelId", travelId);
        args.putString("entityId", entityId);
        args.putBoolean("IsFromDrawer",isFromDrawer);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Arguments are null when the public constructor is used without newInstance; the fields
        // then keep their defaults (null and 0).
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            travelId = getArguments().getInt("travelId");
            entityId = getArguments().getString("entityId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_information, container, false);
        // Binding must follow inflation and come before initTravel or ConfigDocumentsButton touch
        // the bound views.
        ButterKnife.bind(this, view);
        Log.i(TAG, "onCreateView");

        // mListener exists only between onAttach and onDetach, so toolbar setup is skipped when it
        // is null.
        if(mListener!=null) {
            mListener.setToolbarVisibility(View.VISIBLE);
            mListener.setHomeIcons(false);
            mListener.showListMapIconsTookBar(View.GONE);
            if (getArguments() != null) {
                drawerId = getArguments().getBoolean("IsFromDrawer");
                if (drawerId) {
                    mListener.displayBackOrDrawerIconToolBar(true);
                } else {
                    mListener.displayBackOrDrawerIconToolBar(false);
                }
            }
            mListener.changeTitleToolBar(getResources().getString(R.string.my_informations_text), getResources().getColor(R.color.btn_text_color));
        }


        // The displayed travel always comes from LoginManager, so a travelId passed to newInstance
        // does not choose what is shown.
        travelId = LoginManager.getCurrentUserTravelId(mContext);
        travel = LoginManager.getCurrentUserTravel(travelId,mContext);

        // With no stored travel the WebView stays empty, and ConfigDocumentsButton below still
        // hides the document button.
        if (travel != null) {
            initTravel();
        }
        // Uses the inflated view field, so it must run after inflation.
        onBackPressed();
        ConfigDocumentsButton();
        return view;
    }

    private void initCoordinatorLayout() {
    }

    private void initTravel() {

        if(travel.getPicture() != null && !travel.getPicture().equalsIgnoreCase("")){
            File file = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + travelId + "/" + travelId + "/" + "data" + "/" + travel.getPicture());
            file.exists();
        }
        // The description is inserted as raw HTML in the body, with a sans-serif black text style.
        String text = "<html><head>"
                + "<style>body {\n font-family: 'Sans-Serif' ;color:black;}"
                + "</style></head>"
                + "<body>"
                + travel.getTravelDescription()
                + "</body></html>";
        travelDescription.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        Log.i(TAG, "initTravel: "+travel.getTravelDescription());
        // Applies a 14 default font size to the WebView's text.
        travelDescription.getSettings().setDefaultFontSize(14);

    }

    @OnClick(R.id.document_button)
    public void thirdSectionNavigation() {

        if (mListener != null) {
            // Navigation happens only when LoginManager has a stored user id; the false flag is
            // passed through unchanged.
            if (LoginManager.getCurrentUserId(getActivity()) != null) {
                mListener.displayListOfDownloadPdfFragment(false);
            }
        }
    }

    @OnClick(R.id.btn_urgence_information)
    public void securityInformation() {

        if (mListener != null) {
            if (LoginManager.getCurrentUserId(getActivity()) != null) {
                // User id and travel id are re-read from LoginManager at click time; entityId
                // comes from the fragment arguments.
                mListener.displaySecurityFragment(LoginManager.getCurrentUserId(getActivity()),LoginManager.getCurrentUserTravelId(getActivity()),entityId,false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface makes attach fail at once with a RuntimeException.
        if (context instanceof InformationFragment.OnInformationFragmentInteractionListener) {
            mListener = (InformationFragment.OnInformationFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnInformationFragmentInteractionListener");
        }
        Log.i(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference is why every callback checks mListener for null.
        mListener = null;
        Log.i(TAG, "onDetach");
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnInformationFragmentInteractionListener extends BaseFragment.OnBaseFragmentInteractionListener {
    }

    @Override
    public void hideProgress() {
        // Progress display is delegated to the host when attached; otherwise the call does
        // nothing.
        if (mListener != null) {
            mListener.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (mListener != null) {
            mListener.showProgress();
        }
    }

    @Override
    public void showAlert(int titleRes, int messageRes) {
        // Reads strings through getActivity(), so it needs the fragment to be attached.
        new AlertDialog.Builder(mContext)
                .setTitle(getActivity().getResources().getString(titleRes))
                .setMessage(getActivity().getResources().getString(messageRes))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void ConfigDocumentsButton(){

        // The button is shown only for a travel with a non-empty document list; a null travel or
        // null or empty list hides it.
        if(travel != null && travel.getDocumentsList()!= null && !travel.getDocumentsList().isEmpty()){

            documentButton.setVisibility(View.VISIBLE);
        }else{

            documentButton.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search returning the first travel whose id matches, or null when none does or the
     * list is empty.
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

    private void onBackPressed(){

        // Making the root view focusable in touch mode and focused lets its key listener receive
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Every key-up is consumed while this view has focus, and only back also
                // navigates; key-down returns false, so each press navigates once, on release.
                if(event.getAction()==KeyEvent.ACTION_UP){
                    if(keyCode==KeyEvent.KEYCODE_BACK){
                        if(mListener!=null){
                            mListener.displayHomeFragment();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

}
