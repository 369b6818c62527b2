/*
 * Wires the settings layout into a SettingsFragment. bind looks up each required view by id in the
 * given source, casts it to the field's type and stores it on the fragment. For the sleep, audio
 * and save views it also installs a click listener that forwards to the fragment's setSleep,
 * setAudio and saveSettings. unbind clears every field that bind set, so it pairs with an earlier
 * bind on the same target.
 */
package com.dallevex.allibert.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these ids cannot be bound; the same View is then reused for the cast and for
    // the listener.
    view = finder.findRequiredView(source, R.id.sleep_check, "field 'sleepCheck' and method 'setSleep'");
    target.sleepCheck = (ImageView) finder.castView(view, R.id.sleep_check, "field 'sleepCheck'");
    // ButterKnife's debouncing listener ignores clicks that arrive while a previous one is still
    // being handled, so one tap toggles the sleep setting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSleep();
      }
    });
    view = finder.findRequiredView(source, R.id.audio_check, "field 'audioCheck' and method 'setAudio'");
    target.audioCheck = (ImageView) finder.castView(view, R.id.audio_check, "field 'audioCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setAudio();
      }
    });
    // The three connection-mode views get no listener here; the fragment attaches its own click
    // handlers to them after binding.
    target.mixteMode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mixte_mode, "field 'mixteMode'"), R.id.mixte_mode, "field 'mixteMode'");
    target.offlineMode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.offline_mode, "field 'offlineMode'"), R.id.offline_mode, "field 'offlineMode'");
    target.onlineMode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.online_mode, "field 'onlineMode'"), R.id.online_mode, "field 'onlineMode'");
    target.durationSpinner = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner, "field 'durationSpinner'"), R.id.spinner, "field 'durationSpinner'");
    view = finder.findRequiredView(source, R.id.save_settings, "field 'saveSettings' and method 'saveSettings'");
    target.saveSettings = (Button) finder.castView(view, R.id.save_settings, "field 'saveSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveSettings();
      }
    });
    target.textCgu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cgu, "field 'textCgu'"), R.id.txt_cgu, "field 'textCgu'");
    target.seekBarDistanceHorsTrace = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seek_bar_distance_hors_trace, "field 'seekBarDistanceHorsTrace'"), R.id.seek_bar_distance_hors_trace, "field 'seekBarDistanceHorsTrace'");
  }

  /**
   * Drops the fragment's references to the views so they can be released with the layout; the
   * click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.sleepCheck = null;
    target.audioCheck = null;
    target.mixteMode = null;
    target.offlineMode = null;
    target.onlineMode = null;
    target.durationSpinner = null;
    target.saveSettings = null;
    target.textCgu = null;
    target.seekBarDistanceHorsTrace = null;
  }
}
