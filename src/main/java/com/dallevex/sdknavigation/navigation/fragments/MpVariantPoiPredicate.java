/*
 * Binds a variant name into an androidlinq Predicate that tests MpVariantContent items with
 * MpMapFragment.matchVariantPoi.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Predicate;

import com.dallevex.sdknavigation.navigation.models.MpVariantContent;

final class MpVariantPoiPredicate implements Predicate {
    private final String variantName;

    public static Predicate create(final String variantName) {
        return new MpVariantPoiPredicate(variantName);
    }

    @Override
    public boolean apply(final Object obj) {
        // Each element is cast unchecked to MpVariantContent.
        return MpMapFragment.matchVariantPoi(variantName, (MpVariantContent)obj);
    }

    private MpVariantPoiPredicate(final String variantName) {
        this.variantName = variantName;
    }
}
