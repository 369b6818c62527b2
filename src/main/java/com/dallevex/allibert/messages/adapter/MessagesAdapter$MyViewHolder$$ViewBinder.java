/*
 * Wires the six view fields of a MessagesAdapter row holder to views in the inflated row layout,
 * and clears them again. bind looks up each id in the source view and casts it to the field's
 * declared type. unbind sets every field back to null so the holder keeps no view references.
 */
package com.dallevex.allibert.messages.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallevex.allibert.R;

public class MessagesAdapter$MyViewHolder$$ViewBinder<T extends com.dallevex.allibert.messages.adapter.MessagesAdapter.MyViewHolder> implements ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing, so every one
     * of these ids must exist in the row layout. castView then checks the view against the field's
     * type.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
        target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
        view = finder.findRequiredView(source, R.id.card_message, "field 'cardMessage'");
        target.cardMessage = finder.castView(view, R.id.card_message, "field 'cardMessage'");
        view = finder.findRequiredView(source, R.id.time_message, "field 'messageTime'");
        target.messageTime = finder.castView(view, R.id.time_message, "field 'messageTime'");
        view = finder.findRequiredView(source, R.id.layout_background, "field 'layoutBackground'");
        target.layoutBackground = finder.castView(view, R.id.layout_background, "field 'layoutBackground'");
        view = finder.findRequiredView(source, R.id.arrow_messages, "field 'arrowMessages'");
        target.arrowMessages = finder.castView(view, R.id.arrow_messages, "field 'arrowMessages'");
        view = finder.findRequiredView(source, R.id.message, "field 'clickMessages'");
        target.clickMessages = finder.castView(view, R.id.message, "field 'clickMessages'");
    }

    /**
     * Nulls the same six fields that bind assigned, so the holder's views can't be used until bind
     * runs again.
     */
    @Override public void unbind(T target) {
        target.messageContent = null;
        target.cardMessage = null;
        target.messageTime = null;
        target.layoutBackground = null;
        target.arrowMessages = null;
        target.clickMessages = null;
    }
}
