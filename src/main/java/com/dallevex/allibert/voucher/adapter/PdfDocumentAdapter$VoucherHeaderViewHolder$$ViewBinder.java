/*
 * Holds the single text view of a voucher header row. bind looks up the required view with id
 * pdf_etape_number in the source, casts it and stores it on the holder, and unbind clears that
 * reference again.
 */
package com.dallevex.allibert.voucher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class PdfDocumentAdapter$VoucherHeaderViewHolder$$ViewBinder<T extends PdfDocumentAdapter.VoucherHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdf_etape_number, "field 'pdfEtapeNumber'");
    target.pdfEtapeNumber = finder.castView(view, R.id.pdf_etape_number, "field 'pdfEtapeNumber'");
  }

  @Override
  public void unbind(T target) {
    target.pdfEtapeNumber = null;
  }
}
