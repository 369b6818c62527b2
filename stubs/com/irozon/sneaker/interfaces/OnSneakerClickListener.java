// Stands in for Sneaker's OnSneakerClickListener (com.irozon.sneaker).
package com.irozon.sneaker.interfaces;

import android.view.View;

public interface OnSneakerClickListener {
    void onSneakerClick(View view);
}
