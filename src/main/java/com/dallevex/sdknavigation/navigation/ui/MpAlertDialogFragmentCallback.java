/*
 * Events a dialog fragment reports: one per button and one when the dialog is dismissed.
 */
package com.dallevex.sdknavigation.navigation.ui;

public interface MpAlertDialogFragmentCallback {
    public void onDialogFragmentPositiveClick();
    public void onDialogFragmentNegativeClick();
    public void onDialogFragmentNeutralClick();
    public void onDialogFragmentCancelled();
}
