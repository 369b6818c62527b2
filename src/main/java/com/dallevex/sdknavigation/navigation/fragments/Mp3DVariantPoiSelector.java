/*
 * A stateless androidlinq Selector, shared as one static instance, that projects each
 * MpVariantContent to its getRefPoiVariante value.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Selector;

import com.dallevex.sdknavigation.navigation.models.MpVariantContent;

final class Mp3DVariantPoiSelector implements Selector {
    private static final Mp3DVariantPoiSelector instance = new Mp3DVariantPoiSelector();

    public static Selector getInstance() {
        return instance;
    }

    @Override
    public Object select(final Object obj) {
        // Reads the value straight from the item instead of going through a fragment helper.
        return ((MpVariantContent)obj).getRefPoiVariante();
    }

    private Mp3DVariantPoiSelector() {
    }
}
