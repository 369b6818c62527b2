/*
 * Adapter for a spinner of plain strings. The closed spinner view inflates a title layout once,
 * reuses it when given back, and sets the text and selected state on each call. Drop-down rows
 * fall back to BaseAdapter's default.
 */
package com.dallevex.sdknavigation.navigation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevex.sdknavigation.R;

import java.util.ArrayList;

public class MpSpinnerRealTimeSettingsAdapter  extends BaseAdapter {
    private Activity parentActivity;
    private LayoutInflater inflater;
    private ArrayList<String> myList;

    public MpSpinnerRealTimeSettingsAdapter(Activity parentActivity, ArrayList<String> myList) {
        this.parentActivity = parentActivity;
        this.myList = myList;
        inflater = (LayoutInflater) this.parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return myList.size();

    }

    @Override
    public Object getItem(int i) {
        return myList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        View v = view;
        if(v == null) {
            // The row is inflated without a parent, so the root's layout_ attributes from the XML
            // are not applied.
            v = inflater.inflate(R.layout.mp_title_settings_real_time_spinner, null);

        }

        // The lookup runs on every call, including for recycled views, because no holder is
        // cached.
        TextView theTextView = (TextView) v.findViewById(R.id.spinnerItemStyle);

        theTextView.setText(myList.get(i));
        theTextView.setSelected(true);

        return  v;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // BaseAdapter's default delegates to getView, so drop-down rows use the same layout and
        // text as the closed view.
        return super.getDropDownView(position, convertView, parent);
    }
}
