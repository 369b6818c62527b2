/*
 * Connects the hike list fragment's layout to its fields and click handlers. bind looks up each
 * required view by resource id in the source, casts it to the field's declared type and stores it
 * on the target. It also attaches debouncing click listeners that forward taps on four views to
 * the target's methods. unbind sets the same fields back to null, so the target must not read them
 * afterwards until bind runs again. The quoted strings only name the field or method in the
 * failure that findRequiredView reports when an id is absent from the layout.
 */
package com.dallevex.allibert.travels.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;

/**
 * T is generic so the same binder serves ListHikesFragment and any subclass of it. The fields it
 * writes have package access on the fragment, which is why this class sits in the same package.
 */
public class ListHikesFragment$$ViewBinder<T extends ListHikesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is cast and stored before the next
    // lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_bar, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.my_hikes_recycler, "field 'myHikesRecycler'");
    target.myHikesRecycler = finder.castView(view, R.id.my_hikes_recycler, "field 'myHikesRecycler'");
    view = finder.findRequiredView(source, R.id.txt_no_data_list_hike, "field 'txtNoDataListHike'");
    target.txtNoDataListHike = finder.castView(view, R.id.txt_no_data_list_hike, "field 'txtNoDataListHike'");
    view = finder.findRequiredView(source, R.id.map_layout, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.map_layout, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.hike_name, "field 'hikeName'");
    target.hikeName = finder.castView(view, R.id.hike_name, "field 'hikeName'");
    view = finder.findRequiredView(source, R.id.hike_date, "field 'hikeDate'");
    target.hikeDate = finder.castView(view, R.id.hike_date, "field 'hikeDate'");
    view = finder.findRequiredView(source, R.id.hike_date_details, "field 'hikeDateDetails'");
    target.hikeDateDetails = finder.castView(view, R.id.hike_date_details, "field 'hikeDateDetails'");
    view = finder.findRequiredView(source, R.id.duration_text, "field 'hikeDuration'");
    target.hikeDuration = finder.castView(view, R.id.duration_text, "field 'hikeDuration'");
    view = finder.findRequiredView(source, R.id.hike_type_text, "field 'hikeTypeText'");
    target.hikeTypeText = finder.castView(view, R.id.hike_type_text, "field 'hikeTypeText'");
    view = finder.findRequiredView(source, R.id.hike_type_img, "field 'hikeTypeImg'");
    target.hikeTypeImg = finder.castView(view, R.id.hike_type_img, "field 'hikeTypeImg'");
    view = finder.findRequiredView(source, R.id.length_text, "field 'lengthText'");
    target.lengthText = finder.castView(view, R.id.length_text, "field 'lengthText'");
    view = finder.findRequiredView(source, R.id.height_difference_text, "field 'heightDifferenceText'");
    target.heightDifferenceText = finder.castView(view, R.id.height_difference_text, "field 'heightDifferenceText'");
    view = finder.findRequiredView(source, R.id.height_difference_negative_text, "field 'heightDifferenceNegativeText'");
    target.heightDifferenceNegativeText = finder.castView(view, R.id.height_difference_negative_text, "field 'heightDifferenceNegativeText'");
    view = finder.findRequiredView(source, R.id.height_text, "field 'heightText'");
    target.heightText = finder.castView(view, R.id.height_text, "field 'heightText'");
    view = finder.findRequiredView(source, R.id.hike_picture, "field 'hikePicture'");
    target.hikePicture = finder.castView(view, R.id.hike_picture, "field 'hikePicture'");
    view = finder.findRequiredView(source, R.id.hike_type_text_img, "field 'hikeTypeTextImg'");
    target.hikeTypeTextImg = finder.castView(view, R.id.hike_type_text_img, "field 'hikeTypeTextImg'");
    view = finder.findRequiredView(source, R.id.txt_title_partner, "field 'titlePartner'");
    target.titlePartner = finder.castView(view, R.id.txt_title_partner, "field 'titlePartner'");
    view = finder.findRequiredView(source, R.id.txt_web_site, "field 'webSiteTxt'");
    target.webSiteTxt = finder.castView(view, R.id.txt_web_site, "field 'webSiteTxt'");
    view = finder.findRequiredView(source, R.id.txt_number_phone, "field 'numberPhoneTxt'");
    target.numberPhoneTxt = finder.castView(view, R.id.txt_number_phone, "field 'numberPhoneTxt'");
    view = finder.findRequiredView(source, R.id.img_type_partners, "field 'imgTypePartners'");
    target.imgTypePartners = finder.castView(view, R.id.img_type_partners, "field 'imgTypePartners'");
    view = finder.findRequiredView(source, R.id.partners_picture, "field 'partnerPicture'");
    target.partnerPicture = finder.castView(view, R.id.partners_picture, "field 'partnerPicture'");
    view = finder.findRequiredView(source, R.id.relative_teaser, "field 'relativeTeaser'");
    target.relativeTeaser = finder.castView(view, R.id.relative_teaser, "field 'relativeTeaser'");
    // The field relativeHike is bound to R.id.toolbar, not R.id.relative_hike. R.id.relative_hike
    // is looked up separately further down, only to attach its click handler.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'relativeHike'");
    target.relativeHike = finder.castView(view, R.id.toolbar, "field 'relativeHike'");
    view = finder.findRequiredView(source, R.id.relative_partners, "field 'relativePartners'");
    target.relativePartners = finder.castView(view, R.id.relative_partners, "field 'relativePartners'");
    view = finder.findRequiredView(source, R.id.relative_display_hike, "field 'relativeDisplayHike'");
    target.relativeDisplayHike = finder.castView(view, R.id.relative_display_hike, "field 'relativeDisplayHike'");
    view = finder.findRequiredView(source, R.id.hike_type_text_description, "field 'hikeTypeTextDescription'");
    target.hikeTypeTextDescription = finder.castView(view, R.id.hike_type_text_description, "field 'hikeTypeTextDescription'");
    // tab_coming is used twice: it fills the field comming and gets a click listener, so its label
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.tab_coming, "field 'comming' and method 'click'");
    target.comming = finder.castView(view, R.id.tab_coming, "field 'comming'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so rapid repeated taps call the fragment once.
        target.click();
      }
    });
    // Same pattern as tab_coming: the done button is stored and its taps go to the fragment's done
    // method.
    view = finder.findRequiredView(source, R.id.tab_done, "field 'done' and method 'done'");
    target.done = finder.castView(view, R.id.tab_done, "field 'done'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    // relative_hike and relative_partner have no field. The view is fetched only to hang the
    // listener that opens the details screens.
    view = finder.findRequiredView(source, R.id.relative_hike, "method 'openDetailsHikes'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetailsHikes();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_partner, "method 'openDetailsPartners'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDetailsPartners();
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The click listeners set in bind are not removed
   * here and stay on their views.
   */
  @Override
  public void unbind(T target) {
    // After this line the fragment's view fields are null, so any code that still runs against
    // them after unbind would fail.
    target.tabLayout = null;

    target.myHikesRecycler = null;

    target.txtNoDataListHike = null;

    target.mapLayout = null;

    target.hikeName = null;

    target.hikeDate = null;

    target.hikeDateDetails = null;

    target.hikeDuration = null;

    target.hikeTypeText = null;

    target.hikeTypeImg = null;

    target.lengthText = null;

    target.heightDifferenceText = null;

    target.heightDifferenceNegativeText = null;

    target.heightText = null;

    target.hikePicture = null;

    target.hikeTypeTextImg = null;

    target.titlePartner = null;

    target.webSiteTxt = null;

    target.numberPhoneTxt = null;

    target.imgTypePartners = null;

    target.partnerPicture = null;

    target.relativeTeaser = null;

    target.relativeHike = null;

    target.relativePartners = null;

    target.relativeDisplayHike = null;

    target.hikeTypeTextDescription = null;

    target.comming = null;

    target.done = null;
  }
}
