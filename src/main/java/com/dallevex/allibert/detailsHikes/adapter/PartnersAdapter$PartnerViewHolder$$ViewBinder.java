/*
 * Wires the eight text views of a partner row to a PartnerViewHolder. bind looks up each id in the
 * source, casts the view and assigns it to the matching field, and unbind sets all eight fields
 * back to null.
 */
package com.dallevex.allibert.detailsHikes.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class PartnersAdapter$PartnerViewHolder$$ViewBinder<T extends PartnersAdapter.PartnerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, so a row layout that lacks any of these ids fails
   * inside bind instead of leaving a null field. The quoted field name identifies the failing
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title_address, "field 'titledTxt'");
    target.titledTxt = finder.castView(view, R.id.txt_title_address, "field 'titledTxt'");
    view = finder.findRequiredView(source, R.id.txt_specialty_address, "field 'descriptionTxt'");
    target.descriptionTxt = finder.castView(view, R.id.txt_specialty_address, "field 'descriptionTxt'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.txt_address, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.txt_sub_address, "field 'subAddressTxt'");
    target.subAddressTxt = finder.castView(view, R.id.txt_sub_address, "field 'subAddressTxt'");
    view = finder.findRequiredView(source, R.id.txt_number_phone_address, "field 'numberPhoneTxt'");
    target.numberPhoneTxt = finder.castView(view, R.id.txt_number_phone_address, "field 'numberPhoneTxt'");
    view = finder.findRequiredView(source, R.id.txt_guide_me_address, "field 'guideMeTxt'");
    target.guideMeTxt = finder.castView(view, R.id.txt_guide_me_address, "field 'guideMeTxt'");
    view = finder.findRequiredView(source, R.id.txt_email_address, "field 'emailTxt'");
    target.emailTxt = finder.castView(view, R.id.txt_email_address, "field 'emailTxt'");
    view = finder.findRequiredView(source, R.id.txt_web_site_address, "field 'webSiteTxt'");
    target.webSiteTxt = finder.castView(view, R.id.txt_web_site_address, "field 'webSiteTxt'");
  }

  /**
   * Clearing the fields drops the holder's view references, so the holder must be bound again
   * before its fields are used.
   */
  @Override public void unbind(T target) {
    target.titledTxt = null;
    target.descriptionTxt = null;
    target.addressTxt = null;
    target.subAddressTxt = null;
    target.numberPhoneTxt = null;
    target.guideMeTxt = null;
    target.emailTxt = null;
    target.webSiteTxt = null;
  }
}
