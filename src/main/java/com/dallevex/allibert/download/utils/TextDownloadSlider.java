package com.dallevex.allibert.download.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * Slide of the download screen showing one tip: its description, centred, no picture. The text
 * sits in a frame because the pager resets the page's own alpha while it slides.
 */
public class TextDownloadSlider extends BaseSliderView {

    public TextDownloadSlider(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout page = new FrameLayout(getContext());
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(getDescription());
        page.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return page;
    }
}
