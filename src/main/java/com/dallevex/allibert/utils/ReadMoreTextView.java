/*
 * A text view that shows a shortened copy of its text followed by a clickable label. Each tap on
 * the label flips between that copy and the full text, which can carry an optional second label.
 * Every setText call stores the raw text and buffer type, then re-renders through getTrimmedText,
 * so the stored text itself is never trimmed. Length mode cuts at a character count. Line mode,
 * the default, cuts at the end of the last allowed line, which needs a layout, so a one-shot
 * global layout listener measures it and renders again.
 */
package com.dallevex.allibert.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dallevex.allibert.R;
import com.dallevex.allibert.utils.AutoLinkTextView.AutoLinkTextView;

public class ReadMoreTextView extends AutoLinkTextView {
    private static final boolean DEFAULT_SHOW_TRIM_EXPANDED_TEXT = true;
    private static final String ELLIPSIZE = "... ";
    /**
     * Values for trimMode. Line mode (0) is the default read in the constructor.
     */
    private static final int TRIM_MODE_LENGTH = 1;
    private static final int TRIM_MODE_LINES = 0;
    private int trimLength;
    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private ReadMoreClickableSpan viewMoreSpan;
    /**
     * Unlike text and bufferType, this field has an initializer, which runs after super() returns.
     * Any setText called by the superclass constructor sees false here and trimMode 0. Because
     * lineEndIndex is still 0 at that point, it stores the text unchanged.
     */
    private boolean readMore = true;
    private boolean showTrimExpandedText;
    private int colorClickableText;
    private CharSequence text;
    private BufferType bufferType;
    private int trimLines;
    /**
     * End offset of the last allowed line: -1 means the text fits and is shown whole, and 0 means
     * it has not been measured yet.
     */
    private int lineEndIndex;
    private int trimMode;
    private static final int DEFAULT_TRIM_LENGTH = 100;
    private static final int DEFAULT_TRIM_LINES = 2;
    private static final int INVALID_END_INDEX = -1;

    public ReadMoreTextView(final Context context) {
        this(context, null);
    }

    public ReadMoreTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = a.getInt(R.styleable.ReadMoreTextView_trimLength, DEFAULT_TRIM_LENGTH);
        int readMoreId = a.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.read_more);
        int readLessId = a.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.read_less);
        trimCollapsedText = getResources().getString(readMoreId);
        trimExpandedText = getResources().getString(readLessId);
        trimLines = a.getInt(R.styleable.ReadMoreTextView_trimLines, DEFAULT_TRIM_LINES);
        colorClickableText = a.getColor(R.styleable.ReadMoreTextView_colorClickableText, ContextCompat.getColor(context, R.color.read_more_color));
        showTrimExpandedText = a.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, DEFAULT_SHOW_TRIM_EXPANDED_TEXT);
        trimMode = a.getInt(R.styleable.ReadMoreTextView_trimMode, TRIM_MODE_LINES);
        a.recycle();

        viewMoreSpan = new ReadMoreClickableSpan();

        // Registers the layout listener before the first render. The setText call here re-renders
        // whatever text the superclass constructor stored.
        onGlobalLayoutLineEndIndex();
        setText();
    }

    private void setText() {
        super.setText(getDisplayableText(), this.bufferType);
        // LinkMovementMethod delivers taps to the ClickableSpan. The transparent color hides the
        // tap highlight on the label.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    private CharSequence getDisplayableText() {
        return getTrimmedText(text);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        this.text = text;
        this.bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(final CharSequence text) {
        if (trimMode == TRIM_MODE_LENGTH) {
            // Length mode trims only text longer than trimLength. Line mode trims only after a
            // positive lineEndIndex has been measured.
            if (text != null && text.length() > trimLength) {
                return readMore ? updateCollapsedText() : updateExpandedText();
            }
        }
        else if (trimMode == TRIM_MODE_LINES) {
            if (text != null && lineEndIndex > 0) {
                return readMore ? updateCollapsedText() : updateExpandedText();
            }
        }
        return text;
    }

    private CharSequence updateCollapsedText() {
        int trimEndIndex = text.length();
        switch (trimMode) {
            case TRIM_MODE_LINES:
                // Leaves room for the ellipsis and the label. With a 9-character label this is 9 +
                // 4 + 1 = 14, so a line end at 80 keeps 66 characters. If that result is negative,
                // trimLength + 1 is used instead, and the result is capped at the text length.
                int readMoreTextLength = trimCollapsedText.length() + ELLIPSIZE.length() + 1;
                trimEndIndex = lineEndIndex - readMoreTextLength;
                if (trimEndIndex < 0) trimEndIndex = trimLength + 1;
                trimEndIndex = Math.min(trimEndIndex, text.length());

                break;

            case TRIM_MODE_LENGTH:
                // getTrimmedText calls this only when the text is longer than trimLength, so
                // trimLength + 1 is in range. With the default of 100, a 150-character text keeps
                // 101 characters.
                trimEndIndex = trimLength + 1;
                break;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, trimEndIndex)
                .append(ELLIPSIZE)
                .append(trimCollapsedText);
        return addClickableSpan(builder, trimCollapsedText);
    }

    private CharSequence updateExpandedText() {
        if (showTrimExpandedText) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, text.length())
                    .append(trimExpandedText);
            return addClickableSpan(builder, trimExpandedText);
        }
        return text;
    }

    private CharSequence addClickableSpan(SpannableStringBuilder builder, CharSequence trimText) {
        // The label is the last thing appended, so the span covers exactly the label.
        // EXCLUSIVE_EXCLUSIVE stops text inserted at its edges from joining the span.
        builder.setSpan(viewMoreSpan, builder.length() - trimText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Only this setter re-renders at once. The others take effect at the next setText, tap or
     * layout pass.
     */
    public void setTrimLength(final int trimLength) {
        this.trimLength = trimLength;
        setText();
    }

    public void setColorClickableText(final int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /**
     * lineEndIndex is measured only by the listener that the constructor registers, and only when
     * line mode is set at that time.
     */
    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    /**
     * One shared instance serves both the collapsed and the expanded label.
     */
    private class ReadMoreClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Flipping the flag and re-rendering from the stored text toggles between the
            // collapsed and expanded views.
            readMore = !readMore;
            setText();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link color and underline are not applied; only
            // colorClickableText is set.
            ds.setColor(colorClickableText);
        }
    }

    private void onGlobalLayoutLineEndIndex() {
        if (trimMode == TRIM_MODE_LINES) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on its first call, so lineEndIndex is
                        // measured once and text set later keeps that value. Before API 16 only
                        // the older method name exists.
                        obs.removeOnGlobalLayoutListener(this);
                    }
                    else {
                        obs.removeGlobalOnLayoutListener(this);
                    }
                    refreshLineEndIndex();
                    setText();
                }
            });
        }
    }

    private void refreshLineEndIndex() {
        try {
            // trimLines 0 cuts after the first line. With trimLines 2 and more than two lines, it
            // cuts at the end of line index 1, the second line. Otherwise -1 shows the whole text.
            if (trimLines == 0) {
                lineEndIndex = getLayout().getLineEnd(0);
            }
            else if (trimLines > 0 && getLineCount() > trimLines) {
                lineEndIndex = getLayout().getLineEnd(trimLines - 1);
            }
            else {
                lineEndIndex = INVALID_END_INDEX;
            }
            Log.e("lineEndIndex", lineEndIndex + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
