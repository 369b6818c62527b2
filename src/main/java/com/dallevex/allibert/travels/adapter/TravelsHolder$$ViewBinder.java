/*
 * Fills the four view fields of a TravelsHolder from its row layout and clears them again.
 * ButterKnife.bind in the TravelsHolder constructor finds this class by its
 * TravelsHolder$$ViewBinder name.
 */
package com.dallevex.allibert.travels.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class TravelsHolder$$ViewBinder<T extends com.dallevex.allibert.travels.adapter.TravelsHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View travelNameView;
        // findRequiredView throws an error naming the quoted field if the layout lacks the id.
        // After bind, every field is therefore non-null.
        travelNameView = (View) finder.findRequiredView(source, R.id.travel_name, "field 'travelName'");
        // castView checks the found view's type and reports the same field name if the view is not
        // a TextView.
        target.travelName = (TextView) finder.castView(travelNameView, R.id.travel_name, "field 'travelName'");

        View travelCountryView;
        travelCountryView = (View) finder.findRequiredView(source, R.id.travel_country, "field 'travelCountry'");
        target.travelCountry = (TextView) finder.castView(travelCountryView, R.id.travel_country, "field 'travelCountry'");

        View travelDateView;
        travelDateView = (View) finder.findRequiredView(source, R.id.travel_date, "field 'travelDate'");
        target.travelDate = (TextView) finder.castView(travelDateView, R.id.travel_date, "field 'travelDate'");


        View checkTravelView;
        checkTravelView = (View) finder.findRequiredView(source, R.id.check_travel, "field 'checkTravel'");
        target.checkTravel = (ImageView) finder.castView(checkTravelView, R.id.check_travel, "field 'checkTravel'");

    }

    /**
     * Drops the four view references from the holder.
     */
    @Override public void unbind(T target) {

        target.travelName = null;

        target.travelCountry = null;

        target.travelDate = null;

        target.checkTravel = null;

    }
}
