// Stands in for SpinKit's Wave (com.github.ybq:Android-SpinKit): a plain shape in its colour, not
// animated, so start(), stop() and reset() do nothing.
package com.github.ybq.android.spinkit.style;

import android.graphics.drawable.ColorDrawable;

public class Wave extends ColorDrawable {

    public Wave() {
        super(0xFFFFFFFF);
    }

    public void start() {
    }

    public void stop() {
    }

    public void reset() {
    }
}
