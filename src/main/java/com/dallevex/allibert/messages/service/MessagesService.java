/*
 * Background service that delivers a travel's stored messages on two triggers: being near a
 * position, checked on each GPS fix, and elapsed time, checked by a repeating timer.
 * onStartCommand loads detached copies of the travel's messages into myList, which both the
 * location callback and the timer task scan and update. When a message's trigger fires, it is
 * marked passed in memory and in Realm, so later scans skip it. A local broadcast then tells
 * listeners how many fired. Geo messages that fire are rewritten in Realm as date messages stamped
 * with the current time.
 */
package com.dallevex.allibert.messages.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MessagesService extends Service implements LocationListener {

    /* geo*/
    Location locationMessage;
    /**
     * Coordinates of the last GPS fix, stored by onLocationChanged.
     */
    double latitude;
    double longitude;
    private LocationManager locationManager;
    /**
     * Working copy shared by onLocationChanged and the timer task. It is replaced on each start
     * command that carries extras, which resets the in-memory passed flags to what Realm holds.
     */
    public List<TravelMessage> myList = new ArrayList<>();
    private int travelId;

    /* timer*/
    public final int notify = 10000;
    /**
     * Created along with the service object; the timer task posts to it so the scan runs on this
     * handler's thread rather than on the Timer's own thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    /**
     * Number of messages fired during the current scan; each scan, by either trigger, resets it to
     * zero first.
     */
    private int messagePassed = 0;
    private String TAG = MessagesService.class.getName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind: ");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");
        // A start without extras leaves the list, the timer and travelId as they were.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            travelId = extras.getInt("travelId");
            Log.i(TAG, "onStartCommand: " + travelId);
            // Realm is read again on each start, so messages already passed there come back with
            // passed set and do not fire a second time.
            myList = getAllTravelMessageFromRealm(travelId);
            if (!myList.isEmpty()) {
                // Cancelling the earlier timer keeps a restart from running two date scans in
                // parallel over the same list.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                mTimer.scheduleAtFixedRate(new TimeDisplay(), 500, notify);
                locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                // If neither fine nor coarse location permission is granted, no updates are
                // requested and only the timer trigger works. Otherwise GPS fixes arrive at most
                // every 1000 ms, with no minimum distance.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate: ");
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        // This registration happens before any start command, so fixes that arrive first find
        // myList empty and fire nothing.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: Service is Destroyed");
        // Both the timer and the location updates are stopped, so neither trigger keeps touching
        // myList after the service ends.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if(locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Log.i(TAG, "onLocationChanged: " + myList.size() + location);
        String toastMessage = "";
        messagePassed = 0;
        // Only messageGeo entries are tested. The distance in metres is rounded before the
        // comparison, so 149.6 m counts as 150 and fires when triggerDistance is 150 or more.
        for (TravelMessage travelMessage : myList) {
            if (travelMessage.getTypeMessage().equals("messageGeo")) {
                locationMessage = new Location("messGeo");
                locationMessage.setLatitude(travelMessage.getLatitude());
                locationMessage.setLongitude(travelMessage.getLongitude());
                if (Math.round(location.distanceTo(locationMessage)) <= travelMessage.getTriggerDistance()) {
                    // The in-memory passed flag stops a message from firing again on the next fix,
                    // because the list copy keeps its messageGeo type.
                    if (!travelMessage.isPassed()) {
                        toastMessage += travelMessage.getMessage() + "\n";
                        messagePassed++;
                        travelMessage.setPassed(true);
                        Realm realmTransation = Realm.getDefaultInstance();
                        // The stored record is fetched by idMessage and rewritten as a
                        // messageDater dated now in epoch seconds, so a later reload treats it as
                        // an already passed date message.
                        TravelMessage travelMessageRepo = realmTransation.where(TravelMessage.class).equalTo("idMessage", travelMessage.getIdMessage()).findFirst();
                        realmTransation.beginTransaction();
                        travelMessageRepo.setPassed(true);
                        travelMessageRepo.setTypeMessage("messageDater");
                        travelMessageRepo.setDateMessage(System.currentTimeMillis() / 1000);
                        realmTransation.copyToRealmOrUpdate(travelMessageRepo);
                        realmTransation.commitTransaction();
                        realmTransation.close();
                    }
                }
            }
        }
        if (messagePassed > 0) {
            Intent intent = new Intent("custom-event-name");
            intent.putExtra("message", "Vous avez un nouveau message Géolocalisé");
            // With travelId 0 nothing is broadcast, although the Realm writes above have already
            // been made.
            if (travelId != 0) {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        }

        Log.i("test_geo", toastMessage + " \n");
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    class TimeDisplay extends TimerTask {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String toastMessage = "";
                    messagePassed = 0;
                    for (TravelMessage dater : myList) {
                        if (dater.getTypeMessage().equals("messageDater")) {
                            // Shifts dateMessage, in seconds, by the device zone's current offset,
                            // daylight saving included: the signed offset is taken off.
                            // At UTC+2 the offset is 7200, so 1,700,007,200 becomes
                            // 1,700,000,000; at UTC-5 it is -18000, so 18,000 are added.
                            long offsetDevice = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
                            long timeUTC = dater.getDateMessage() - offsetDevice;
                            long timestampInserted = timeUTC * 1000;
                            // The shifted seconds are turned into milliseconds to compare with the
                            // clock; a message fires once that moment is in the past and it is not
                            // yet passed.
                            if (timestampInserted < System.currentTimeMillis()) {
                                if (!dater.isPassed()) {
                                    toastMessage += dater.getMessage() + " " + getDate(timestampInserted) + "\n";
                                    messagePassed++;
                                    dater.setPassed(true);
                                    Realm realmTransation = Realm.getDefaultInstance();
                                    TravelMessage travelMessage = realmTransation.where(TravelMessage.class).equalTo("idMessage", dater.getIdMessage()).findFirst();
                                    realmTransation.beginTransaction();
                                    travelMessage.setPassed(true);
                                    // The shifted timeUTC is saved back, so the stored date
                                    // changes when the message fires. Passed is saved in the same
                                    // transaction, so this path never shifts a record twice.
                                    travelMessage.setDateMessage(timeUTC);
                                    realmTransation.copyToRealmOrUpdate(travelMessage);
                                    realmTransation.commitTransaction();
                                    realmTransation.close();
                                }
                            }
                        }
                    }

                    if (messagePassed > 0) {
                        Intent intent = new Intent("custom-event-name");
                        // Unlike the geo broadcast, this one carries the count and an isDate flag
                        // set to true.
                        intent.putExtra("message", "Vous avez " + messagePassed + " nouveaux messages");
                        intent.putExtra("isDate", true);
                        if (travelId != 0) {
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                    }
                    Log.i("test_timer", toastMessage + " \n");
                }
            });
        }
    }

    /**
     * Formats a millisecond time as day/month/year hour:minute in the device's default zone, and
     * returns "xx" if formatting throws.
     */
    private String getDate(long time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            return sdf2.format(new Date(time));
        } catch (Exception e) {
            return "xx";
        }
    }

    /**
     * Loads the travel's messages from the default Realm as unmanaged copies, so the list stays
     * usable after the Realm is closed. Returns an empty list when nothing matches.
     */
    public List<TravelMessage> getAllTravelMessageFromRealm(int travelId) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<TravelMessage> realmResults = realm.where(TravelMessage.class)
                .equalTo("travelId", travelId)
                .findAll();

        TravelMessage travelMessage;
        List<TravelMessage> TravelMessageList = new ArrayList<>();

        if (realmResults != null && !realmResults.isEmpty()) {

            for (int i = 0; i < realmResults.size(); i++) {

                travelMessage = realmResults.get(i);

                Log.i("getAllTravelMessage", "getPartnerByHike: " + realmResults.get(i));

                TravelMessage travelMessageNew = new TravelMessage();

                travelMessageNew.setIdMessage(travelMessage.getIdMessage());
                travelMessageNew.setTravelId(travelMessage.getTravelId());
                travelMessageNew.setTravelType(travelMessage.getTravelType());
                travelMessageNew.setMessage(travelMessage.getMessage());
                travelMessageNew.setPartnerId(travelMessage.getPartnerId());
                travelMessageNew.setDateMessage(travelMessage.getDateMessage());
                travelMessageNew.setLatitude(travelMessage.getLatitude());
                travelMessageNew.setLongitude(travelMessage.getLongitude());
                travelMessageNew.setTriggerDistance(travelMessage.getTriggerDistance());
                travelMessageNew.setTriggerTime(travelMessage.getTriggerTime());
                travelMessageNew.setTypeMessage(travelMessage.getTypeMessage());
                travelMessageNew.setPassed(travelMessage.isPassed());
                travelMessageNew.setLu(travelMessage.isLu());

                TravelMessageList.add(travelMessageNew);
            }
        }
        realm.close();
        return TravelMessageList;
    }
}
