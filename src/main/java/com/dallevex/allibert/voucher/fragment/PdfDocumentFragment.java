/*
 * Shows the current user's vouchers for their travel as a list with two tabs, coming (flag true)
 * and done (flag false). onAttach takes the hosting activity as the listener, and onCreate builds
 * a presenter around this fragment. onCreateView binds the views, shows progress and asks the
 * presenter for the coming list of the travel id read from LoginManager. The presenter answers
 * through onVouchersSuccess or onVouchersFailure, which hide progress and then either install a
 * PdfDocumentAdapter or show the no-data text. Tab clicks restyle both buttons and reload the
 * list, and the back key asks the listener to display the information screen.
 */
package com.dallevex.allibert.voucher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.requests.vouchers.model.VoucherContent;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.voucher.adapter.PdfDocumentAdapter;
import com.dallevex.allibert.voucher.presenter.PdfDocumentPresenter;
import com.dallevex.allibert.voucher.view.PdfDocumentView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class PdfDocumentFragment extends BaseFragment implements PdfDocumentView.PdfDocumentRemoteView, View.OnClickListener {

    private static final String TAG = "VoucherFragment";
    /**
     * Bundle key under which newInstance stores the column count that onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    Travel travel;
    VoucherContent voucherContent;
    String entityId;
    TextView loadingTv;
    TextView doneTv;
    TextView txtNoDataList;

    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Bind(R.id.tab_coming)
    Button comming;

    @Bind(R.id.tab_done)
    Button done;
    /**
     * Keeps 1 only when the fragment has no arguments; both newInstance variants overwrite it.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach only when the host implements the interface, and reset to null in onDetach,
     * so most uses check it for null first.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Stays 0 until onCreateView reads the current user's travel id; both tab handlers reuse it.
     */
    private int travelId = 0;
    private PdfDocumentView.PdfDocumentAction vouchersAction;
    private List<VoucherContent> vouchersContent = new ArrayList<>();
    private View view;

    /**
     * Instantiates a new PdfDocument fragment.
     */
    public PdfDocumentFragment() {
        // Required empty public constructor
    }

    /**
     * Stores 0 as the column count, so onCreate replaces the default of 1 with 0.
     */
    @SuppressWarnings("unused")
    public static PdfDocumentFragment newInstance() {
        PdfDocumentFragment fragment = new PdfDocumentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, 0);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unused")
    public static PdfDocumentFragment newInstance(int columnCount) {
        PdfDocumentFragment fragment = new PdfDocumentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"onCreateView");
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // The presenter must exist before onCreateView, which requests the first list through it.
        vouchersAction = new PdfDocumentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onBackPressed installs its key listener on this root view.
        view = inflater.inflate(R.layout.fragment_pdfdocument_list, container, false);
        ButterKnife.bind(this, view);

        Log.i(TAG,"onCreateView");

        travelId = LoginManager.getCurrentUserTravelId(mContext);
        txtNoDataList = ((TextView) view.findViewById(R.id.txt_no_data_list));
        // Progress is shown before the request, so the hideProgress in either presenter callback
        // closes it.
        showProgress();
        entityId = getString(R.string.entity_Id);

        // The first load uses true, the same flag as the coming tab, which matches that tab's
        // initial state.
        vouchersAction.getVoucherContentList(travelId, true);

        // Called without a null check, so the host activity must implement
        // OnListFragmentInteractionListener for this view to be created.
        mListener.setHomeIcons(false);



        // Set the layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Installs the back-key handling on the root view now that the view exists.
        onBackPressed();

        return view;
    }


    @OnClick(R.id.tab_coming)
    public void click() {

        ConfigbuttonListHikes(true);
        vouchersAction.getVoucherContentList(travelId, true);
    }

    @OnClick(R.id.tab_done)
    public void done() {
        ConfigbuttonListHikes(false);
        vouchersAction.getVoucherContentList(travelId, false);
    }

    /**
     * Marks the selected tab with the selected drawable and white text, and the other tab with the
     * plain drawable and black text; true selects coming, false selects done.
     */
    private void ConfigbuttonListHikes(boolean isComming) {
        if (isComming) {
            comming.setBackground(getResources().getDrawable(R.drawable.rounded_button_selected));
            comming.setTextColor(getResources().getColor(R.color.white));
            done.setBackground(getResources().getDrawable(R.drawable.rounded_button));
            done.setTextColor(getResources().getColor(R.color.black));
        } else {
            comming.setBackground(getResources().getDrawable(R.drawable.rounded_button));
            comming.setTextColor(getResources().getColor(R.color.black));
            done.setBackground(getResources().getDrawable(R.drawable.rounded_button_selected));
            done.setTextColor(getResources().getColor(R.color.white));

        }

    }

    /**
     * Init recycle view.
     *
     * @param data the data
     */
    public void initRecycleView(final List<VoucherContent> data) {
        // A null or empty list removes the adapter and shows the no-data text; otherwise a new
        // adapter replaces the previous one and the text is hidden.
        if (data != null && !data.isEmpty()) {
            mRecyclerView.setAdapter(new PdfDocumentAdapter(data, mListener, mContext));
            txtNoDataList.setVisibility(View.GONE);
        } else {
            mRecyclerView.setAdapter(null);
            txtNoDataList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns midnight of today in the device's default time zone, in epoch seconds; a call made
     * at 14:30 returns 52,200 seconds less than the current time in seconds.
     */
    private long getCurrentTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long minDate = calendar.getTime().getTime();
        return (minDate / 1000L);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG,"onAttach");
        // If the host does not implement the interface, mListener stays null, and the guarded
        // progress and back calls then do nothing.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG,"onDetach");
        // Cleared so that later presenter callbacks and key events don't reach the detached
        // activity.
        mListener = null;
    }

    /**
     * Back pressed.
     */
    private void onBackPressed() {
        // The root view must be focusable and focused to receive key events at all.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up events are acted on; true is returned for every key-up, so all
                // key-up events are consumed, not only back, while key-down events pass through.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // handle back button's click listener
                    if (keyCode == KeyEvent.KEYCODE_BACK && mListener != null) {
                        // Passes the current user id, their travel id and the entity id read in
                        // onCreateView, with false as the last argument.
                        mListener.displayInformationFragment(LoginManager.getCurrentUserId(getActivity()),
                                LoginManager.getCurrentUserTravelId(getActivity()), entityId, false);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void hideProgress() {
        if (mListener != null) {
            mListener.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (mListener != null) {
            mListener.showProgress();
        }
    }

    @Override
    public void onVouchersSuccess(List<VoucherContent> voucherContents) {
        hideProgress();
        // A non-empty list replaces the adapter; an empty list only makes the no-data text visible
        // and leaves the adapter in place.
        if (!voucherContents.isEmpty()) {
            initRecycleView(voucherContents);
        } else txtNoDataList.setVisibility(View.VISIBLE);

    }

    @Override
    public void onVouchersFailure() {
        hideProgress();
        // Passing null takes the empty branch of initRecycleView, which clears the list and shows
        // the no-data text.
        initRecycleView(null);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener extends OnBaseFragmentInteractionListener {

        /**
         * Called by PdfDocumentAdapter when a data row is tapped, with that row's VoucherContent.
         */
        void onListFragmentInteraction(VoucherContent voucher);

    }
}
