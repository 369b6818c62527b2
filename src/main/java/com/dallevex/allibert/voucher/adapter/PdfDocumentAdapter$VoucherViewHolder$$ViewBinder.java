/*
 * Connects a voucher data row's three views to its holder. bind finds each required view by id in
 * the source, casts it to the field's type and assigns it. unbind nulls the same three fields, so
 * the holder stops referencing those views.
 */
package com.dallevex.allibert.voucher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class PdfDocumentAdapter$VoucherViewHolder$$ViewBinder<T extends PdfDocumentAdapter.VoucherViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports the given field description when the id is absent from the row
    // layout, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.image, "field 'voucherImage'");
    target.voucherImage = finder.castView(view, R.id.image, "field 'voucherImage'");
    view = finder.findRequiredView(source, R.id.voucher_title, "field 'voucherTitle'");
    target.voucherTitle = finder.castView(view, R.id.voucher_title, "field 'voucherTitle'");
    view = finder.findRequiredView(source, R.id.content_description, "field 'contentDescription'");
    target.contentDescription = finder.castView(view, R.id.content_description, "field 'contentDescription'");
  }

  @Override
  public void unbind(T target) {
    target.voucherImage = null;
    target.voucherTitle = null;
    target.contentDescription = null;
  }
}
