/*
 * Shows travels as RecyclerView rows with title, region, a date line and a check icon, and lets
 * the user pick one travel. Tapping an unchecked icon records that travel's id as the selection
 * and tells the listener. All rows are then rebound so only the new choice shows as checked.
 */
package com.dallevex.allibert.travels.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.allibert.R;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.utils.Utils;

import java.util.ArrayList;

public class TravelsAdapter extends RecyclerView.Adapter<TravelsHolder> {

    private ArrayList<Travel> travels = new ArrayList<>();
    private Context context;

    private onTravelAdapterInteraction onTravelAdapterInteractionListener;
    /**
     * Holds the selected travel's id, or -1 before any tap. onBindViewHolder compares each row's
     * getTravelId() against it.
     */
    private int currentCheckdedItemId;

    public interface onTravelAdapterInteraction {
        void onTravelItemSelected(Travel travel);

    }

    public TravelsAdapter(Context context, ArrayList<Travel> travels, onTravelAdapterInteraction mListener) {
        this.context = context;
        this.travels = travels;
        currentCheckdedItemId = -1;
        onTravelAdapterInteractionListener = mListener;
    }

    @Override
    public TravelsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_travel_item, parent, false);
        TravelsHolder myViewHolder = new TravelsHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(TravelsHolder holder, int position) {
        final Travel travel = travels.get(position);
        holder.travelName.setText(travel.getTitle());
        holder.travelCountry.setText(travel.getRegion());
        // Both times are multiplied by 1000 before formatting, so 1500 becomes 1500000. The 1000L
        // literal makes the product a long, so it cannot overflow int.
        holder.travelDate.setText(context.getResources().getString(R.string.start_date)+Utils.getDateFromTimeStamp(travel.getStartTime().intValue() * 1000L) + context.getResources().getString(R.string.end_date) +Utils.getDateFromTimeStamp(travel.getEndTime().intValue() * 1000L));
        boolean isChecked = currentCheckdedItemId == travel.getTravelId() ? true : false;
        // a list with a single item is always shown as checked
        if (isChecked) {
            holder.checkTravel.setImageResource(R.drawable.checked_icon);
            holder.checkTravel.setBackgroundResource(R.drawable.circle_check_icon_my_travels);
        } else {
            if (travels.size() == 1) {
                holder.checkTravel.setImageResource(R.drawable.checked_icon);
                holder.checkTravel.setBackgroundResource(R.drawable.circle_check_icon_my_travels);
            } else {
                holder.checkTravel.setBackgroundResource(R.drawable.circle_check_mark_empty);
                holder.checkTravel.setImageDrawable(null);
                // Only unchecked rows in a list of two or more travels get a click listener.
                holder.checkTravel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkTravel(travel);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return travels.size();
    }

    private void checkTravel(Travel travel) {

        // The listener fires only when the selection actually changes. notifyDataSetChanged runs
        // either way, so every row rebinds and the previously checked row goes back to the empty
        // circle.
        if (currentCheckdedItemId != travel.getTravelId()) {
            currentCheckdedItemId = travel.getTravelId();
            if (onTravelAdapterInteractionListener != null)
                onTravelAdapterInteractionListener.onTravelItemSelected(travel);
        }
        notifyDataSetChanged();
    }


    /**
     * Each position gets its own view type, so RecyclerView does not reuse one position's holder
     * at another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
