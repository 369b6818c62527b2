package com.dallevex.sdknavigation.poinative.utils;

import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

/**
 * Projection factory of the 360 viewer. The viewer asks for no projection mode of its own, so
 * this adds none: null leaves every mode to the library's built-in projections (the sphere by
 * default).
 */
public class MpCustomProjectionFactory implements IMDProjectionFactory {

    @Override
    public AbsProjectionStrategy createStrategy(int mode) {
        return null;
    }
}
