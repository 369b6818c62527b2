/*
 * An androidlinq Selector, shared through a single static instance, that maps each MpSosCountry to
 * whatever Mp3DMapFragment.sosCountrySelect returns for it.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Selector;

import com.dallevex.sdknavigation.navigation.models.MpSosCountry;

final class Mp3DSosCountrySelector implements Selector {
    /**
     * Holds no state, so this one instance serves every query.
     */
    private static final Mp3DSosCountrySelector instance = new Mp3DSosCountrySelector();

    public static Selector getInstance() {
        return instance;
    }

    @Override
    public Object select(final Object obj) {
        return Mp3DMapFragment.sosCountrySelect((MpSosCountry) obj);
    }

    private Mp3DSosCountrySelector() {
    }
}
