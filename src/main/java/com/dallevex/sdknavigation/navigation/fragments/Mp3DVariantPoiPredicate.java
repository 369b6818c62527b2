/*
 * Binds a variant name into an androidlinq Predicate that filters MpVariantContent items through
 * Mp3DMapFragment.matchVariantPoi.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Predicate;

import com.dallevex.sdknavigation.navigation.models.MpVariantContent;

final class Mp3DVariantPoiPredicate implements Predicate {
    private final String variantName;

    public static Predicate create(final String variantName) {
        return new Mp3DVariantPoiPredicate(variantName);
    }

    @Override
    public boolean apply(final Object obj) {
        // Every element must be an MpVariantContent, because it is cast unchecked.
        return Mp3DMapFragment.matchVariantPoi(variantName, (MpVariantContent)obj);
    }

    private Mp3DVariantPoiPredicate(final String variantName) {
        this.variantName = variantName;
    }
}
