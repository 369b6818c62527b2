/*
 * Binds the partner row's title text and type image into ListHikesModelAdapter.PartnerHolder, and
 * unbind sets both fields back to null.
 */
package com.dallevex.allibert.travels.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class ListHikesModelAdapter$PartnerHolder$$ViewBinder<T extends ListHikesModelAdapter.PartnerHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.txtTitlePartner = finder.castView((View) finder.findRequiredView(source, R.id.txt_title_partner, "field 'txtTitlePartner'"), R.id.txt_title_partner, "field 'txtTitlePartner'");
    // The id img_type_partners fills partnerTypeImg; a missing id or a view that is not an
    // ImageView makes bind fail.
    target.partnerTypeImg = finder.castView((View) finder.findRequiredView(source, R.id.img_type_partners, "field 'partnerTypeImg'"), R.id.img_type_partners, "field 'partnerTypeImg'");
  }

  @Override public void unbind(T target) {
    target.txtTitlePartner = null;
    target.partnerTypeImg = null;
  }
}
