/*
 * Shows a dialog without a title that closes on an outside tap. When its view is built, it reads a
 * destination latitude and longitude from the fragment arguments. A click on its ok button
 * launches a view intent for a Google Maps directions URL to that point and then closes the
 * dialog.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dallevex.sdknavigation.R;

/**
 * Dialog that opens Google Maps directions to the coordinates passed as arguments.
 */
public class MpGoogleDirectionDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set from the arguments in onCreateView, and later read by onClick to build the URL.
     */
    double lat;
    double lng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View dialogView = inflater.inflate(R.layout.mp_direction_dialog_layout, container, false);
        // The fragment must be created with an arguments bundle, or the reads below fail. A
        // missing key gives 0.0.
        Bundle args = this.getArguments();
        lat = args.getDouble("lat");
        // The longitude key is "long", not "lng".
        lng = args.getDouble("long");
        Button mbtn = dialogView.findViewById(R.id.ok);
        mbtn.setOnClickListener(this);
        return dialogView;
    }

    @Override
    public void onClick(View v) {
        // %s prints each double's string form. For example, 48.85 and 2.35 give daddr=48.85,2.35.
        String geoUri = String.format("https://maps.google.com/maps?f=d&daddr=%s,%s", lat, lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        getActivity().startActivity(intent);
        // Closes the dialog after the intent has been handed off.
        dismiss();
    }
}
