/*
 * Wraps a country code in an androidlinq Predicate so that a query over MpSosCountry items can
 * filter them through Mp3DMapFragment.matchEmergencyCountry. The code is bound once, when the
 * predicate is created.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Predicate;

import com.dallevex.sdknavigation.navigation.models.MpSosCountry;

final class Mp3DEmergencyCountryPredicate implements Predicate {
    private final String countryCode;

    public static Predicate create(final String countryCode) {
        return new Mp3DEmergencyCountryPredicate(countryCode);
    }

    @Override
    public boolean apply(final Object obj) {
        // The element is cast without a check, so it must be an MpSosCountry.
        return Mp3DMapFragment.matchEmergencyCountry(countryCode, (MpSosCountry)obj);
    }

    private Mp3DEmergencyCountryPredicate(final String countryCode) {
        this.countryCode = countryCode;
    }
}
