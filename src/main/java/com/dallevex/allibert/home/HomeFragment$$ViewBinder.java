/*
 * Binds HomeFragment's views for Butter Knife. bind looks up each required view by id, casts it
 * into the matching fragment field, and gives the three section images debounced click listeners
 * that call the fragment's navigation methods. unbind clears the same five fields.
 */
package com.dallevex.allibert.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;

/**
 * Bounding T to HomeFragment lets bind and unbind write the fragment's package-private fields
 * directly.
 */
public class HomeFragment$$ViewBinder<T extends com.dallevex.allibert.home.HomeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and it appears in the error raised when
    // the required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.home_first_section, "field 'firstSection' and method 'firstSectionNavigation'");
    target.firstSection = finder.castView(view, R.id.home_first_section, "field 'firstSection'");
    // The debouncing listener drops rapid repeat clicks before they reach firstSectionNavigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.firstSectionNavigation();
      }
    });
    view = finder.findRequiredView(source, R.id.home_second_section, "field 'secondSection' and method 'secondSectionNavigation'");
    target.secondSection = finder.castView(view, R.id.home_second_section, "field 'secondSection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.secondSectionNavigation();
      }
    });
    view = finder.findRequiredView(source, R.id.home_third_section, "field 'myHikesImg' and method 'thirdSectionNavigation'");
    target.myHikesImg = finder.castView(view, R.id.home_third_section, "field 'myHikesImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.thirdSectionNavigation();
      }
    });
    // The title and the top layout are only assigned; they get no click listener.
    view = finder.findRequiredView(source, R.id.my_trip_title, "field 'myTripTitle'");
    target.myTripTitle = finder.castView(view, R.id.my_trip_title, "field 'myTripTitle'");
    view = finder.findRequiredView(source, R.id.layout_home_top, "field 'layoutHomeTop'");
    target.layoutHomeTop = finder.castView(view, R.id.layout_home_top, "field 'layoutHomeTop'");
  }

  /**
   * Nulling the fields drops the fragment's references to the views.
   */
  @Override public void unbind(T target) {
    target.firstSection = null;
    target.secondSection = null;
    target.myHikesImg = null;
    target.myTripTitle = null;
    target.layoutHomeTop = null;
  }
}
