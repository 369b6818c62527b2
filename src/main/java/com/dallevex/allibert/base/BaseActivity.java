/*
 * Hosts the app's fragments and serves as their OnBaseFragmentInteractionListener. It swaps
 * fragments in frame_home, drives the toolbar, drawer and progress widgets, and hands work to the
 * browser, mail, dialer and Google Maps. It also starts the messages service. Two permission flows
 * share state: callPhone keeps the number in partnerNumber and startMessagesService keeps the
 * travel id in messagesTravelId before asking, and onRequestPermissionsResult uses them once the
 * answer arrives. All view lookups assume the current content view contains the ids used;
 * findViewById returns null otherwise.
 */
package com.dallevex.allibert.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.fragments.LoginFragment;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.informations.InformationFragment;
import com.dallevex.allibert.informations.SecurityFragment;
import com.dallevex.allibert.messages.presenter.MessagesPresenter;
import com.dallevex.allibert.messages.service.MessagesService;
import com.dallevex.allibert.messages.view.MessagesView;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;
import com.dallevex.allibert.voucher.fragment.PdfDocumentFragment;
import com.dallevex.allibert.download.fragments.DownloadFragment;
import com.dallevex.allibert.travels.fragment.ListHikesFragment;
import com.dallevex.allibert.travels.fragment.TravelFragment;
import com.dallevex.sdknavigation.navigation.fragments.MpGoogleDirectionDialogFragment;

import java.util.List;

/**
 * The type Base activity.
 */
public class BaseActivity extends AppCompatActivity implements BaseFragment.OnBaseFragmentInteractionListener {

    /**
     * Trimmed number saved by callPhone while the CALL_PHONE permission is being asked, then read
     * by callPhonePartner.
     */
    String partnerNumber;
    /**
     * Travel whose messages startMessagesService watches once location has been answered.
     */
    int messagesTravelId;
    /**
     * Android calls this two-argument overload only for activities declared to persist across
     * reboots; otherwise the one-argument onCreate runs and the status bar is not made translucent
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setStatusBarTranslucent(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds or clears FLAG_TRANSLUCENT_STATUS on the window, so the status bar is drawn over the
     * content or not.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if(makeTranslucent == true)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setListMapIconToolBar(boolean show) {
        // show is the map mode: the icon then offers the list
        ((ImageView) findViewById(R.id.list_map_icon)).setImageResource(show ? R.drawable.ic_toolbar_list : R.drawable.ic_toolbar_map);
    }

    /**
     * The second argument is applied as the title's text colour.
     */
    @Override
    public void changeTitleToolBar(String title, final int iconBack) {
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        toolbarTitle.setTextColor(iconBack);
    }

    @Override
    public void displayBackOrDrawerIconToolBar(final boolean isDrawerIcon) {
        // Each call replaces the navigation listener, and the new one captures the isDrawerIcon
        // value of that call.
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        toolbar.setNavigationIcon(isDrawerIcon ? R.drawable.ic_drawer_menu : R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDrawerIcon) {
                    ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
                } else {
                    // as the Back key: the screen's own key listener sees it first
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    // A full down/up pair is sent because the activity's default Back handling
                    // acts on key up, after a tracked key down.
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            }
        });
    }

    @Override
    public void showListMapIconsTookBar(final int item) {
        // item is a View visibility constant (VISIBLE, INVISIBLE or GONE) and is applied as it is.
        findViewById(R.id.display_list).setVisibility(item);
    }

    @Override
    public void updateLoginState() {

    }

    @Override
    public void hideProgress() {
        // hideProgress and showProgress toggle the same main_progress view.
        findViewById(R.id.main_progress).setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void lockDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void openFragment(Fragment fragment, boolean addToBackStack) {

        // a transaction is fired when swapping fragments.. open a new one
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();


        // the class name is used as tag and back stack name
        String fragmentTag = fragment.getClass().getName();
        // Java evaluates the condition below as (not popped AND not attached) OR hikes list.
        // popBackStackImmediate is always tried first, and when it finds the tag it pops back to
        // that entry, which then shows the existing instance. Example: HomeFragment already on the
        // back stack is popped to, and nothing is committed. A hikes list is popped to and then
        // still replaced. A TravelFragment found attached is replaced anyway. Any other fragment
        // that is already attached gets no transaction.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Replace when the fragment could not be popped from the back stack and is not attached,
            // or when it is the hikes list
            if (!fragmentManager.popBackStackImmediate(fragmentTag, 0)
                    && (fragmentManager.findFragmentByTag(fragmentTag) == null
                    || !fragmentManager.findFragmentByTag(fragmentTag).isAdded())
                    || fragment.getClass().getName().equalsIgnoreCase(ListHikesFragment.class.getName())) {

                // replace the fragment to the container
                transaction.replace(R.id.frame_home, fragment, fragmentTag);
                // Replacement fades in. The tag passed to replace is what findFragmentByTag looks
                // up on later calls.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                // The back stack entry is named by the same tag, which lets a later
                // popBackStackImmediate(tag, 0) return to it.
                if (addToBackStack)
                    transaction.addToBackStack(fragmentTag);

                // commit throws IllegalStateException once the activity state is saved. The catch
                // below only prints the exception, so the fragment is not shown.
                transaction.commit();
            } else if (fragment.getClass().getName().equalsIgnoreCase(TravelFragment.class.getName())) {
                // replace the fragment to the container
                transaction.replace(R.id.frame_home, fragment, fragmentTag);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                if (addToBackStack)
                    transaction.addToBackStack(fragmentTag);

                transaction.commit();
            }

        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Works like openFragment with slide-up entry and slide-down pop-exit animations. Its
     * condition differs: a fragment found by tag counts as present even when it is not added, so
     * it is not replaced unless it is the hikes list or a TravelFragment.
     */
    public void openFragmentWithAnimation(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        String fragmentTag = fragment.getClass().getName();
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Replace when the fragment could not be popped from the back stack and is not attached,
            // or when it is the hikes list
            if (!fragmentManager.popBackStackImmediate(fragmentTag, 0)
                    && fragmentManager.findFragmentByTag(fragmentTag) == null
                    || fragment.getClass().getName().equalsIgnoreCase(ListHikesFragment.class.getName())) {

                // replace the fragment to the container
                transaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
                // setCustomAnimations must come before replace to apply to it.
                transaction.replace(R.id.frame_home, fragment, fragmentTag);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                if (addToBackStack)
                    transaction.addToBackStack(fragmentTag);

                transaction.commit();
            } else if (fragment.getClass().getName().equalsIgnoreCase(TravelFragment.class.getName())) {
                // replace the fragment to the container
                transaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down);
                transaction.replace(R.id.frame_home, fragment, fragmentTag);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                if (addToBackStack)
                    transaction.addToBackStack(fragmentTag);
                transaction.commit();
            }


        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Adds the fragment on top of whatever is in frame_home without removing it and without a tag,
     * so openFragment's tag lookups never find it.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (addToBackStack) transaction.addToBackStack(fragment.getClass().getName());
        transaction.add(R.id.frame_home, fragment);
        try {
            // A DownloadFragment is committed allowing state loss, so the add goes through even
            // after the state is saved, at the risk of being lost on restore. Other fragments
            // throw there, and the exception is only printed.
            if (fragment instanceof DownloadFragment) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void hideKeyboard(View v) {
        // The keyboard is only hidden when some view has focus, so it is hidden before the focus
        // is cleared.
        InputMethodManager mgr = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is read twice and is null when no view has focus; in that case only v is
        // cleared.
        if (getCurrentFocus() !=  null)
            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (v !=  null)
            v.clearFocus();

    }

    /**
     * title and message are string resource ids; the OK button only dismisses the dialog.
     */
    public void showAlert(int title, int message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(title))
                .setMessage(getResources().getString(message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void hideSoftKeyboard(View view) {
        // Uses the given view's window token and then makes the view non-focusable. Any exception,
        // including a null view, is swallowed, so the keyboard may stay open silently.
        try {
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.setFocusable(false);
        } catch (Exception exception) {

        }
    }

    @Override
    public void openWebSite(String address) {

        String url = address.trim();
        if(!url.contains("http"))
        {
            url="http://"+url;

        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void sendPartnerEmail(String email) {
        // The address becomes the scheme-specific part of a mailto URI, and the chooser is titled
        // "Email".
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));

        startActivity(Intent.createChooser(emailIntent, "Email"));
    }

    /**
     * ACTION_DIAL only opens the dialer, yet the call permission is still required here. If it is
     * granted later, onRequestPermissionsResult calls callPhonePartner with the number kept in
     * partnerNumber.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void callPhone(String phoneNumber) {

        Intent intent;
        String uri="tel:"+phoneNumber.trim();
        intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        // Although ACTION_DIAL is used, the dialer opens only once CALL_PHONE has been granted.
        int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            partnerNumber = phoneNumber.trim();
            // The request code is the one onRequestPermissionsResult matches to call
            // callPhonePartner.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, ApplicationStaticValues.REQUEST_PERMISSION_CALL_PHONE);
        } else {
            startActivity(intent);
        }
    }

    @SuppressLint("MissingPermission")
    public void callPhonePartner() {
        // Unlike callPhone, this places the call directly with ACTION_CALL, using the number saved
        // earlier.
        Intent callIntent = new Intent(Intent.ACTION_CALL);

        callIntent.setData(Uri.parse("tel:" + partnerNumber));

        int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

        // Checked again so a missing grant returns quietly instead of letting startActivity fail.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ApplicationStaticValues.REQUEST_PERMISSION_CALL_PHONE) {
            // Exactly one granted result is required. A cancelled request yields empty arrays and
            // is ignored like a denial.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhonePartner();
            } else
            {
                return;
            }
        } else if (requestCode == 4) {
            // The service starts whatever the answer was, with the travel id from the last
            // startMessagesService call.
            startService(new Intent(this, MessagesService.class).putExtra(ApplicationStaticValues.TRAVEL_ID_INTENT, messagesTravelId));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showGpsNavigationDialog(Double lat, Double lng) {
        // When Google Maps is present, its direction dialog receives the coordinates under "lat"
        // and "long". Otherwise an alert's OK button opens the Maps page in the store.
        if (isGoogleMapsInstalled() == true) {
            FragmentManager fm = getSupportFragmentManager();
            MpGoogleDirectionDialogFragment googleDirectionDialogFragmentss =
                    new MpGoogleDirectionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", lat);
            bundle.putDouble("long", lng);
            googleDirectionDialogFragmentss.setArguments(bundle);

            // The dialog is shown with an empty tag, so it cannot be found again by tag.
            googleDirectionDialogFragmentss.show(fm, "");

        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.install_google_map))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent viewIntent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=com.google.android.apps.maps"));
                            startActivity(viewIntent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    public  boolean isGoogleMapsInstalled()
    {
        try
        {
            // A NameNotFoundException from the lookup means Maps is not installed.
            getApplicationContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Same flow as showGpsNavigationDialog, but the direction dialog also receives googleMapUri
     * under "name".
     */
    @Override
    public void ClickIteneraire(Double lat, Double lng,String googleMapUri) {
        if ( isGoogleMapsInstalled() == true  ) {
            FragmentManager fm = getSupportFragmentManager();
            MpGoogleDirectionDialogFragment googleDirectionDialogFragmentss =
                    new MpGoogleDirectionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", lat);
            bundle.putDouble("long", lng);
            bundle.putString("name", googleMapUri);
            googleDirectionDialogFragmentss.setArguments(bundle);

            googleDirectionDialogFragmentss.show(fm, "");
        }
        else
        {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.install_google_map))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent viewIntent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=com.google.android.apps.maps"));
                            startActivity(viewIntent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void startMessagesService(int pk) {
        // Stored before any permission request, because the answer arrives later in
        // onRequestPermissionsResult, which reads it back.
        messagesTravelId = pk;
        // The service listens to GPS only if location is granted when it starts: on a new install it
        // is asked first, and the service starts on the answer (request code 4).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
        } else {
            startService(new Intent(this, MessagesService.class).putExtra(ApplicationStaticValues.TRAVEL_ID_INTENT, pk));
        }
    }

    @Override
    public void displayListHikesFragment(boolean addBackStack, boolean showMap) {
        // openFragment always replaces a hikes list, so each call shows a new instance built with
        // showMap.
        openFragment(ListHikesFragment.newInstance(showMap), addBackStack);
    }
    /**
     * The messages icon shows a dot while a dated message that is due has not been read.
     */
    @Override
    public void showMessageNotReaden() {
        // Loads the messages of the travel id stored by LoginManager and sets the dot in the
        // callback. The anonymous view ignores progress calls, and a failure hides the dot.
        new MessagesPresenter(new MessagesView.TravelMessageRemoteView() {
            @Override
            public void onTravelMessageSuccess(List<TravelMessage> travelMessages) {
                boolean notRead = false;
                for (TravelMessage message : travelMessages) {
                    // |= keeps notRead true once any message matches, and the loop scans all
                    // messages. getDateMessage() is read as seconds; for example, 1000 becomes
                    // 1,000,000 ms, which is already past, so an unread dated message with that
                    // value shows the dot. 1000L forces long arithmetic.
                    notRead |= !message.isLu() && message.getTypeMessage().equalsIgnoreCase(ApplicationStaticValues.TYPE_MESSAGE_DATE)
                            && message.getDateMessage() * 1000L < System.currentTimeMillis();
                }
                findViewById(R.id.messages_not_read).setVisibility(notRead ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTravelMessageFailure() {
                findViewById(R.id.messages_not_read).setVisibility(View.GONE);
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }
        }).getAllTravelMessageFromRealm(LoginManager.getCurrentUserTravelId(this));
    }
    @Override
    public void setHomeIcons(boolean showHome) {
        // setHomeIcons maps true to VISIBLE and false to GONE.
        findViewById(R.id.home_icon).setVisibility(showHome ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        // visibility is a View constant applied as it is.
        findViewById(R.id.main_toolbar).setVisibility(visibility);
    }

    @Override
    public void displaySecurityFragment(String title, int type, String information, boolean addBackStack) {
        openFragment(SecurityFragment.newInstance(title, type, information), addBackStack);
    }
    @Override
    public void displayInformationFragment(String title, int type, String information, boolean addBackStack) {
        // addBackStack is also passed into InformationFragment.newInstance, so the fragment
        // receives it as an argument.
        openFragment(InformationFragment.newInstance(title, type, information, addBackStack), addBackStack);
    }
    @Override
    public void displayHomeFragment() {
        // Home is the root of the downloaded travel's screens: Back from it leaves the app
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // After the pop, openFragment finds nothing on the stack. If a HomeFragment was the root
        // and is still attached under its tag, it is kept as it is; otherwise the new one replaces
        // the container.
        openFragment(HomeFragment.newInstance(), false);
    }
    @Override
    public void displayLoginFragment() {
        // Opened without a back stack entry, so it cannot be popped to later.
        openFragment(LoginFragment.newInstance(), false);
    }
    @Override
    public void displayListOfDownloadPdfFragment(boolean addToBackStack) {
        // The flag only decides whether the PDF list gets a back stack entry.
        openFragment(PdfDocumentFragment.newInstance(), addToBackStack);
    }
}
