/*
 * Copies the views of the hike-details layout into the matching fields of DetailsHikesFragment and
 * wires its two floating buttons to the fragment's navigation and openMap methods. In bind, the
 * finder looks up each id in the source, and castView converts the view to the field's type. Both
 * calls take a description string that names the field for the finder's error when the view is
 * absent or has the wrong type. bind must run before any of these fields are read. unbind sets the
 * same 26 fields back to null.
 */
package com.dallevex.allibert.detailsHikes.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;
import com.dallevex.allibert.utils.ReadMoreTextView;

/**
 * The type parameter is bounded by the fragment, so bind and unbind can write the fragment's
 * package-private fields directly from this class in the same package.
 */
public class DetailsHikesFragment$$ViewBinder<T extends com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the finder searches for the ids; the fragment passes its freshly
   * inflated root view. Every lookup is required, so a layout that lacks any of these ids fails
   * here instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for the two buttons, because each button view is needed twice: once for
    // the field and once to attach the click listener.
    View view;
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.txtNameHike = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name_hike, "field 'txtNameHike'"), R.id.txt_name_hike, "field 'txtNameHike'");
    target.hikeDateDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_date_details, "field 'hikeDateDetails'"), R.id.hike_date_details, "field 'hikeDateDetails'");
    target.hikeDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_date, "field 'hikeDate'"), R.id.hike_date, "field 'hikeDate'");
    target.TypeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.type_img, "field 'TypeImg'"), R.id.type_img, "field 'TypeImg'");
    target.lengthText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.length_text, "field 'lengthText'"), R.id.length_text, "field 'lengthText'");
    target.heightDifferenceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.height_difference_text, "field 'heightDifferenceText'"), R.id.height_difference_text, "field 'heightDifferenceText'");
    target.heightDifferenceNegativeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.height_difference_negative_text, "field 'heightDifferenceNegativeText'"), R.id.height_difference_negative_text, "field 'heightDifferenceNegativeText'");
    target.heightText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.height_text, "field 'heightText'"), R.id.height_text, "field 'heightText'");
    target.txtTypeHikes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_type_text, "field 'txtTypeHikes'"), R.id.hike_type_text, "field 'txtTypeHikes'");
    target.txtDurationHikes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.duration_text, "field 'txtDurationHikes'"), R.id.duration_text, "field 'txtDurationHikes'");
    target.hikeDescription = (ReadMoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_description, "field 'hikeDescription'"), R.id.hike_description, "field 'hikeDescription'");
    target.imgTypeHikes = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hike_type_img, "field 'imgTypeHikes'"), R.id.hike_type_img, "field 'imgTypeHikes'");
    target.hikePicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hike_picture, "field 'hikePicture'"), R.id.hike_picture, "field 'hikePicture'");
    target.hikePictureLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.hike_picture_layout, "field 'hikePictureLayout'"), R.id.hike_picture_layout, "field 'hikePictureLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.partnersList, "field 'mRecyclerView'"), R.id.partnersList, "field 'mRecyclerView'");
    // The description names both the field and the method, since this single view backs the
    // btnNavigate field and also triggers navigation().
    view = (View) finder.findRequiredView(source, R.id.btn_navigate, "field 'btnNavigate' and method 'navigation'");
    target.btnNavigate = (FloatingActionButton) finder.castView(view, R.id.btn_navigate, "field 'btnNavigate'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until its re-enable step has
    // been posted to the main thread. A quick double tap therefore calls navigation() once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is declared final in bind's signature so the anonymous listener can capture it
        // and call the fragment on each accepted click.
        target.navigation();
      }
    });
    // Same pattern as the navigate button: one lookup serves the btnOpenMap field and the
    // openMap() click handler.
    view = (View) finder.findRequiredView(source, R.id.btn_open_map, "field 'btnOpenMap' and method 'openMap'");
    target.btnOpenMap = (FloatingActionButton) finder.castView(view, R.id.btn_open_map, "field 'btnOpenMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMap();
      }
    });
    // The remaining fields bind after the buttons; their order has no effect, because each lookup
    // is independent.
    target.relativePartners = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_partners, "field 'relativePartners'"), R.id.relative_partners, "field 'relativePartners'");
    target.toolbarNameHike = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_name_hike, "field 'toolbarNameHike'"), R.id.toolbar_name_hike, "field 'toolbarNameHike'");
    target.secondLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.second_layout, "field 'secondLinear'"), R.id.second_layout, "field 'secondLinear'");
    target.thirdLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.third_linear, "field 'thirdLinear'"), R.id.third_linear, "field 'thirdLinear'");
    target.hikeTypeTextImg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_type_text_img, "field 'hikeTypeTextImg'"), R.id.hike_type_text_img, "field 'hikeTypeTextImg'");
    target.hikeTypeTextDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hike_type_text_description, "field 'hikeTypeTextDescription'"), R.id.hike_type_text_description, "field 'hikeTypeTextDescription'");
  }

  /**
   * Clears exactly the 26 fields that bind assigned, so the fragment stops referencing views from
   * a layout it no longer uses.
   */
  @Override public void unbind(T target) {
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.txtNameHike = null;
    target.hikeDateDetails = null;
    target.hikeDate = null;
    target.TypeImg = null;
    target.lengthText = null;
    target.heightDifferenceText = null;
    target.heightDifferenceNegativeText = null;
    target.heightText = null;
    target.txtTypeHikes = null;
    target.txtDurationHikes = null;
    target.hikeDescription = null;
    target.imgTypeHikes = null;
    target.hikePicture = null;
    target.hikePictureLayout = null;
    target.mRecyclerView = null;
    target.btnNavigate = null;
    target.btnOpenMap = null;
    target.relativePartners = null;
    target.toolbarNameHike = null;
    target.secondLinear = null;
    target.thirdLinear = null;
    target.hikeTypeTextImg = null;
    target.hikeTypeTextDescription = null;
  }
}
