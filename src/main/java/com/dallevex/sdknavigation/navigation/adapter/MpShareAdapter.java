/*
 * Fills a list with one row per item, each row showing an app's icon and label loaded through the
 * activity's PackageManager. Rows use Android's stock activity_list_item layout, and a recycled
 * row is filled again rather than inflated anew.
 */
package com.dallevex.sdknavigation.navigation.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the share list: the icon and name of each app that can receive the shared text
 * (ResolveInfo items).
 */
public class MpShareAdapter extends BaseAdapter {

    private Activity parentActivity;
    /**
     * Held as Object[], but getView casts each element to ResolveInfo, so an element of any other
     * type throws ClassCastException when its row is drawn.
     */
    private Object[] items;

    public MpShareAdapter(Activity parentActivity, Object[] items) {
        this.parentActivity = parentActivity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the items carry no id of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            // Inflating against the parent with attachToRoot false gives the row the list's layout
            // params without attaching it; the list adds the returned view itself.
            v = parentActivity.getLayoutInflater().inflate(android.R.layout.activity_list_item, viewGroup, false);
        }
        ResolveInfo info = (ResolveInfo) items[i];
        PackageManager packageManager = parentActivity.getPackageManager();
        ((ImageView) v.findViewById(android.R.id.icon)).setImageDrawable(info.loadIcon(packageManager));
        ((TextView) v.findViewById(android.R.id.text1)).setText(info.loadLabel(packageManager));
        return v;
    }
}
