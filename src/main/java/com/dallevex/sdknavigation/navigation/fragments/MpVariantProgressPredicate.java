/*
 * Binds a variant name into an androidlinq Predicate that keeps the MpVariantContent items
 * accepted by MpMapFragment.matchVariantProgress.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import br.com.zbra.androidlinq.delegate.Predicate;

import com.dallevex.sdknavigation.navigation.models.MpVariantContent;

final class MpVariantProgressPredicate implements Predicate {
    private final String variantName;

    public static Predicate create(final String variantName) {
        return new MpVariantProgressPredicate(variantName);
    }

    @Override
    public boolean apply(final Object obj) {
        // Each element is cast to MpVariantContent without a check, so the queried sequence must
        // hold only that type.
        return MpMapFragment.matchVariantProgress(variantName, (MpVariantContent)obj);
    }

    private MpVariantProgressPredicate(final String variantName) {
        this.variantName = variantName;
    }
}
