/*
 * Connects the download screen's views to fields of a DownloadFragment. bind finds each view by
 * resource id in the source, casts it to the field's type and stores it on the target, and unbind
 * sets those fields back to null. bind must run after the layout is inflated, and the fields can
 * only be used between bind and unbind.
 */
package com.dallevex.allibert.download.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.dallevex.allibert.R;

public class DownloadFragment$$ViewBinder<T extends com.dallevex.allibert.download.fragments.DownloadFragment>
  implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type there, stops binding at that view. The quoted text names the field in the failure's
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'sliderLayout'");
    target.sliderLayout = (SliderLayout) finder.castView(view, R.id.slider, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.download_title, "field 'downloadTitle'");
    target.downloadTitle = (TextView) finder.castView(view, R.id.download_title, "field 'downloadTitle'");
    view = finder.findRequiredView(source, R.id.download_progress_value, "field 'downloadProgressValue'");
    target.downloadProgressValue = (TextView) finder.castView(view, R.id.download_progress_value, "field 'downloadProgressValue'");
    view = finder.findRequiredView(source, R.id.download_progress_bar, "field 'downloadProgressBar'");
    target.downloadProgressBar = (ProgressBar) finder.castView(view, R.id.download_progress_bar, "field 'downloadProgressBar'");
    view = finder.findRequiredView(source, R.id.indicator_download, "field 'indicatorDownload'");
    target.indicatorDownload = (TextView) finder.castView(view, R.id.indicator_download, "field 'indicatorDownload'");
    // The cancel button is bound and also wired: a debouncing listener collapses rapid repeat
    // clicks and then calls onCancelDownloadPressed on the same target.
    view = finder.findRequiredView(source, R.id.download_cancel_button, "field 'downloadCancelButton' and method 'onCancelDownloadPressed'");
    target.downloadCancelButton = (TextView) finder.castView(view, R.id.download_cancel_button, "field 'downloadCancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelDownloadPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.operator_icon, "field 'operatorIcon'");
    target.operatorIcon = (ImageView) finder.castView(view, R.id.operator_icon, "field 'operatorIcon'");
    view = finder.findRequiredView(source, R.id.operator_name, "field 'operatorName'");
    target.operatorName = (TextView) finder.castView(view, R.id.operator_name, "field 'operatorName'");
    view = finder.findRequiredView(source, R.id.operator_layout, "field 'operatorLayout'");
    target.operatorLayout = (RelativeLayout) finder.castView(view, R.id.operator_layout, "field 'operatorLayout'");
  }
  
  /**
   * Clears only the nine field references; the click listener that bind set on the cancel button
   * stays on that view.
   */
  @Override
  public void unbind(T target) {
    target.sliderLayout = null;
    target.downloadTitle = null;
    target.downloadProgressValue = null;
    target.downloadProgressBar = null;
    target.indicatorDownload = null;
    target.downloadCancelButton = null;
    target.operatorIcon = null;
    target.operatorName = null;
    target.operatorLayout = null;
  }
}
