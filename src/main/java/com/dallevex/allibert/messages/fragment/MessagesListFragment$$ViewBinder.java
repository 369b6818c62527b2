/*
 * Assigns the fragment's message list and empty-state text fields from the inflated fragment
 * layout, and unbind sets both back to null.
 */
package com.dallevex.allibert.messages.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallevex.allibert.R;

public class MessagesListFragment$$ViewBinder<T extends com.dallevex.allibert.messages.fragment.MessagesListFragment> implements ViewBinder<T> {
    /**
     * Both ids must be present in the source layout, and each view must match its field's type.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_list, "field 'recyclerViewMessage'");
        target.recyclerViewMessage = finder.castView(view, R.id.message_list, "field 'recyclerViewMessage'");
        view = finder.findRequiredView(source, R.id.txt_no_message_list, "field 'noDataFound'");
        target.noDataFound = finder.castView(view, R.id.txt_no_message_list, "field 'noDataFound'");
    }

    @Override public void unbind(T target) {
        target.recyclerViewMessage = null;
        target.noDataFound = null;
    }
}
