/*
 * View contract for showing and hiding a progress indicator.
 */
package com.dallevex.allibert.base;

public interface BaseView {

    void showProgress();

    void hideProgress();
}
