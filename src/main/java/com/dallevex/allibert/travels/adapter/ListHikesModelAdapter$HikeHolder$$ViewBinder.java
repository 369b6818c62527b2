/*
 * Wires the views of a hike row into ListHikesModelAdapter.HikeHolder for ButterKnife. bind finds
 * each required view by its resource id in the source, casts it to the field's type and assigns
 * it. unbind clears the same fourteen fields so the holder no longer references the views.
 */
package com.dallevex.allibert.travels.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallevex.allibert.R;

/**
 * ButterKnife.bind locates this class by the holder's class name plus the "$$ViewBinder" suffix,
 * so the name must follow that pattern.
 */
public class ListHikesModelAdapter$HikeHolder$$ViewBinder<T extends ListHikesModelAdapter.HikeHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails with an error quoting the last argument when the id is absent from
    // the layout, and castView fails when the view is not of the field's type; either one stops
    // the rest of the bind.
    target.hikeName = finder.castView((View) finder.findRequiredView(source, R.id.hike_name, "field 'hikeName'"), R.id.hike_name, "field 'hikeName'");
    target.hikeDate = finder.castView((View) finder.findRequiredView(source, R.id.hike_date, "field 'hikeDate'"), R.id.hike_date, "field 'hikeDate'");
    // Field and id names differ here: duration_text feeds hikeDuration, so renaming either side
    // means editing this line.
    target.hikeDuration = finder.castView((View) finder.findRequiredView(source, R.id.duration_text, "field 'hikeDuration'"), R.id.duration_text, "field 'hikeDuration'");
    target.hikeTypeText = finder.castView((View) finder.findRequiredView(source, R.id.hike_type_text, "field 'hikeTypeText'"), R.id.hike_type_text, "field 'hikeTypeText'");
    target.hikeTypeImg = finder.castView((View) finder.findRequiredView(source, R.id.hike_type_img, "field 'hikeTypeImg'"), R.id.hike_type_img, "field 'hikeTypeImg'");
    // hike_picture is assigned to a RoundedImageView field, so the layout view must be of that
    // type or castView fails.
    target.hikePicture = finder.castView((View) finder.findRequiredView(source, R.id.hike_picture, "field 'hikePicture'"), R.id.hike_picture, "field 'hikePicture'");
    target.relativeHike = finder.castView((View) finder.findRequiredView(source, R.id.relative_hike, "field 'relativeHike'"), R.id.relative_hike, "field 'relativeHike'");
    target.lengthText = finder.castView((View) finder.findRequiredView(source, R.id.length_text, "field 'lengthText'"), R.id.length_text, "field 'lengthText'");
    target.heightDifferenceText = finder.castView((View) finder.findRequiredView(source, R.id.height_difference_text, "field 'heightDifferenceText'"), R.id.height_difference_text, "field 'heightDifferenceText'");
    target.heightDifferenceNegativeText = finder.castView((View) finder.findRequiredView(source, R.id.height_difference_negative_text, "field 'heightDifferenceNegativeText'"), R.id.height_difference_negative_text, "field 'heightDifferenceNegativeText'");
    target.heightText = finder.castView((View) finder.findRequiredView(source, R.id.height_text, "field 'heightText'"), R.id.height_text, "field 'heightText'");
    target.hikeDateDetails = finder.castView((View) finder.findRequiredView(source, R.id.hike_date_details, "field 'hikeDateDetails'"), R.id.hike_date_details, "field 'hikeDateDetails'");
    target.hikeTypeTextImg = finder.castView((View) finder.findRequiredView(source, R.id.hike_type_text_img, "field 'hikeTypeTextImg'"), R.id.hike_type_text_img, "field 'hikeTypeTextImg'");
    target.hikeTypeTextDescription = finder.castView((View) finder.findRequiredView(source, R.id.hike_type_text_description, "field 'hikeTypeTextDescription'"), R.id.hike_type_text_description, "field 'hikeTypeTextDescription'");
  }

  /**
   * Sets every field bound above to null; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.hikeName = null;
    target.hikeDate = null;
    target.hikeDuration = null;
    target.hikeTypeText = null;
    target.hikeTypeImg = null;
    target.hikePicture = null;
    target.relativeHike = null;
    target.lengthText = null;
    target.heightDifferenceText = null;
    target.heightDifferenceNegativeText = null;
    target.heightText = null;
    target.hikeDateDetails = null;
    target.hikeTypeTextImg = null;
    target.hikeTypeTextDescription = null;
  }
}
