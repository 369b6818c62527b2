/*
 * An androidlinq Selector, shared as one static instance, that projects each MpVariantContent
 * through MpMapFragment.selectVariantPoi.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Selector;

import com.dallevex.sdknavigation.navigation.models.MpVariantContent;

final class MpVariantPoiSelector implements Selector {
    /**
     * Holds no state, so one instance serves every query.
     */
    private static final MpVariantPoiSelector instance = new MpVariantPoiSelector();

    public static Selector getInstance() {
        return instance;
    }

    @Override
    public Object select(final Object obj) {
        return MpMapFragment.selectVariantPoi((MpVariantContent)obj);
    }

    private MpVariantPoiSelector() {
    }
}
