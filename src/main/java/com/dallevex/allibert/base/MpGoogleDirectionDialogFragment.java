/*
 * Dialog with one button that opens Google Maps directions to a coordinate passed in the
 * fragment's arguments. The coordinate is read when the view is created. A click builds a maps URL
 * from it, launches a view intent and closes the dialog.
 */
package com.dallevex.allibert.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dallevex.allibert.R;

public class MpGoogleDirectionDialogFragment extends DialogFragment implements View.OnClickListener {

    double lat, lng;
    String name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // Window features must be requested before content is added, so this runs before the
        // inflated view is returned and set as the dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.mp_direction_dialog_layout, container, false);
        // Expects arguments under the keys "lat", "long" and "name". A missing double key reads as
        // 0.0 and a missing string key as null.
        Bundle bundle = getArguments();
        lat = bundle.getDouble("lat");
        lng = bundle.getDouble("long");
        name = bundle.getString("name");
        ((Button) view.findViewById(R.id.ok)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each double is formatted with %s, so 48.85 and 2.35 give "daddr=48.85,2.35" no matter
        // the device locale.
        String uri = String.format("https://maps.google.com/maps?f=d&daddr=%s,%s", lat, lng);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(intent);
        dismiss();
    }
}
