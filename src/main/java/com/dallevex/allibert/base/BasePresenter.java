/*
 * Holds the view a presenter talks to between onAttach and onDetach.
 */
package com.dallevex.allibert.base;

public class BasePresenter {
    protected BaseView baseView;

    public void onAttach(BaseView baseView) {
        this.baseView = baseView;
    }

    public void onDetach() {
        // Clearing the reference means subclasses must check baseView for null after detach.
        this.baseView = null;
    }
}
