/*
 * Connects a LoginFragment to the views of an inflated layout: bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. For the close image, the login
 * button and the lost-password text, it also installs a click listener that calls the matching
 * fragment method. unbind clears the same nine fields, so it belongs after bind once those views
 * are no longer used.
 */
package com.dallevex.allibert.authentification.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;

/**
 * The ViewBinder for [com.dallevex.allibert.authentification.fragments.LoginFragment]
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the text argument
    // only names the field in that error, as it does for castView when the view has another type.
    view = finder.findRequiredView(source, R.id.txt_mail, "field 'txtEmail'");
    target.txtEmail = finder.castView(
      view, R.id.txt_mail, "field 'txtEmail'");

    view = finder.findRequiredView(source, R.id.password_edit, "field 'txtPawssword'");
    target.txtPawssword = finder.castView(
      view, R.id.password_edit, "field 'txtPawssword'");

    view = finder.findRequiredView(source, R.id.layout_mail, "field 'layoutMail'");
    target.layoutMail = finder.castView(view, R.id.layout_mail, "field 'layoutMail'");

    view = finder.findRequiredView(source, R.id.password_layout, "field 'layoutPassword'");
    target.layoutPassword = finder.castView(
      view, R.id.password_layout, "field 'layoutPassword'");

    view = finder.findRequiredView(source, com.dallevex.corsica.R.id.close, "field 'closeImg' and method 'closeLogin'");
    target.closeImg = finder.castView(view, com.dallevex.corsica.R.id.close, "field 'closeImg'");
    // The debouncing listener lets one click through and ignores further clicks until its posted
    // reset runs, so a quick double tap calls closeLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeLogin();
      }
    });

    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'performLogin'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.performLogin();
      }
    });

    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");

    view = finder.findRequiredView(source, R.id.txt_cgu, "field 'textCgu'");
    target.textCgu = finder.castView(view, R.id.txt_cgu, "field 'textCgu'");

    view = finder.findRequiredView(source, R.id.lost_password_button, "field 'lostPasswordButton' and method 'lostPassTextClicked'");
    target.lostPasswordButton = finder.castView(view, R.id.lost_password_button, "field 'lostPasswordButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This handler alone passes the clicked view on, matching the View parameter of
        // lostPassTextClicked.
        target.lostPassTextClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so the fragment no longer holds these views.
    target.txtEmail = null;
    target.txtPawssword = null;
    target.layoutMail = null;
    target.layoutPassword = null;
    target.closeImg = null;
    target.loginButton = null;
    target.checkbox = null;
    target.textCgu = null;
    target.lostPasswordButton = null;
  }
}
