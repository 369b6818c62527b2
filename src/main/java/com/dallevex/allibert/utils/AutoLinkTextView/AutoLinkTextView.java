/*
 * Builds a SpannableString over the given text, wraps each match of every added mode in a
 * LinkSpan, then hands the result to the TextView with a movement method so that taps reach the
 * spans. Modes are read only when setAutoLinkText runs, while colours and the listener are read
 * when a span is drawn or tapped.
 */
package com.dallevex.allibert.utils.AutoLinkTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * TextView that turns the phones, URLs, e-mails... of its text into coloured links reported to an
 * AutoLinkOnClickListener.
 */
public class AutoLinkTextView extends TextView {

    // Fewer digits than this is a number in the text, not a phone number.
    private static final int MIN_PHONE_DIGITS = 6;

    /**
     * An EnumSet iterates in declaration order, so modes are matched in AutoLinkMode's order
     * whatever order they were added in, and adding a mode twice has no effect.
     */
    private final EnumSet<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    /**
     * Read at draw time, so a colour set after the text appears on the next redraw.
     */
    private final Map<AutoLinkMode, Integer> modeColors = new EnumMap<>(AutoLinkMode.class);
    private AutoLinkOnClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next setAutoLinkText; text already shown keeps its links.
     */
    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        modes.addAll(Arrays.asList(autoLinkModes));
    }

    public void setPhoneModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_PHONE, color);
    }

    public void setHashtagModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_HASHTAG, color);
    }

    public void setMentionModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_MENTION, color);
    }

    public void setCustomModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_CUSTOM, color);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener autoLinkOnClickListener) {
        this.autoLinkOnClickListener = autoLinkOnClickListener;
    }

    /**
     * Shows text with a link on each match of the added modes; a mode without a colour of its
     * own keeps the link colour.
     */
    public void setAutoLinkText(String text, Context context) {
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkMode mode : modes) {
            if (mode.pattern == null) {
                continue;
            }
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                String matched = matcher.group();
                // Only digits are counted: "+33 1 23" has 5 digits and is skipped, while "01 23 45
                // 67" has 8 and is linked.
                if (mode == AutoLinkMode.MODE_PHONE && matched.replaceAll("\\D", "").length() < MIN_PHONE_DIGITS) {
                    continue;
                }
                // The first mode to link a stretch of text keeps it.
                if (spannable.getSpans(matcher.start(), matcher.end(), LinkSpan.class).length == 0) {
                    // Each span keeps its mode and the matched text, so a click reports them
                    // without searching the string again.
                    spannable.setSpan(new LinkSpan(mode, matched), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(spannable);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, so no link would
        // fire.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class LinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matchedText;

        LinkSpan(AutoLinkMode mode, String matchedText) {
            this.mode = mode;
            this.matchedText = matchedText;
        }

        @Override
        public void onClick(View widget) {
            // A link tapped before any listener is set does nothing; otherwise the listener set
            // most recently receives the click.
            if (autoLinkOnClickListener != null) {
                autoLinkOnClickListener.onAutoLinkTextClick(mode, matchedText);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the theme's link colour and underline; a mode colour then replaces
            // only the colour.
            super.updateDrawState(ds);
            Integer color = modeColors.get(mode);
            if (color != null) {
                ds.setColor(color);
            }
        }
    }
}
