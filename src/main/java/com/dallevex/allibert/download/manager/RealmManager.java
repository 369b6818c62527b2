/*
 * Shares one default Realm, opened when the single instance is created, for reading and clearing
 * stored Parcours objects. Every with overload ignores its argument and returns the same instance,
 * creating it on the first call. getInstance returns null until some with call has run. Because
 * Realm instances are bound to the thread that opened them, this instance is usable only on the
 * thread that first created it.
 */
package com.dallevex.allibert.download.manager;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.dallevex.allibert.model.Parcours;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class RealmManager {

    private static RealmManager instance;
    private final Realm realm;

    public RealmManager() {
        this.realm = Realm.getDefaultInstance();
    }

    public static RealmManager with(Fragment fragment) {

        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    public static RealmManager with(Activity activity) {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    public static RealmManager with(Application application) {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    public static RealmManager with() {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    public static RealmManager getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        realm.refresh();
    }

    /**
     * Removes every stored Parcours inside one write transaction; other stored types are
     * untouched.
     */
    public void clearAll() {

        realm.beginTransaction();
        realm.clear(Parcours.class);
        realm.commitTransaction();

    }

    /**
     * The ArrayList copies only the references; its elements stay managed objects tied to this
     * Realm and its thread.
     */
    public ArrayList<Parcours> geHikes(){
        RealmResults<Parcours> local_result = realm.where(Parcours.class).findAll();

        return new ArrayList<>(local_result);

    }

    /**
     * Returns the first Parcours whose "reference" equals the argument, or null when none matches.
     */
    public Parcours getHike(String hikeReference){

        Parcours hike = realm.where(Parcours.class)
                .equalTo("reference", hikeReference).findFirst();

        return hike;
    }


}
