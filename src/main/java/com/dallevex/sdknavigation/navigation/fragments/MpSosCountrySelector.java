/*
 * An androidlinq Selector, shared as one static instance, that maps each MpSosCountry to whatever
 * MpMapFragment.sosCountrySelect returns.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Selector;

import com.dallevex.sdknavigation.navigation.models.MpSosCountry;

final class MpSosCountrySelector implements Selector {
    /**
     * Holds no state, so a single eager instance can be reused by every query.
     */
    private static final MpSosCountrySelector instance = new MpSosCountrySelector();

    public static Selector getInstance() {
        return instance;
    }

    @Override
    public Object select(final Object obj) {
        return MpMapFragment.sosCountrySelect((MpSosCountry) obj);
    }

    private MpSosCountrySelector() {
    }
}
