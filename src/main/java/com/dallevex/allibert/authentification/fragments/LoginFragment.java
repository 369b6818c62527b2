/*
 * Login screen that gathers an email and password, checks them locally and hands them to the
 * presenter, then reacts to its callbacks. When the view is created it requests entity details,
 * whose reply supplies the reset-password link and is cached in activity preferences, and it
 * prefills the email saved by the last successful login. performLogin runs network, input and
 * terms checks in that order before calling login; onSuccess stores the user, records the email
 * and asks the host to show travels. The attached activity receives every navigation and progress
 * request, and most calls to it are skipped while detached.
 */
package com.dallevex.allibert.authentification.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.authentification.presenter.LoginPresenter;
import com.dallevex.allibert.authentification.view.LoginView;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsRequest;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsResponse;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationContent;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationResponse;
import com.dallevex.allibert.utils.NetworkAvailable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements LoginView.RemoteView {
    private static final String TAG = "Login";

    public static boolean checked=false;

    @Inject
    LoginPresenter loginPresenter;

    @Bind(R.id.txt_mail)
    TextInputEditText txtEmail;

    @Bind(R.id.password_edit)
    TextInputEditText txtPawssword;
    @Bind(R.id.layout_mail)
    TextInputLayout layoutMail;
    @Bind(R.id.password_layout)
    TextInputLayout layoutPassword;
    @Bind(com.dallevex.corsica.R.id.close)
    ImageView closeImg;
    @Bind(R.id.login_button)
    Button loginButton;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.txt_cgu)
    TextView textCgu;
    @Bind(R.id.lost_password_button)
    TextView lostPasswordButton;

    @Inject
    LoginView.LoginAction loginAction;
    /**
     * Stays null until entityDetailOnSuccess stores the link; lostPassTextClicked treats null or
     * empty as no link available.
     */
    String resetPasswordUrl;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences mPrefs;
    /**
     * Read from a string resource in onCreateView and sent both with the entity-detail request and
     * with each login attempt.
     */
    String entityId;

    /**
     * Set in onAttach and cleared in onDetach; the null checks on it skip host calls while the
     * fragment is detached.
     */
    private OnLoginFragmentListener mListener;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty but set, so getArguments returns a bundle rather than null.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView ");
        View view =  inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        // The presenter built here around this fragment replaces the injected loginAction, so
        // every request below goes through this instance.
        loginAction = new LoginPresenter(this);

        entityId = getString(R.string.entity_Id);
        // Runs on every view creation; until its reply arrives resetPasswordUrl is null and a
        // lost-password tap shows the fallback dialog.
        loginAction.getEntityDetail(new GetEntityDetailsRequest(entityId));
        lostPasswordButton.setPaintFlags(lostPasswordButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Hide toolbar
        if(mListener!=null){
            mListener.setToolbarVisibility(View.GONE);
        }
        openLinkCgu();
        // getPreferences is private to the hosting activity class, so the email saved in onSuccess
        // is read back only under that same activity.
        mPrefs = getActivity().getPreferences(Context.MODE_PRIVATE);

        // Prefills only when an earlier login stored an address; otherwise the field keeps what
        // the layout gives it.
        if (mPrefs.contains("lastEmail")) {

            String lastEmail = mPrefs.getString("lastEmail", null);

            txtEmail.setText(lastEmail);
        }

        return view;
    }

    public void  openLinkCgu()
    {

        // Set by hand rather than through the binder; the terms open only if the host is still
        // attached at tap time.
        textCgu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.openCgu();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // rather than at first use.
        if (context instanceof OnLoginFragmentListener) {
            mListener = (OnLoginFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach ");
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume ");
        super.onResume();
        if(mListener!=null) {
            // Called on every resume, so the drawer is locked again each time the screen comes
            // back.
            mListener.lockDrawer();
        }
    }

    @Override
    public void hideProgress() {
        Log.i(TAG, "hideProgress ");
        // Re-enabled here and disabled in showProgress, so the button cannot start another login
        // while progress is shown.
        loginButton.setEnabled(true);
        if(mListener!=null) {
            mListener.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        Log.i(TAG, "showProgress ");
        loginButton.setEnabled(false);
        if(mListener!=null) {
            mListener.showProgress();
        }
    }

    @Override
    public void onSuccess(UserAuthenticationResponse userAuthenticationResponse) {
        Log.i(TAG, "onSuccess ");
        if(mListener!=null) {


            // The response is marked connected before it is saved, so the stored user carries that
            // flag; the entity content is saved as null alongside it.
            userAuthenticationResponse.setConnected(true);
            LoginManager.getInstance().saveCurrentUser(userAuthenticationResponse, getActivity());
            LoginManager.getInstance().saveCurrentEntityContent(null, getActivity());

            // Navigation is requested before the email is recorded, but both happen within this
            // call.
            mListener.displayTravelsFragment(userAuthenticationResponse.getUserId());

            mPrefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            prefsEditor = mPrefs.edit();
            // Either branch ends with the response's email stored under lastEmail and written with
            // commit; onCreateView reads it back to prefill the field.
            if (mPrefs.contains("lastEmail")) {
                prefsEditor.remove("lastEmail");
                prefsEditor.apply();
                prefsEditor.putString("lastEmail", userAuthenticationResponse.getEmail());
                prefsEditor.commit();

            }
            else {
                prefsEditor.putString("lastEmail", userAuthenticationResponse.getEmail());
                prefsEditor.commit();
            }
        }

    }

    @Override
    public void onFailure(int errResId) {
        Log.i(TAG, "onFailure ");
        // A failure that arrives while the fragment is not visible is dropped with no alert.
        if(isVisible())
            showAlert(R.string.attention, errResId);
    }

    @Override
    public void entityDetailOnSuccess(GetEntityDetailsResponse response) {
          Log.e(TAG, "entityDetailOnSuccess: "+response);

        // Stored before the detach check, so the link is kept even when the reply reaches a
        // detached fragment.
        resetPasswordUrl= response.getResetPasswordUrl();
        // A reply reaching a detached screen has no activity to keep it: dropped, as onSuccess does.
        if (mListener == null) {
            return;
        }

        mPrefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        prefsEditor = mPrefs.edit();

        // The whole response is cached as JSON under objectDetailsResponse, replacing any earlier
        // copy.
        String gsonResult = new Gson().toJson(response);
            prefsEditor.putString("objectDetailsResponse",gsonResult);
            prefsEditor.commit();
    }

    @OnClick(com.dallevex.corsica.R.id.close)
    public void closeLogin(){
        Log.i(TAG, "closeLogin ");
        if(mListener!=null) {
            // The keyboard is hidden for both fields before the back press leaves the screen.
            mListener.hideKeyboard(txtEmail);
            mListener.hideKeyboard(txtPawssword);
        }
        getActivity().onBackPressed();
    }

    @OnClick(R.id.login_button)
    public void performLogin() {
        Log.i(TAG, "performLogin ");
        if(mListener!=null) {
            mListener.hideKeyboard(txtEmail);
            mListener.hideKeyboard(txtPawssword);
        }
        // Any exception raised by the checks or the login call is only logged; the user sees no
        // alert for it.
        try {
            // Order matters: with no connection an alert shows and the inputs are not read;
            // invalid inputs show field errors; an unticked terms box shows an alert; only then
            // does login run. For example, a valid email and password with the box unticked never
            // reach the presenter.
            if (NetworkAvailable.getInstance().isNetworkAvailable(getActivity())) {
                if (validateInputs()) {
                    if(checkbox.isChecked()){
                        loginAction.login(new UserAuthenticationContent(txtEmail.getText().toString(),
                                txtPawssword.getText().toString(), entityId));
                    }else{
                        showAlert(R.string.attention, R.string.login_accept_general_terms);
                    }
                }
             
            }
            else
                showAlert(R.string.attention, R.string.login_check_internet_connexion);
        }
        catch(Exception e){
            Log.e(TAG, "isNetworkAvailable Exception"+e.toString() );
        }
    }

    public void openDialogueConnexion(){
        // The positive choice shows travels for the user id stored by LoginManager; the negative
        // one returns to the home screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getString(R.string.popup_verification_connecter));
        builder.setPositiveButton(getResources().getString(R.string.valider),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.displayTravelsFragment(LoginManager.getCurrentUserId(getContext()));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.annuler), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.displayHomeFragment();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * The password is checked only when the email is valid, so when both are bad only the email
     * error is set. Any non-empty password passes, including spaces only; for example, a valid
     * email with an empty password sets the password error, moves focus there and returns false.
     */
    private boolean validateInputs(){
        Log.i(TAG, "validateInputs ");
        boolean canLogin = false;
        boolean login=false;
        boolean pass=false;
        login=validateMail();
        String password = txtPawssword.getText().toString();
        if(login) {
            if (!password.equalsIgnoreCase("")) {

                layoutPassword.setError(null);
                canLogin = true;
                pass =true;
            } else {
                txtPawssword.requestFocus();
                txtPawssword.setSelected(true);
                layoutPassword.setError(getString(R.string.login_View_No_Password_Text));
            }
        }
        if(login && pass)
            canLogin=true;
        return canLogin;
    }

    public boolean validateMail(){
        boolean valide =true;
        String email = txtEmail.getText().toString();
        // A valid address clears any earlier error; an invalid one sets the error and moves focus
        // to the field.
        if(isEmailValid(email)){
            layoutMail.setError(null);


        }else{
            txtEmail.requestFocus();
            txtEmail.setSelected(true);
            layoutMail.setError(getString(R.string.not_valid_email));
            valide=false;
        }

        return valide;
    }


    public static boolean isEmailValid(String email) {
        // Accepts word characters, dots and hyphens before the @, then one or more labels each
        // ending in a dot, and a final part of at least two letters, with case ignored. An address
        // whose domain has no dot fails, as does one ending in a single letter after its last dot.
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @OnClick(R.id.lost_password_button)
    public void lostPassTextClicked(View view) {
        // Without a link from the entity-detail reply, the lost-password message shows in a dialog
        // with one OK button; otherwise the host opens the link.
        if(resetPasswordUrl == null
                || resetPasswordUrl.isEmpty()){
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setMessage(getActivity().getResources().getString(R.string.lost_password_message))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else {
            mListener.OpenUrlForgetPassword(resetPasswordUrl);

        }
    }

    void hack() {
        // Fills both fields and ticks the terms checkbox, the three inputs that performLogin
        // reads.
        txtEmail.setText("tester@login.example");
        txtPawssword.setText("PASSWORD_PLACEHOLDER");
        checkbox.setChecked(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnLoginFragmentListener extends OnBaseFragmentInteractionListener {
        /**
         * Receives the user id from the authentication response in onSuccess, or the stored id
         * from the connection dialog.
         */
        void displayTravelsFragment(String userId);
        void OpenUrlForgetPassword(String url);
        void openCgu();

    }
}
