/*
 * Feeds a ListView of points of interest. Each row shows the item's title, an icon picked from its
 * numeric type, and a progress marker that depends on whether the point has been passed. Rows are
 * recycled through a ViewHolder stored in the view's tag. The list passed to the constructor is
 * kept by reference, and setPoiList clears and refills that same list without notifying the view.
 */
package com.dallevex.sdknavigation.navigation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import java.util.List;

public class MpPoiListAdapter extends BaseAdapter {


    private final LayoutInflater layoutInflater;
    /**
     * The caller's own list, not a copy; changes made by the caller or by setPoiList show up here.
     */
    private List<MpPoiList> items;
    Context context;

    public MpPoiListAdapter(Context context,List<MpPoiList> items) {
        this.items = items;
        this.context=context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);

    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView poiTitle;
        ImageView poiImg;
        ImageView poiImgSelected;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MpPoiList item = items.get(position);
        ViewHolder holder;
        int rowType = getItemViewType(position);

        final Context context = parent.getContext();
        final Resources res=context.getResources();
        // A null convertView means a new row is inflated and its holder created; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.mp_poi_list_item, parent, false);
            holder = new ViewHolder();

            holder.poiTitle = (TextView) convertView.findViewById(R.id.poi_title);
            holder.poiTitle.setSelected(true);

            holder.poiImg=(ImageView) convertView.findViewById(R.id.poi_icon);
            holder.poiImgSelected=(ImageView) convertView.findViewById(R.id.poi_selected);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // set the text for the title
        holder.poiTitle.setText(item.getTitle());

        // Type codes 0 through 8 each map to one icon, and the case order is irrelevant. Any other
        // code sets no image, so a recycled row keeps the icon of the item it last showed.
        switch (item.getTypePoi()){
            case 0:
                holder.poiImg.setImageResource(R.drawable.icon_nature_transparent);
                break;
            case 1:
                holder.poiImg.setImageResource(R.drawable.direction_rond);
                break;
            case 2:
                holder.poiImg.setImageResource(R.drawable.icon_vue_trasparent);
                break;
            case 3:
                holder.poiImg.setImageResource(R.drawable.icon_patrimoine_transparent);
                break;
            case 4:
                holder.poiImg.setImageResource(R.drawable.icon_info2);
                break;
            case 5:
                holder.poiImg.setImageResource(R.drawable.icon_divers_transparent);
                break;
            case 7:
                holder.poiImg.setImageResource(R.drawable.junction_icon);
                break;
            case 6:
                holder.poiImg.setImageResource(R.drawable.direction_variant);
                break;
            case 8:
                holder.poiImg.setImageResource(R.drawable.icon_360_transparent);
                break;
        }

        // Both states apply the same tint; only the drawable differs, done or not done.
        if(item.isPassed()){
            holder.poiImgSelected.setImageResource(R.drawable.progression_done);
            holder.poiImgSelected.setColorFilter(context.getResources().getColor(R.color.sdk_progress_poi_selected_tint_color));
        }else{
            holder.poiImgSelected.setImageResource(R.drawable.progression);
            holder.poiImgSelected.setColorFilter(context.getResources().getColor(R.color.sdk_progress_poi_selected_tint_color));
        }

        return convertView;
    }


    /**
     * The caller must call notifyDataSetChanged afterwards. If listPoi is the same object as
     * items, clear empties it first and addAll then adds nothing.
     */
    public void  setPoiList(List<MpPoiList> listPoi){
        this.items.clear();
        this.items.addAll(listPoi);

    }
}
