package com.dallevex.allibert.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dallevex.allibert.R;

/**
 * The type Base fragment.
 */
public class BaseFragment extends Fragment {

    /**
     * The Activity.
     */
    protected BaseActivity mActivity;
    /**
     * the context
     */
    protected Context mContext;

    /**
     * Set in onAttach and cleared in onDetach. mActivity and mContext are kept after detach.
     */
    private OnBaseFragmentInteractionListener mListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    /**
     * When Fragment is attached to Activity.
     *
     * @param context the context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context fails on this cast with
        // ClassCastException.
        mActivity = (BaseActivity) context;
        mContext = context;
        if (!(context instanceof OnBaseFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mListener = (OnBaseFragmentInteractionListener) context;
    }

    /**
     * When Fragment is detached from Activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents the fragment from calling into a detached activity through the listener.
        mListener = null;
    }


    /**
     * Convert dp into pixels.
     *
     * @param dp      the dp
     * @param context the context
     * @return the integer
     */
    public static int convertDpToPixel(float dp, Context context) {
        // px = dp * densityDpi / 160, truncated toward zero. For example, 10 dp at 480 dpi gives
        // 30 px, and 1.5 dp at 240 dpi gives 2.25, which becomes 2.
        return Float.valueOf(dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT)).intValue();
    }


    /**
     * Show an alert to the user
     */
    public void showAlert(int title, int message) {
        // Uses mContext, so it is only valid once the fragment has been attached.
        new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(title))
                .setMessage(getResources().getString(message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * open a link from label
     *
     * @param urlLink link to open
     */
    public void openLink(String urlLink) {
        try {

            urlLink = urlLink.trim();
            Uri url = Uri.parse(urlLink).normalizeScheme();
            if (!urlLink.regionMatches(true, 0, "http://", 0, 7) && !urlLink.regionMatches(true, 0, "https://", 0, 8)) {
                urlLink = "http://" + urlLink;
                url = Uri.parse(urlLink);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            // When no app can open the link, or the fragment is not attached, nothing happens and
            // no error is shown.
            if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }
        } catch (ActivityNotFoundException activityNotFoundException) {
            Log.e("Exception ", " " + activityNotFoundException.toString());
        }
    }

    /**
     * open default email to send email
     *
     * @param email stringEmail
     */
    public void openEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email.trim(), null));

        // Assumes the fragment is attached; getActivity() is not checked here.
        getActivity().startActivity(Intent.createChooser(emailIntent, "Email"));
    }

    /**
     * open call phone
     *
     * @param numberToCall String phone number
     */
    public void openPhone(String numberToCall) {
        try {
            // ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws
            // SecurityException, which lands in the catch and shows a toast.
            @SuppressLint("MissingPermission") Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberToCall));
            if (getActivity() != null) getActivity().startActivity(intent);
        } catch (Exception exception) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), getActivity().getString(R.string.error_call), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     *
     */
    public interface OnBaseFragmentInteractionListener {

        /**
         * Updates the login state
         */
        void updateLoginState();

        /**
         * Start messages service
         */
        void startMessagesService(int pkPartner);

        /**
         * Open fragment.
         *
         * @param fragment the fragment
         */
        void openFragment(Fragment fragment, boolean addToBackStack);

        /**
         * Unlock drawer.
         */
        void unlockDrawer();

        /**
         * lock drawer
         */
        void lockDrawer();

        /**
         * Show progress.
         */
        void showProgress();

        /**
         * Hide progress.
         */
        void hideProgress();

        /**
         * their is new message for previous partner, and the current user is connected, so we have to display
         */
        void showMessageNotReaden();


        /**
         * Sets show back.
         *
         * @param isBackIcon display back icon toolbar
         */
        void displayBackOrDrawerIconToolBar(boolean isBackIcon);

        /**
         * Replace the toolbar title
         * @param title String
         */
        void changeTitleToolBar(String title, int pressedTab);

        /**
         * Show map toolbar item.
         *
         * @param item the item
         */
        void showListMapIconsTookBar(int item);

        /**
         * Sets show home Icon.
         *
         * @param isHomeIcon the is home
         */
        void setHomeIcons(boolean isHomeIcon);

        /**
         * Sets from tours list Icon to Map.
         *
         * @param isListTours the is list tours
         */
        void setListMapIconToolBar(boolean isListTours);

        /**
         * hide application keyboard
         *
         * @param view the current view
         */
        void hideKeyboard(View view);

        /**
         * open url /lien
         * @param url string link
         */
        void openWebSite(String url);

        /**
         * Hide soft keyboard.
         *
         * @param view the view
         */
        void hideSoftKeyboard(View view);


        /**
         * Send email contact partner.
         *
         * @param stringEmail the string email
         */
        void sendPartnerEmail(String stringEmail);

        /**
         * Call hotel/partner.
         *
         * @param numberToCall the number to call
         */
        void callPhone(String numberToCall);

        /**
         * show open city
         *
         * @param lat Double
         * @param lng Double
         */
        void showGpsNavigationDialog(Double lat, Double lng);

        /**
         * show the itinerary dialog
         *
         * @param lat
         * @param lng
         * @param googleMapUri
         */
        void ClickIteneraire(Double lat, Double lng, String googleMapUri);

        /**
         * set toolbar visibility
         *
         * @param visibility visibility
         */
        void setToolbarVisibility(int visibility);

        /**
         * display security fragment
         *
         * @param title String
         * @param type int
         * @param securityContent String
         * @param isShortenLink Boolean
         */
        void displaySecurityFragment(String title, int type, String securityContent, boolean isShortenLink);

        /**
         * display terms of use fragment
         *
         * @param title String
         * @param type int
         * @param termsOfUseContent String
         * @param isShortenLink Boolean
         */
        void displayInformationFragment(String title, int type, String termsOfUseContent, boolean isShortenLink);

        /**
         * BaseActivity leaves this empty, so a host must override it for anything to be shown.
         */
        void displayHomeFragment();

        /**
         * display travels list
         *
         * @param isShortenLink Boolean
         * @param isViewChanged Boolean
         */
        void displayListHikesFragment(boolean isShortenLink, boolean isViewChanged);

        /**
         * Empty in BaseActivity as well, so a host must override it.
         */
        void displayLoginFragment();


        /**
         * display the list of the saved pdf files.
         *
         * @param isShortenLink Boolean
         */
        void displayListOfDownloadPdfFragment(boolean isShortenLink);

    }
}
