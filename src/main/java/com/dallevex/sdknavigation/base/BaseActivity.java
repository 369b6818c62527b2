package com.dallevex.sdknavigation.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the SDK's activities: knows whether the activity is resumed, for work such as
 * popBackStackImmediate that throws once the state is saved, which may happen any time after
 * onPause.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean foreground;

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        foreground = false;
        super.onPause();
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isForeground() {
        return foreground;
    }
}
