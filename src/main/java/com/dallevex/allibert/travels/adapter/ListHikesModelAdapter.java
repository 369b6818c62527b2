/*
 * Shows a list of TravelActivity items in a RecyclerView as two kinds of rows: an item whose type
 * is "hike" in any letter case gets the hike layout and HikeHolder, and every other item gets the
 * partner layout and PartnerHolder. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills the holder from the item at that position. Hike
 * rows show a thumbnail from local storage, a formatted duration, the date, difficulty, length and
 * heights; partner rows show a title and a circled picture. Taps are passed, with the tapped item,
 * to the optional listener.
 */
package com.dallevex.allibert.travels.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.travels.model.TravelActivity;
import com.dallevex.allibert.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListHikesModelAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument; the adapter reads that
     * caller-owned list on every call, so a null list makes getItemCount throw.
     */
    private ArrayList<TravelActivity> listHikeModels = new ArrayList<>();
    /**
     * May be null; both click handlers check it before calling.
     */
    private OnListHikeModelAdapterListener mListener;

    public interface OnListHikeModelAdapterListener {

        void openDetailsParcours(TravelActivity listHikesModel);

        void openDetailsPartners(TravelActivity listHikesModel);


    }

    public ListHikesModelAdapter(Context context, ArrayList<TravelActivity> listHikesModels, OnListHikeModelAdapterListener mListener) {
        this.context = context;
        this.listHikeModels = listHikesModels;
        this.mListener = mListener;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The case labels must be compile-time constants from ApplicationStaticValues; a view type
        // matching neither falls through to the partner layout below.
        switch (viewType) {
            case ApplicationStaticValues.ITEM_PARCOURS:
                View hikeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hikes, viewGroup, false);
                return new HikeHolder(hikeView);
            case ApplicationStaticValues.ITEM_PARTNERS:
                View partnerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_partners, viewGroup, false);
                return new PartnerHolder(partnerView);
        }
        View partnerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_partners, viewGroup, false);
        return new PartnerHolder(partnerView);
    }

    @Override
    public int getItemViewType(int position) {

        // A null type throws NullPointerException here; any other type than "hike", including an
        // empty one, yields a partner row.
        if(listHikeModels.get(position).getType().equalsIgnoreCase("hike")) {
            return ApplicationStaticValues.ITEM_PARCOURS;
        }else{
            return ApplicationStaticValues.ITEM_PARTNERS;
        }


    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Final because the click listeners created below capture this item.
        final TravelActivity listHikesModel = listHikeModels.get(position);

        switch (viewHolder.getItemViewType()) {

            case ApplicationStaticValues.ITEM_PARCOURS: {

                LoginManager.getInstance().getCurrentEntityContent(context);
                final HikeHolder holder = (HikeHolder) viewHolder;

                holder.hikeName.setText(listHikesModel.getName());
                holder.hikeName.setSelected(true);

                // The row image comes only from a local thumbnail file whose path
                // Utils.getThumbList builds from the travel id and reference; the picture URL
                // logged below is not loaded.
                File file = new File(Utils.getThumbList(listHikesModel.getTravelId(), listHikesModel.getReference()));

                if (file.exists()) {
                    Log.i("getPictureUrl", "===>" + listHikesModel.getPictureUrl());

                    // Picasso loads the file asynchronously, scaled to fit the view and
                    // center-cropped, and shows bg_cellul while loading or if decoding fails.
                    Picasso.with(context)
                            .load(file)
                            .placeholder(R.drawable.bg_cellul)
                            .error(R.drawable.bg_cellul)
                            .fit()
                            .centerCrop()
                            .into(holder.hikePicture);
                    // Only rows with a thumbnail get the color filter over the picture and the
                    // alternate background on the row container.
                    holder.hikePicture.setColorFilter(context.getResources().getColor(R.color.background_Transparent_color), PorterDuff.Mode.SRC_ATOP);
                    holder.relativeHike.setBackgroundColor(context.getResources().getColor(R.color.png_transparent_image_background_color));

                } else {
                    // Without a thumbnail file the bg_cellul drawable is set directly.
                    holder.hikePicture.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_cellul));

                }

                // Durations are shown as hours and zero-padded minutes. 125 gives 125 % 60 = 5,
                // padded to "05", so " 2h05"; 130 gives " 2h10"; 120 has no remainder and gives "
                // 2 h"; 45 stays "45 min"; zero shows "0 min". The hour texts start with a space,
                // the minute texts do not.
                if (listHikesModel.getDurationInMinutes() != 0) {
                int durationInMinutes = listHikesModel.getDurationInMinutes();
                if (durationInMinutes >= 60) {
                    int durationInMinutesReste = durationInMinutes % 60;
                    String textmin = "0";

                    if (durationInMinutesReste != 0) {
                        if (durationInMinutesReste < 10)
                            textmin = textmin + String.valueOf(durationInMinutesReste);
                        else
                            textmin = String.valueOf(durationInMinutesReste);

                        holder.hikeDuration.setText(" " + String.valueOf(durationInMinutes / 60) + "h" + textmin);

                    } else {
                        holder.hikeDuration.setText(" " + String.valueOf(durationInMinutes / 60) + " h");
                    }

                } else {
                    holder.hikeDuration.setText(durationInMinutes + " min");
                }
                } else {
                    holder.hikeDuration.setText("0 min");
                }
                String typeDesc;
                DecimalFormat df = new DecimalFormat("#0.0");

                    typeDesc = listHikesModel.getSubTypeDescription();
                    holder.hikeTypeText.setText(typeDesc);


                // A zero date shows nothing. Otherwise the value is multiplied by 1000L, which
                // makes the product a long, before Utils formats it; for example, 1500000000
                // becomes 1500000000000.
                if (listHikesModel.getDate() != 0) {
                    holder.hikeDate.setText(Utils.getDateFromTimeStampForList(listHikesModel.getDate() * 1000L));
                } else {
                    holder.hikeDate.setText("");
                }

                // Each branch sets the text explicitly, so a recycled holder never keeps the time
                // of the item bound to it before.
                if (listHikesModel.getTimeString() != null) {
                    holder.hikeDateDetails.setText(listHikesModel.getTimeString());
                } else {
                    holder.hikeDateDetails.setText("");
                }





                // Only the relativeHike container handles taps for hike rows, while partner rows
                // listen on the whole item view.
                holder.relativeHike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.openDetailsParcours(listHikesModel);

                            }
                        }
                    });


                // The difficulty id is shown as text over the fixed difficulty_default background,
                // whatever its value.
                String difficulty=String.valueOf(listHikesModel.getDifficultyId());
                holder.hikeTypeTextImg.setBackgroundResource(R.drawable.difficulty_default);
                holder.hikeTypeTextImg.setText(difficulty);
                holder.hikeTypeTextDescription.setText(listHikesModel.getDifficultyDescription());
                holder.hikeTypeTextDescription.setSelected(true);



                // Length is metres / 1000 as a double, written with "," as the decimal sign and
                // then cut to one decimal or none. 12345 gives "12,345"; the digit after the comma
                // is 3, so "12,3". 12000 gives "12,0"; the digit is 0, so "12". 12050 gives
                // "12,05" and also "12", because the cut truncates and never rounds.
                if (listHikesModel.getLengthInMetres() != 0) {

                double lengthInDecimal=((double)listHikesModel.getLengthInMetres())/1000;
                String msg=""+lengthInDecimal;
                String newmsg="";
                newmsg=msg.replace(".", ",");

                // keep at most one decimal, dropping it when it is zero
                for(int i = 0; i < newmsg.length(); i++) {
                    char c = newmsg.charAt(i);
                    if (c==',') {
                        // Double.toString always puts at least one digit after the point, so i+2
                        // stays within the string here.
                        String out = newmsg.substring(i+1,i+2);
                        if (out.equals("0"))
                        {
                            // Shortening newmsg ends the loop early, since the loop condition
                            // reads the new length; the kept part has no second comma to match.
                            newmsg=newmsg.substring(0,i);
                        }else{
                            newmsg=newmsg.substring(0,i+2);
                        }

                    }



                }
                holder.lengthText.setText(newmsg+" Km");

            }else {
                holder.lengthText.setText("0 Km");
            }


                // Zero values get an explicit "0 m"; non-zero values are printed as returned,
                // followed by " m".
                if (listHikesModel.getHeightDifference() != 0) {
                    holder.heightDifferenceText.setText(listHikesModel.getHeightDifference()+ " m");
                }else {
                    holder.heightDifferenceText.setText("0 m");
                }


                if (listHikesModel.getHeightDifferenceNegative() != 0) {
                    holder.heightDifferenceNegativeText.setText(listHikesModel.getHeightDifferenceNegative()+ " m");
                }else {
                    holder.heightDifferenceNegativeText.setText("0 m");
                }

                // The climax is printed without a zero check.
                holder.heightText.setText(listHikesModel.getClimax()+ " m");
                break;
            }
            case ApplicationStaticValues.ITEM_PARTNERS: {
                final PartnerHolder holder = (PartnerHolder) viewHolder;
                // A null or empty name falls back to the default_partner_name string, and the time
                // is not shown; otherwise the time, when present, follows the name after a space.
                if(listHikesModel.getName() != null && !listHikesModel.getName().isEmpty()) {
                    if (listHikesModel.getTimeString() != null && !listHikesModel.getTimeString().isEmpty()) {
                        holder.txtTitlePartner.setText(listHikesModel.getName() + " " + listHikesModel.getTimeString());
                        holder.txtTitlePartner.setSelected(true);
                    } else {
                        holder.txtTitlePartner.setText(listHikesModel.getName());
                        holder.txtTitlePartner.setSelected(true);
                    }
                }else{
                    holder.txtTitlePartner.setText(context.getResources().getText(R.string.default_partner_name));
                }
                // A non-empty circled picture name maps to
                // EASY_MONTAIN_DOWNLOAD_PATH/travelId/travelId/data/name; for travel 7 and "p.png"
                // that is the download path followed by /7/7/data/p.png.
                if(listHikesModel.getPictureCircled()!=null && !listHikesModel.getPictureCircled().equalsIgnoreCase("") ) {

                    File file = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH +"/"+ listHikesModel.getTravelId()+ "/" + listHikesModel.getTravelId()+"/data/" + listHikesModel.getPictureCircled());

                    if (file.exists()) {

                        Picasso.with(context)
                                .load(file)
                                .placeholder(R.drawable.default_poi_partner)
                                .error(R.drawable.default_poi_partner)
                                .fit()
                                .centerCrop()
                                .into(holder.partnerTypeImg);

                    } else {
                        holder.partnerTypeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.default_poi_partner));
                    }

                } else {
                    // Cancelling any pending Picasso load on this view keeps an earlier binding of
                    // the recycled holder from replacing the default image when that load
                    // completes.
                    Picasso.with(context).cancelRequest(holder.partnerTypeImg);
                    holder.partnerTypeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.default_poi_partner));
                }
                // A new listener replaces the previous one on each bind, so taps always report the
                // item now bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.openDetailsPartners(listHikesModel);

                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return listHikeModels.size();
    }

    /**
     * Hike viewHolder Class
     */
    public class HikeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_hike)
        RelativeLayout relativeHike;
        @Bind(R.id.hike_name)
        TextView hikeName;
        @Bind(R.id.hike_date)
        TextView hikeDate;
        @Bind(R.id.duration_text)
        TextView hikeDuration;
        @Bind(R.id.hike_picture)
        RoundedImageView hikePicture;
        @Bind(R.id.hike_type_text)
        TextView hikeTypeText;
        @Bind(R.id.hike_type_img)
        ImageView hikeTypeImg;
        @Bind(R.id.length_text)
        TextView lengthText;
        @Bind(R.id.height_difference_text)
        TextView heightDifferenceText;
        @Bind(R.id.height_difference_negative_text)
        TextView heightDifferenceNegativeText;
        @Bind(R.id.height_text)
        TextView heightText;
        @Bind(R.id.hike_date_details)
        TextView hikeDateDetails;
        @Bind(R.id.hike_type_text_img)
        TextView hikeTypeTextImg;
        @Bind(R.id.hike_type_text_description)
        TextView hikeTypeTextDescription;

        public HikeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Partner viewHolder Class
     */
    public class PartnerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_type_partners)
        ImageView partnerTypeImg;
        @Bind(R.id.txt_title_partner)
        TextView txtTitlePartner;


        /**
         * Same binding as HikeHolder, against the two ids of the item_partners layout.
         */
        public PartnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
