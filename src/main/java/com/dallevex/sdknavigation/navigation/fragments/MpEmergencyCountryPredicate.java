/*
 * Binds a country code into an androidlinq Predicate that filters MpSosCountry items through
 * MpMapFragment.matchEmergencyCountry.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Predicate;

import com.dallevex.sdknavigation.navigation.models.MpSosCountry;

final class MpEmergencyCountryPredicate implements Predicate {
    private final String countryCode;

    public static Predicate create(final String countryCode) {
        return new MpEmergencyCountryPredicate(countryCode);
    }

    @Override
    public boolean apply(final Object obj) {
        // Elements are cast unchecked, so the queried sequence must hold MpSosCountry items.
        return MpMapFragment.matchEmergencyCountry(countryCode, (MpSosCountry)obj);
    }

    private MpEmergencyCountryPredicate(final String countryCode) {
        this.countryCode = countryCode;
    }
}
