/*
 * Fades in the text of each incoming slide: the text is made transparent while the next page is
 * prepared, then animated to full opacity in 400 ms once it appears. The leaving page is not
 * animated.
 */
package com.dallevex.allibert.download.utils;

import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;

/**
 * Fades the next tip's text in once its slide has come to rest (pages of TextDownloadSlider).
 */
public class DownloadSliderAnimation implements BaseAnimationInterface {

    private static final long FADE_DURATION = 400;

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        text(next).setAlpha(0f);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        text(view).animate().alpha(1f).setDuration(FADE_DURATION);
    }

    /**
     * Takes the first child, so each page must be a ViewGroup whose first child is the text, as
     * TextDownloadSlider builds it; any other view throws ClassCastException.
     */
    private static View text(View page) {
        return ((ViewGroup) page).getChildAt(0);
    }
}
