// Stands in for MD360Player's AbsProjectionStrategy: the type a projection factory returns. The
// stand-in renderer shows the picture flat, so it reads nothing from it.
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
