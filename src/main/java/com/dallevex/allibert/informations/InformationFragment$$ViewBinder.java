/*
 * Binds the information fragment's views and click handlers from a layout, and releases them
 * again. bind looks up each required view by id, casts it into the matching target field, and sets
 * debouncing click listeners on the document and emergency buttons that call the target's methods.
 * unbind nulls the same four fields.
 */
package com.dallevex.allibert.informations;

import android.view.View;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class InformationFragment$$ViewBinder<T extends com.dallevex.allibert.informations.InformationFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.travel_description, "field 'travelDescription'");
    target.travelDescription = finder.castView(view, R.id.travel_description, "field 'travelDescription'");
    view = finder.findRequiredView(source, R.id.document_button, "field 'documentButton' and method 'thirdSectionNavigation'");
    target.documentButton = finder.castView(view, R.id.document_button, "field 'documentButton'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers one
    // navigation.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.thirdSectionNavigation();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_urgence_information, "field 'btnUrgenceInformation' and method 'securityInformation'");
    target.btnUrgenceInformation = finder.castView(view, R.id.btn_urgence_information, "field 'btnUrgenceInformation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.securityInformation();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears every field that bind assigned, so the fragment holds no views after its layout is
   * gone.
   */
  @Override public void unbind(T target) {
    target.travelDescription = null;
    target.documentButton = null;
    target.btnUrgenceInformation = null;
    target.toolbar = null;
  }
}
