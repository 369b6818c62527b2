/*
 * Connects DetailsPartnersFragment's view fields to the views of an inflated layout and releases
 * them again. bind looks up each required view by resource id in the source, casts it to the
 * field's type and stores it on the target. It also wires the navigation button's click to the
 * target's navigation method. unbind sets every one of those fields back to null, so bind must run
 * before the target touches them and they are null again after unbind.
 */
package com.dallevex.allibert.detailsHikes.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;

public class DetailsPartnersFragment$$ViewBinder<T extends com.dallevex.allibert.detailsHikes.fragment.DetailsPartnersFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the given description when the id
   * is absent from source, so a layout missing any of these ids stops binding at that view;
   * castView then checks the view against the field's type and reuses the description in its
   * error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field and id names need not match: toolbarNamePartener is filled from the view with id
    // toolbar_name_hike.
    target.toolbarNamePartener = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_name_hike, "field 'toolbarNamePartener'"), R.id.toolbar_name_hike, "field 'toolbarNamePartener'");
    target.webSiteTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_web_site, "field 'webSiteTxt'"), R.id.txt_web_site, "field 'webSiteTxt'");
    target.partnerPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.partners_picture, "field 'partnerPicture'"), R.id.partners_picture, "field 'partnerPicture'");
    target.partnersPictureLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.partners_picture_layout, "field 'partnersPictureLayout'"), R.id.partners_picture_layout, "field 'partnersPictureLayout'");
    target.partnersDescription = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.partners_description, "field 'partnersDescription'"), R.id.partners_description, "field 'partnersDescription'");
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    // The navigate button is fetched once into a local so the same view both fills btnNavigate and
    // receives the click listener, which is why its description names both the field and the
    // method.
    view = (View) finder.findRequiredView(source, R.id.btn_navigate, "field 'btnNavigate' and method 'navigation'");
    target.btnNavigate = (FloatingActionButton) finder.castView(view, R.id.btn_navigate, "field 'btnNavigate'");
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first, so a quick double tap calls target.navigation() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.navigation();
      }
    });
    target.hikeDateDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_date_details, "field 'hikeDateDetails'"), R.id.hike_date_details, "field 'hikeDateDetails'");
    target.hikeDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_date, "field 'hikeDate'"), R.id.hike_date, "field 'hikeDate'");
    target.thirdLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.third_linear, "field 'thirdLinear'"), R.id.third_linear, "field 'thirdLinear'");
    target.iconPartener = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_partener, "field 'iconPartener'"), R.id.icon_partener, "field 'iconPartener'");
    target.adressePartener = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.adresse_partener, "field 'adressePartener'"), R.id.adresse_partener, "field 'adressePartener'");
    target.posteCodePartener = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.poste_code_partener, "field 'posteCodePartener'"), R.id.poste_code_partener, "field 'posteCodePartener'");
    target.cityPartener = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city_partener, "field 'cityPartener'"), R.id.city_partener, "field 'cityPartener'");
    target.phonePartener = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_partener, "field 'phonePartener'"), R.id.phone_partener, "field 'phonePartener'");
    target.mailPartener = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mail_partener, "field 'mailPartener'"), R.id.mail_partener, "field 'mailPartener'");
    // viewParteners is declared as a plain View, so the result is stored without a castView step.
    target.viewParteners = (View) finder.findRequiredView(source, R.id.view_partener, "field 'viewParteners'");
  }

  /**
   * Clears every field that bind filled, the navigate button included; the click listener set in
   * bind stays on the view itself, only the fragment's reference is dropped.
   */
  @Override
  public void unbind(T target) {
    target.toolbarNamePartener = null;
    target.webSiteTxt = null;
    target.partnerPicture = null;
    target.partnersPictureLayout = null;
    target.partnersDescription = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.btnNavigate = null;
    target.hikeDateDetails = null;
    target.hikeDate = null;
    target.thirdLinear = null;
    target.iconPartener = null;
    target.adressePartener = null;
    target.posteCodePartener = null;
    target.cityPartener = null;
    target.phonePartener = null;
    target.mailPartener = null;
    target.viewParteners = null;
  }
}
