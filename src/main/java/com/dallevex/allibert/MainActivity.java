/*
 * Runs the app's single activity. onCreate wires the drawer items, the toolbar's messages and home
 * icons, a lifecycle watcher for the inbox dialog and a local broadcast receiver for message
 * pop-ups, then picks a first screen only on a fresh start. The fragment listener callbacks it
 * implements turn each screen's request into an inherited openFragment or addFragment call, or
 * into an outside intent (web page, e-mail, PDF viewer). openSdkNavigation copies a hike, its
 * partners and the stored settings into the SDK's model, registers this activity as the SDK's
 * listener, stores the model in MpSdkSingleton and starts MpMainActivity with the id it returns.
 */
package com.dallevex.allibert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dallevex.allibert.authentification.fragments.LoginFragment;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseActivity;
import com.dallevex.allibert.base.BaseManager;
import com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment;
import com.dallevex.allibert.detailsHikes.fragment.DetailsPartnersFragment;
import com.dallevex.allibert.download.fragments.DownloadFragment;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.informations.InformationFragment;
import com.dallevex.allibert.informations.SecurityFragment;
import com.dallevex.allibert.messages.fragment.MessagesListFragment;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.model.Partners;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;
import com.dallevex.allibert.requests.vouchers.model.VoucherContent;
import com.dallevex.allibert.settings.fragment.SettingsFragment;
import com.dallevex.allibert.settings.manager.SettingsManager;
import com.dallevex.allibert.settings.model.Settings;
import com.dallevex.allibert.travels.fragment.ListHikesFragment;
import com.dallevex.allibert.travels.fragment.TravelFragment;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.voucher.fragment.PdfDocumentFragment;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;
import com.dallevex.sdknavigation.navigation.models.MpPartners;
import com.dallevex.sdknavigation.navigation.models.MpSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: hosts every screen of the app in R.id.frame_home, with the toolbar, the drawer and
 * the progress view the fragments drive, and opens the navigation SDK for a hike.
 */
public class MainActivity extends BaseActivity implements LoginFragment.OnLoginFragmentListener,
        TravelFragment.OnTravelFragmentInteractionListener, DownloadFragment.OnDownloadFragmentInteractionListener,
        HomeFragment.OnHomeFragmentInteractionListener, ListHikesFragment.OnListHikesFragmentInteractionListener,
        DetailsHikesFragment.OnDetailsFragmentInteractionListener,
        DetailsPartnersFragment.OnDetailsPartnersFragmentInteractionListener,
        InformationFragment.OnInformationFragmentInteractionListener,
        SecurityFragment.OnSecurityFragmentInteractionListener, PdfDocumentFragment.OnListFragmentInteractionListener,
        MessagesListFragment.OnFragmentMessagesInteractionListener,
        SettingsFragment.OnSettingFragmentInteractionListener,
        MpSdkNavigationInteraction.onSdkNavigationInteraction {

    /**
     * Log tag used by the four SDK callbacks at the end of the class.
     */
    private static final String TAG = "MainActivity";

    /**
     * MessagesService announces the messages that became due or near.
     */
    private final BroadcastReceiver messagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog's text is the MESSAGE_KEY extra of the broadcast, and each broadcast
            // opens its own dialog, so several broadcasts in a row stack several dialogs.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(R.string.action_message)
                    .setMessage(intent.getStringExtra(ApplicationStaticValues.MESSAGE_KEY))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            // The unread marker is refreshed right away, because a message has just been
            // announced.
            showMessageNotReaden();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The documents and settings fragments are created once here, and that same instance is
        // handed to openFragment on every tap of their item.
        setDrawerItem(R.id.drawer_messages, null);
        setDrawerItem(R.id.drawer_documents, PdfDocumentFragment.newInstance());
        setDrawerItem(R.id.drawer_information, null);
        setDrawerItem(R.id.drawer_settings, SettingsFragment.newInstance());
        // The toolbar's messages icon opens the same inbox dialog as the drawer's messages item.
        findViewById(R.id.messages_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMessages();
            }
        });
        // The home icon goes straight to HomeFragment, whatever displayFirstScreen would choose.
        findViewById(R.id.home_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayHomeFragment();
            }
        });
        // the inbox shows over a screen and sets the toolbar for itself: once closed, the screen's
        // toolbar comes back and the dot follows the messages read
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // The toolbar title as it was just before the inbox attached, put back when the inbox
            // detaches.
            private CharSequence title;
            // Visibility constant (VISIBLE, INVISIBLE or GONE) of display_list saved at the same
            // moment, restored at detach.
            private int listMap;

            @Override
            public void onFragmentAttached(FragmentManager fm, android.support.v4.app.Fragment f, Context context) {
                // Only the inbox is watched; other fragments attach and detach without touching
                // the saved values.
                if (f instanceof MessagesListFragment) {
                    title = ((TextView) findViewById(R.id.toolbar_title)).getText();
                    listMap = findViewById(R.id.display_list).getVisibility();
                }
            }

            @Override
            public void onFragmentDetached(FragmentManager fm, android.support.v4.app.Fragment f) {
                if (f instanceof MessagesListFragment) {
                    ((TextView) findViewById(R.id.toolbar_title)).setText(title);
                    findViewById(R.id.display_list).setVisibility(listMap);
                    // Checked again on close, since the inbox may have marked messages as read
                    // while it was open.
                    showMessageNotReaden();
                }
            }
        }, false);
        // Registered here and removed in onDestroy, so pop-ups are received for the activity's
        // whole life, not only while it is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(messagesReceiver,
                new IntentFilter(ApplicationStaticValues.MESSAGE_KEY_POPUP));
        // The drawer header is set before any screen is chosen, so it is right whichever screen
        // comes first.
        updateLoginState();
        // On recreation the FragmentManager restores the screens itself, so the first screen is
        // only chosen on a fresh start and a restored back stack is kept.
        if (savedInstanceState == null) {
            displayFirstScreen();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot show a dialog on a finishing
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messagesReceiver);
        super.onDestroy();
    }

    /**
     * Login while nobody is signed in, the travels while no travel is downloaded, else the travel's
     * screens as at the end of a download.
     */
    private void displayFirstScreen() {
        if (!LoginManager.isConnected(this)) {
            displayLoginFragment();
        } else if (LoginManager.getCurrentUserTravelId(this) == 0 || !BaseManager.with(this).getFirstInstall()) {
            displayTravelsFragment(LoginManager.getCurrentUserId(this));
        } else if (LoginManager.getInstance().getCurrentEntityContent(this) != null) {
            displayListHikesFragment(true, true);
        } else {
            // Reached when signed in with a travel but no stored entity content.
            displayHomeFragment();
        }
    }

    /**
     * The drawer's items open the screens nothing else opens; null stands for the ones built when
     * tapped.
     */
    private void setDrawerItem(final int id, final android.support.v4.app.Fragment fragment) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                // The branch is chosen by the id; only ids other than messages and information use
                // the fragment passed in.
                if (id == R.id.drawer_messages) {
                    displayMessages();
                } else if (id == R.id.drawer_information) {
                    // Built on each tap from the current user and travel ids, so it follows a
                    // change of travel; the entity id comes from a string resource.
                    displayInformationFragment(LoginManager.getCurrentUserId(MainActivity.this),
                            LoginManager.getCurrentUserTravelId(MainActivity.this), getString(R.string.entity_Id), true);
                } else {
                    openFragment(fragment, true);
                }
            }
        });
    }

    /**
     * Shown as a dialog over the current screen instead of through openFragment, so the screen
     * beneath stays and the lifecycle callbacks in onCreate restore its toolbar on close.
     */
    private void displayMessages() {
        MessagesListFragment.newInstance().show(getSupportFragmentManager(), MessagesListFragment.class.getName());
    }

    @Override
    public void updateLoginState() {
        // The header falls back to the app name when the current travel id finds no travel.
        Travel travel = LoginManager.getCurrentUserTravel(LoginManager.getCurrentUserTravelId(this), this);
        ((TextView) findViewById(R.id.drawer_travel)).setText(travel != null ? travel.getTitle() : getString(R.string.app_name));
    }

    @Override
    public void displayTravelsFragment(String userId) {
        openFragment(TravelFragment.newInstance(userId), true);
    }

    @Override
    public void OpenUrlForgetPassword(String url) {
        openWebSite(url);
    }

    @Override
    public void openCgu() {
        openWebSite(ApplicationStaticValues.CGU_URL);
    }

    @Override
    public void displayDownloadFragment(ArrayList<Parcours> parcoursList, Travel travel, String urlTravelZip) {
        // on the back stack: a cancel or an error leaves it through onBackPressed
        addFragment(DownloadFragment.newInstance(parcoursList, travel, urlTravelZip), true);
    }

    @Override
    public void displayDetailsHikes(Parcours hike) {
        openFragment(DetailsHikesFragment.newInstance(hike), true);
    }

    @Override
    public void displayPartnerDetails(Partners partner) {
        openFragment(DetailsPartnersFragment.newInstance(partner), true);
    }

    @Override
    public void clickMail(String email) {
        // sendPartnerEmail and openWebSite are inherited helpers; clickSite below goes through the
        // same openWebSite.
        sendPartnerEmail(email);
    }

    @Override
    public void clickSite(String website) {
        openWebSite(website);
    }

    /**
     * Opens the voucher's PDF, downloaded to <download path><travelId>/pdf/.
     */
    @Override
    public void onListFragmentInteraction(VoucherContent voucher) {
        // The suffix is added only when missing and the check is case sensitive: "Voucher" becomes
        // "Voucher.pdf", "Voucher.pdf" stays, "Voucher.PDF" becomes "Voucher.PDF.pdf".
        String name = voucher.getVoucherName().endsWith(".pdf") ? voucher.getVoucherName() : voucher.getVoucherName() + ".pdf";
        // For travel id 12 and "Voucher" the file is <download path>12/pdf/Voucher.pdf.
        File pdf = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + voucher.getTravelId() + "/pdf/" + name);
        // The authority must match a FileProvider registered as <package>.provider whose paths
        // include the download folder, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdf);
        // The read grant lets the PDF app open the content URI without having its own access to
        // the file.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * Completes the model DetailsHikesFragment prepared and starts the navigation SDK on it.
     */
    @Override
    public void openSdkNavigation(Parcours hikes, MpNavigationModel mpNavigationModel) {
        // Stays empty when the hike has no partner list, so MpHike gets an empty list rather than
        // null.
        List<MpPartners> partners = new ArrayList<>();
        if (hikes.getPartnersList() != null) {
            for (Partner partner : hikes.getPartnersList()) {
                MpPartners mpPartner = new MpPartners();
                mpPartner.setId(partner.getPartnerId());
                mpPartner.setCellType(partner.getCellType());
                mpPartner.setName(partner.getName());
                mpPartner.setDescription(partner.getPartnerDescription());
                mpPartner.setAddress(partner.getAddress());
                mpPartner.setPostCode(partner.getPostCode());
                mpPartner.setCity(partner.getCity());
                mpPartner.setPhone(partner.getPhone());
                mpPartner.setEmail(partner.getEmail());
                mpPartner.setWebsite(partner.getWebsite());
                mpPartner.setPicturePinned(partner.getPicturePinned());
                mpPartner.setPicturePinnedFromId(partner.getPicturePinned());
                mpPartner.setLatitude(partner.getLatitude());
                mpPartner.setLongitude(partner.getLongitude());
                partners.add(mpPartner);
            }
        }
        // The constructor takes the values by position: reference, name, visibility, length in
        // metres, duration in minutes, travel id, picture URL, partners.
        mpNavigationModel.setNavigationHike(new MpHike(hikes.getReference(), hikes.getName(), hikes.getVisibility(),
                hikes.getLengthInMetres(), hikes.getDurationInMinutes(), hikes.getTravelId(), hikes.getPictureUrl(), partners));
        Settings settings = SettingsManager.getAllSettings(this);
        MpSettings mpSettings = new MpSettings(settings.getDuration(), settings.isAutoCloseEnabled(),
                settings.isAudioEnabled(), settings.isSleepEnabled(), settings.getDistanceHorsTraceSettings());
        // the constructor leaves the connection mode out
        mpSettings.setWhichConnectionMode(settings.getWhichConnectionMode());
        mpNavigationModel.setMpSettings(mpSettings);
        mpNavigationModel.setDistanceHorsTraceOne(settings.getDistanceHorsTraceSettings());
        // The second off-track distance is 1.75 times the setting, truncated to int: a setting of
        // 100 gives 100 and 175, a setting of 50 gives 50 and 87 (87.5 cut down).
        mpNavigationModel.setDistanceHorsTraceTwo((int) (settings.getDistanceHorsTraceSettings() * 1.75));
        mpNavigationModel.setPackageName(getPackageName());
        mpNavigationModel.setDownloadPath(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH);
        mpNavigationModel.setSecurityInformation(LoginManager.getSecurityInformation(this));
        mpNavigationModel.setCguUrl(ApplicationStaticValues.CGU_URL);
        mpNavigationModel.setAppName(getString(R.string.app_name));
        mpNavigationModel.setTravelApplication(true);
        mpNavigationModel.setUserId(LoginManager.getCurrentUserId(this));
        // The listener is set before the SDK activity starts, so its first callbacks already reach
        // this activity.
        MpSdkNavigationInteraction.getINSTANCE().setSdkNavigationInteractionListener(this);
        // The intent carries only the id setNavigationModel returned, not the model itself.
        int id = MpSdkSingleton.get().setNavigationModel(mpNavigationModel);
        startActivity(new Intent(this, MpMainActivity.class).putExtra(MpApplicationStaticValues.SDK_MODEL, id));
    }

    /**
     * All four SDK callbacks in this class only write a line to the log.
     */
    @Override
    public void onSendChrono(long timestamp, String travelID) {
        Log.i(TAG, "chrono " + timestamp + " travel " + travelID);
    }

    @Override
    public void onSendTrackEventAnalytics(String tracker, String viewType, String viewTitle) {
        Log.i(TAG, "event " + tracker + " " + viewType + " " + viewTitle);
    }

    @Override
    public void onSendTrackScreenViewAnalytics(String tracker) {
        Log.i(TAG, "screen " + tracker);
    }

    @Override
    public void onSendRealTimeTracking(double lat, double lng, String date, int timestamp) {
        Log.i(TAG, "position " + lat + "," + lng + " " + date);
    }
}
