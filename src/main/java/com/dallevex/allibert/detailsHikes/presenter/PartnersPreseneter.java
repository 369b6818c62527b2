/*
 * Loads the partners stored for one hike from the default Realm, copies each into a new Partner
 * object and passes the copied list to the view. The copies are made before the Realm is closed,
 * because Realm's managed objects cannot be read once their instance is closed. The progress calls
 * forward to the view only when one was given.
 */
package com.dallevex.allibert.detailsHikes.presenter;

import android.util.Log;

import com.dallevex.allibert.detailsHikes.view.PartnersView;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PartnersPreseneter implements PartnersView.ActionPartnerByHike {

    public static final String TAG = "PartnersPreseneter";
    private PartnersView.PartnerByCoursesRemoteView partnerByCoursesRemoteView;

    public PartnersPreseneter(PartnersView.PartnerByCoursesRemoteView partnerByCoursesRemoteView) {
        this.partnerByCoursesRemoteView = partnerByCoursesRemoteView;
    }

    @Override
    public void showProgress() {
        if(partnerByCoursesRemoteView != null)
            partnerByCoursesRemoteView.showProgress();
    }

    @Override
    public void hideProgress() {
        if(partnerByCoursesRemoteView != null)
            partnerByCoursesRemoteView.hideProgress();
    }

    @Override
    public void getPartnerByHike(String hikeId) {

        Realm realm = Realm.getDefaultInstance();
        // Matches the "hikeId" field exactly; when no partner matches, an empty list still reaches
        // the view.
        RealmResults<Partner> results = realm.where(Partner.class).equalTo("hikeId",hikeId).findAll();

        List<Partner> list = new ArrayList<>();

        for( int i =0; i< results.size(); i++){

            Partner tmpPartner = results.get(i);
            Log.i(TAG, "getPartnerByHike: "+ results.get(i).getName());
            // Copies field by field into an unmanaged Partner, so a field added to Partner later
            // is lost here unless a matching setter call is added below.
            Partner partner = new Partner();

            partner.setPartnerId(tmpPartner.getPartnerId());
            partner.setName(tmpPartner.getName());
            partner.setType(tmpPartner.getType());
            partner.setTypeId(tmpPartner.getTypeId());
            partner.setPartnerDescription(tmpPartner.getPartnerDescription());

            partner.setAddress(tmpPartner.getAddress());
            partner.setPostCode(tmpPartner.getPostCode());
            partner.setCity(tmpPartner.getCity());

            partner.setLatitude(tmpPartner.getLatitude());
            partner.setLongitude(tmpPartner.getLongitude());

            partner.setPhone(tmpPartner.getPhone());
            partner.setEmail(tmpPartner.getEmail());
            partner.setWebsite(tmpPartner.getWebsite());

            partner.setPicturePinned(tmpPartner.getPicturePinned());
            partner.setPictureCircled(tmpPartner.getPictureCircled());

            list.add(partner);

        }

        // Unlike the progress methods, this call has no null check, so a view must have been
        // passed to the constructor before this method is used.
        partnerByCoursesRemoteView.displayPartnerByCoursesList(list);

        // Closed only after the view has received the detached copies; the query results are not
        // used after this point.
        realm.close();

    }
}
