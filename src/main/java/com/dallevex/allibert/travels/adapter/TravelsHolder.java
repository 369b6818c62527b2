/*
 * Holds the title, region, date and check-icon views of one travel row, so TravelsAdapter can fill
 * them without searching the layout again. The constructor binds them through ButterKnife.
 */
package com.dallevex.allibert.travels.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallevex.allibert.R;

public class TravelsHolder extends RecyclerView.ViewHolder {


    @Bind(R.id.travel_name)
    TextView travelName;

    @Bind(R.id.travel_country)
    TextView travelCountry;

    @Bind(R.id.travel_date)
    TextView travelDate;



    @Bind(R.id.check_travel)
    ImageView checkTravel;



    public TravelsHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


}
