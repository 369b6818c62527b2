// Stands in for MD360Player's IMDProjectionFactory: makes the projection for a projection mode.
package com.asha.vrlib.strategy.projection;

public interface IMDProjectionFactory {
    AbsProjectionStrategy createStrategy(int mode);
}
