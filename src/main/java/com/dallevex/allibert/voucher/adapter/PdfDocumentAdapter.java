/*
 * Feeds a list of VoucherContent items to a RecyclerView as two kinds of rows. Items whose cell
 * type is 0 become header rows showing a step number and a date; every other item becomes a data
 * row with a title and a description. getItemViewType picks the type for each position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the same list. Tapping a data row passes its item to the listener, if one was given.
 */
package com.dallevex.allibert.voucher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallevex.allibert.R;
import com.dallevex.allibert.requests.vouchers.model.VoucherContent;
import com.dallevex.allibert.voucher.fragment.PdfDocumentFragment;

import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link VoucherContent} and makes a call to the
 * specified {@link PdfDocumentFragment.OnListFragmentInteractionListener}.
 */
public class PdfDocumentAdapter extends RecyclerView.Adapter {

    /**
     * Items are read by position in every callback; the list is stored as passed in, without
     * copying it here.
     */
    private final List<VoucherContent> mValue;
    private final PdfDocumentFragment.OnListFragmentInteractionListener mListener;
    /**
     * Used only to read the step label string for header rows.
     */
    private Context mcontext;


    public PdfDocumentAdapter(List<VoucherContent> items, PdfDocumentFragment.OnListFragmentInteractionListener listener, Context context) {
        mValue = items;
        mListener = listener;
        this.mcontext = context;
    }

    /**
     * Any cell type other than 0, for example 1 or 5, maps to type 2, so only the values 0 and 2
     * ever reach onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 = header cell, 2 = data cell
        return (mValue.get(position).getCellType() == 0) ? 0 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewtype) {

        View view;

        // Because getItemViewType returns only 0 or 2, the else branch handles exactly the header
        // type.
        if (viewtype == 2) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent while leaving attachment to the RecyclerView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_pdfdocument, parent, false);
            return new VoucherViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_document_header, parent, false);
            return new VoucherHeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final VoucherContent voucherContent = getItemAt(position);
        // The holder's own type is used for the switch, so each cast below matches the holder
        // class that was created for that type.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0:
                // header cell
                VoucherHeaderViewHolder curentHolder = (VoucherHeaderViewHolder) holder;

                // getJour is in seconds and is scaled to milliseconds; the long literal makes the
                // product long, so 1,500,000,000 s becomes 1,500,000,000,000 ms without int
                // overflow.
                String dateString = DateFormat.format("dd MMMM", new Date(voucherContent.getJour() * 1000L)).toString();
                String etape = mcontext.getResources().getString(R.string.voucher_step);

                // Produces text such as "# <step label> n° 3 : 14 June".
                curentHolder.pdfEtapeNumber.setText("# " + etape + " n° " + voucherContent.getStage() + " : " + dateString);
                break;
            case 2:
                // data cell
                VoucherViewHolder currentCelulle = (VoucherViewHolder) holder;
                currentCelulle.voucherTitle.setText(voucherContent.getTitle());
                currentCelulle.contentDescription.setText(voucherContent.getDescription());
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows, not the one it showed before.
                currentCelulle.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(voucherContent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Plain positional lookup; a position outside the list size throws.
     */
    private VoucherContent getItemAt(int position) {
        return mValue.get(position);
    }

    @Override
    public int getItemCount() {
        return mValue.size();
    }

    /**
     * Voucher view holder
     */
    public class VoucherViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image)
        ImageView voucherImage;
        @Bind(R.id.voucher_title)
        TextView voucherTitle;
        @Bind(R.id.content_description)
        TextView contentDescription;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView once per holder, so onBindViewHolder
            // can use them on every reuse.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Voucher header view holder.
     */
    public class VoucherHeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pdf_etape_number)
        TextView pdfEtapeNumber;


        public VoucherHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
