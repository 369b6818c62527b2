/*
 * Looks up the header row's partner_type_name view in the given source, casts it and stores it in
 * the holder's partnerTypeName field; unbind clears that field back to null so the holder no
 * longer references the view.
 */
package com.dallevex.allibert.detailsHikes.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class PartnersAdapter$HeaderViewHolder$$ViewBinder<T extends PartnersAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.partner_type_name, "field 'partnerTypeName'");
    target.partnerTypeName = finder.castView(view, R.id.partner_type_name, "field 'partnerTypeName'");
  }

  @Override public void unbind(T target) {
    target.partnerTypeName = null;
  }
}
