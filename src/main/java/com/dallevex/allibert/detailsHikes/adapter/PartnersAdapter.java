/*
 * Feeds a RecyclerView with a flat list of Partner items, each shown either as a section header or
 * as a partner row depending on its cell type. getItemViewType maps the cell type to view type 0
 * or 2, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * that holder from the Partner at the same position. A partner row hides the optional lines whose
 * data is missing. Its click handlers pass the partner's coordinates, phone, email or website to
 * the details fragment's listener, which carries out the action.
 */
package com.dallevex.allibert.detailsHikes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallevex.allibert.R;
import com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;

import java.util.List;

public class PartnersAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, not copied. Both the item count and the per-position lookups read this list
     * directly, so any change to it needs an adapter notify call before it shows.
     */
    private List<Partner> partnersList;
    private Context mContext;
    /**
     * May be null. Every click handler checks it before calling, so rows still bind and display
     * without a listener.
     */
    private DetailsHikesFragment.OnDetailsFragmentInteractionListener mListener;

    public PartnersAdapter(List<Partner> partnersList, Context mContext, DetailsHikesFragment.OnDetailsFragmentInteractionListener mListener) {
        this.partnersList = partnersList;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    /**
     * Only cell type 1 gives view type 0, a header; any other value, such as 0 or 2, gives view
     * type 2, a partner row. These two values must match the branches in onCreateViewHolder and
     * the cases in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // cell type 1 is a section header, everything else is a partner row
        if (partnersList.get(position).getCellType() == 1) {
            return 0;
        } else {
            return 2;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 falls through to the header layout, so the type 0 returned
        // for headers gets a HeaderViewHolder.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_partner, parent, false);
            return new PartnerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.partner_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, final int position) {

        this.getItemViewType(position);
        final Partner partner = getItemAt(position);
        // The cast below is chosen from the holder's own view type, which is the type it was
        // created for in onCreateViewHolder, so each cast matches the holder's real class.
        final int viewType = rawHolder.getItemViewType();
        switch (viewType) {
            case 0:
                HeaderViewHolder headerHolder = (HeaderViewHolder) rawHolder;
                // A header row shows the partner's type as the section title.
                headerHolder.partnerTypeName.setText(partner.getType());

                break;
            case 2:
                PartnerViewHolder viewHolder = (PartnerViewHolder) rawHolder;
                viewHolder.titledTxt.setText(partner.getName());
                viewHolder.titledTxt.setSelected(true);
                // Each optional line is set to either GONE or VISIBLE on every bind, not only when
                // hiding. Holders are recycled, and a holder would otherwise keep the visibility
                // left by the previous partner.
                if (partner.getPartnerDescription() != null) {
                    if (partner.getPartnerDescription().equalsIgnoreCase("")) {
                        viewHolder.descriptionTxt.setVisibility(View.GONE);
                    } else {
                        viewHolder.descriptionTxt.setVisibility(View.VISIBLE);
                        viewHolder.descriptionTxt.setText(partner.getPartnerDescription());
                    }
                    viewHolder.descriptionTxt.setSelected(true);
                } else {
                    viewHolder.descriptionTxt.setVisibility(View.GONE);
                }

                // Either coordinate being exactly 0 counts as missing and hides the guide-me link.
                // For example, latitude 45.2 with longitude 0 still hides it.
                if (partner.getLatitude() == 0 || partner.getLongitude() == 0) {
                    viewHolder.guideMeTxt.setVisibility(View.GONE);

                } else {
                    viewHolder.guideMeTxt.setVisibility(View.VISIBLE);
                }
                viewHolder.addressTxt.setSelected(true);
                if (partner.getAddress() != null) {
                    if (partner.getAddress().equalsIgnoreCase("")) {
                        viewHolder.addressTxt.setVisibility(View.GONE);
                    } else {
                        viewHolder.addressTxt.setText(partner.getAddress());
                        viewHolder.addressTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.addressTxt.setVisibility(View.GONE);
                }

                // Builds the second address line. Postcode "73000" and city "Chambery" give "73000
                // Chambery"; a null or empty postcode gives just the city; a null city leaves the
                // line empty even when a postcode exists.
                String postalCodeAndCity = "";
                String postCode = "";
                if (partner.getPostCode() != null && !partner.getPostCode().equals("")) {
                    postCode = partner.getPostCode();
                }
                if (partner.getCity() != null) {
                    if (postCode.equals("")) {

                        postalCodeAndCity = partner.getCity();
                    } else {
                        postalCodeAndCity = postCode + " " + partner.getCity();
                    }
                }

                viewHolder.subAddressTxt.setSelected(true);
                if (postalCodeAndCity != null) {
                    // An empty result hides the line. The text is still set afterwards, so a
                    // recycled holder does not keep an old value.
                    if (postalCodeAndCity.equalsIgnoreCase("")) {
                        viewHolder.subAddressTxt.setVisibility(View.GONE);
                    } else {
                        viewHolder.subAddressTxt.setVisibility(View.VISIBLE);
                    }
                    viewHolder.subAddressTxt.setText(postalCodeAndCity);
                } else {
                    viewHolder.subAddressTxt.setVisibility(View.GONE);
                }
                if (partner.getPhone() != null) {
                    if (partner.getPhone().equalsIgnoreCase("")) {
                        viewHolder.numberPhoneTxt.setVisibility(View.GONE);
                    } else {
                        viewHolder.numberPhoneTxt.setVisibility(View.VISIBLE);
                        viewHolder.numberPhoneTxt.setText(partner.getPhone());
                    }
                } else {
                    viewHolder.numberPhoneTxt.setVisibility(View.GONE);
                }

                // Email and website only have their visibility toggled here. Their text is never
                // set from the partner, so what they show comes from the row layout.
                if (partner.getEmail() != null) {
                    if (partner.getEmail().equalsIgnoreCase("")) {
                        viewHolder.emailTxt.setVisibility(View.GONE);
                    } else {
                        viewHolder.emailTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.emailTxt.setVisibility(View.GONE);
                }
                if (partner.getWebsite() != null) {
                    if (partner.getWebsite().equalsIgnoreCase("")) {
                        viewHolder.webSiteTxt.setVisibility(View.GONE);
                    } else {
                        viewHolder.webSiteTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.webSiteTxt.setVisibility(View.GONE);
                }

                // Listeners are replaced on every bind and capture this position's partner, so a
                // recycled holder acts on the partner it currently shows.
                viewHolder.guideMeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            Log.i("", "");
                            // Passes the coordinates and name unchanged. This view is hidden when
                            // either coordinate is 0, so a visible link has both coordinates
                            // non-zero.
                            mListener.ClickIteneraire(partner.getLatitude(), partner.getLongitude(), partner.getName());
                        }
                    }
                });
                viewHolder.numberPhoneTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // Unlike email and website, the phone is not null-checked here. Bind
                            // hides this view when the phone is null or empty, so a visible view
                            // carries a value.
                            mListener.callPhone(partner.getPhone());
                        }
                    }
                });
                viewHolder.emailTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            if (partner.getEmail() != null)
                                mListener.sendPartnerEmail(partner.getEmail());
                        }
                    }
                });
                viewHolder.webSiteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            if (partner.getWebsite() != null)
                                mListener.openWebSite(partner.getWebsite());
                        }
                    }
                });

                break;
        }

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1, as getItemViewType
     * does. RecyclerView only asks for positions below getItemCount.
     */
    private Partner getItemAt(int position) {
        return partnersList.get(position);
    }

    @Override
    public int getItemCount() {
        return partnersList.size();
    }


    public class PartnerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_title_address)
        TextView titledTxt;
        @Bind(R.id.txt_specialty_address)
        TextView descriptionTxt;

        @Bind(R.id.txt_address)
        TextView addressTxt;
        @Bind(R.id.txt_sub_address)
        TextView subAddressTxt;
        @Bind(R.id.txt_number_phone_address)
        TextView numberPhoneTxt;
        @Bind(R.id.txt_guide_me_address)
        TextView guideMeTxt;
        @Bind(R.id.txt_email_address)
        TextView emailTxt;
        @Bind(R.id.txt_web_site_address)
        TextView webSiteTxt;

        public PartnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a section header, with only the type name view bound.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.partner_type_name)
        TextView partnerTypeName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
