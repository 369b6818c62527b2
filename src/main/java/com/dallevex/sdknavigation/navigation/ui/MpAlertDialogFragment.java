/*
 * Shows a configurable alert dialog inside a retained fragment and forwards its button clicks and
 * its dismissal to one registered callback. newInstance stores every setting in the argument
 * bundle, and onCreateDialog reads them back to build the AlertDialog, so the dialog can be
 * rebuilt from the same arguments when the fragment is recreated. A caller creates the fragment,
 * registers a callback with addListener, then shows it with showDialog. While a callback is set,
 * each button click reports its own event, and each dismissal then reports
 * onDialogFragmentCancelled.
 */
package com.dallevex.sdknavigation.navigation.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;

import com.dallevex.sdknavigation.R;

public class MpAlertDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreateDialog; renaming one on only one side makes
     * onCreateDialog read null, false or 0 instead.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE_BUTTON_TEXT = "positiveButtonText";
    private static final String NEGATIVE_BUTTON_TEXT = "negativeButtonText";
    private static final String NEUTRAL_BUTTON_TEXT = "neutralButtonText";
    private static final String IS_VIEW_CUSTOMIZED = "isViewCustomized";
    private static final String ICON = "icon";
    private static final String IS_CANCELABLE = "isCancelable";
    private static final String IS_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
    private static final String IS_AUTO_DISMISSED = "isAutoDismissed";
    /**
     * The single receiver of click and dismiss events; it lives only in this field, not in the
     * arguments, so a newly constructed instance has none until addListener is called.
     */
    private MpAlertDialogFragmentCallback alertDialogFragmentCallback;

    /**
     * Pass null for any text to leave that part out of the dialog, and -1 as icon for no icon;
     * with isAutoDismissed false, each button listener dismisses the dialog itself after the
     * callback.
     */
    public static MpAlertDialogFragment newInstance(String title,
                                                    String message,
                                                    String positiveButtonText,
                                                    String negativeButtonText,
                                                    String neutralButtonText,
                                                    int icon,
                                                    boolean isViewCustomized,
                                                    boolean isCancelable,
                                                    boolean isCanceledOnTouchOutside,
                                                    boolean isAutoDismissed) {
        MpAlertDialogFragment fragment = new MpAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putString(NEGATIVE_BUTTON_TEXT, negativeButtonText);
        args.putString(NEUTRAL_BUTTON_TEXT, neutralButtonText);
        args.putInt(ICON, icon);
        args.putBoolean(IS_VIEW_CUSTOMIZED, isViewCustomized);
        args.putBoolean(IS_CANCELABLE, isCancelable);
        args.putBoolean(IS_CANCELED_ON_TOUCH_OUTSIDE, isCanceledOnTouchOutside);
        args.putBoolean(IS_AUTO_DISMISSED, isAutoDismissed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Keeps this instance, and with it the callback field, across activity re-creation;
        // onDestroyView checks this flag.
        setRetainInstance(true);
        final String title = getArguments().getString(TITLE);
        final String message = getArguments().getString(MESSAGE);
        final String positiveButtonText = getArguments().getString(POSITIVE_BUTTON_TEXT);
        final String negativeButtonText = getArguments().getString(NEGATIVE_BUTTON_TEXT);
        final String neutralButtonText = getArguments().getString(NEUTRAL_BUTTON_TEXT);
        final int icon = getArguments().getInt(ICON);
        final boolean isViewCustomized = getArguments().getBoolean(IS_VIEW_CUSTOMIZED);
        final boolean isCancelable = getArguments().getBoolean(IS_CANCELABLE);
        final boolean isCanceledOnTouchOutside = getArguments().getBoolean(IS_CANCELED_ON_TOUCH_OUTSIDE);
        final boolean isAutoDismissed = getArguments().getBoolean(IS_AUTO_DISMISSED);

        // With isViewCustomized the title text is ignored, and only its being non-null decides
        // whether the fixed custom title layout is inflated; the message below works the same way.
        if (title != null) {
            if (isViewCustomized) {
                builder.setCustomTitle(LayoutInflater.from(getActivity()).inflate(R.layout.mp_cgu_custom_title, null));
            } else {
                builder.setTitle(title);
            }
        }

        if (message != null) {
            if (isViewCustomized) {
                builder.setView(LayoutInflater.from(getActivity()).inflate(R.layout.mp_cgu_custom_message, null));
            } else {
                builder.setMessage(message);
            }
        }

        if(positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without a callback the listener does nothing, including the explicit
                    // dismiss.
                    if (alertDialogFragmentCallback != null) {
                        Log.i("DialogFragment", "ALERT_DIALOG_FRAGMENT POSITIVE CLICK");
                        alertDialogFragmentCallback.onDialogFragmentPositiveClick();

                        // For example, with isAutoDismissed false a positive click reports
                        // onDialogFragmentPositiveClick, then dismiss leads to onDismiss, which
                        // also reports onDialogFragmentCancelled.
                        if (!isAutoDismissed) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }

        if(negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialogFragmentCallback != null) {
                        Log.i("DialogFragment", "ALERT_DIALOG_FRAGMENT NEGATIVE CLICK");
                        alertDialogFragmentCallback.onDialogFragmentNegativeClick();

                        if (!isAutoDismissed) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }

        if(neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialogFragmentCallback != null) {
                        Log.i("DialogFragment", "ALERT_DIALOG_FRAGMENT NEUTRAL CLICK");
                        alertDialogFragmentCallback.onDialogFragmentNeutralClick();

                        if (!isAutoDismissed) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }

        // -1 means no icon; any other value, including 0, is passed on as a resource id.
        if (icon != -1) {
            builder.setIcon(icon);
        }

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(isCancelable);
        alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the view teardown during
        // re-creation from sending it and dismissing the dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs for every dismissal, including those after a button click or a cancel, so
        // onDialogFragmentCancelled does not by itself mean the user cancelled.
        if (alertDialogFragmentCallback != null) {
            Log.i("DialogFragment", "ALERT_DIALOG_FRAGMENT onDismiss");
            alertDialogFragmentCallback.onDialogFragmentCancelled();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only logs; a cancel also dismisses the dialog, so the callback is reached through
        // onDismiss.
        super.onCancel(dialog);

        Log.i("TEST", "AdvancedDialogFragment: onCancel");
    }

    public void showDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // show adds the fragment under the fixed tag "dialog" and commits ft itself.
        show(ft, "dialog");

        Log.i("TEST", "ALERT_DIALOG_FRAGMENT: showDialog");
    }

    /**
     * Same as above, but with a caller-chosen tag so that several of these dialogs can be told
     * apart in the fragment manager.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        show(ft, tag);

        Log.i("TEST", "ALERT_DIALOG_FRAGMENT: showDialog");
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    public void addListener(MpAlertDialogFragmentCallback alertDialogFragmentCallback) {
        this.alertDialogFragmentCallback = alertDialogFragmentCallback;
    }

    /**
     * Afterwards clicks no longer reach a callback or run the explicit dismiss, and dismissals are
     * no longer reported.
     */
    public void removeListener() {
        alertDialogFragmentCallback = null;
    }
}
