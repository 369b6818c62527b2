/*
 * Binds a variant name into an androidlinq Predicate that keeps the MpVariantContent items
 * accepted by Mp3DMapFragment.matchVariantProgress.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Predicate;

import com.dallevex.sdknavigation.navigation.models.MpVariantContent;

final class Mp3DVariantProgressPredicate implements Predicate {
    private final String variantName;

    public static Predicate create(final String variantName) {
        return new Mp3DVariantProgressPredicate(variantName);
    }

    @Override
    public boolean apply(final Object obj) {
        // Elements are cast to MpVariantContent without a check.
        return Mp3DMapFragment.matchVariantProgress(variantName, (MpVariantContent)obj);
    }

    private Mp3DVariantProgressPredicate(final String variantName) {
        this.variantName = variantName;
    }
}
