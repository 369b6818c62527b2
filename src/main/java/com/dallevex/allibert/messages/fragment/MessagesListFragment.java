/*
 * Shows the current user's past dated travel messages in a list, or an empty-state text when there
 * are none. onCreateView binds the views, sets up the host's toolbar, creates a MessagesPresenter
 * with this fragment as its view, and asks it for the messages stored in Realm for the current
 * travel id. The presenter answers through onTravelMessageSuccess or onTravelMessageFailure:
 * success filters, sorts and shows the messages, and failure shows the empty state. The hosting
 * context must implement the interaction listener, which receives the progress and toolbar calls.
 */
package com.dallevex.allibert.messages.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.zbra.androidlinq.Linq;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.messages.adapter.MessagesAdapter;
import com.dallevex.allibert.messages.presenter.MessagesPresenter;
import com.dallevex.allibert.messages.view.MessagesView;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagesListFragment extends DialogFragment implements MessagesView.TravelMessageRemoteView, MessagesAdapter.OnItemMessageClicked {

    private OnFragmentMessagesInteractionListener mListener;
    private MessagesView.TravelMessageAction travelMessageAction;
    /**
     * The filtered list handed to the adapter, rebuilt on each success callback.
     */
    private List<TravelMessage> travelMessageListDate = new ArrayList<>();
    private List<TravelMessage> travelMessageListGeoLocation = new ArrayList<>();
    private MessagesAdapter messagesAdapter;
    /**
     * newInstance puts no isDate key into the arguments, so Bundle.getBoolean yields false for
     * those instances.
     */
    private boolean isDate;
    private MessagesPresenter messagesPresenter;


    @Bind(R.id.message_list)
    RecyclerView recyclerViewMessage;

    @Bind(R.id.txt_no_message_list)
    TextView noDataFound;

    public MessagesListFragment() {
        // Required empty public constructor
    }


    public static MessagesListFragment newInstance() {
        MessagesListFragment fragment = new MessagesListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isDate = getArguments().getBoolean("isDate");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        // onAttach has already set mListener here. Progress is shown before the presenter request,
        // and hideProgress follows in either callback.
        showProgress();
        ButterKnife.bind(this, view);
        if (mListener != null) {
            mListener.setToolbarVisibility(View.VISIBLE);
            mListener.setHomeIcons(false);
            mListener.showListMapIconsTookBar(View.GONE);
            mListener.changeTitleToolBar(getResources().getString(R.string.action_message), getResources().getColor(R.color.btn_text_color));

        }

        // The presenter takes this fragment as its view and calls back into it, so it must exist
        // before init runs.
        travelMessageAction = new MessagesPresenter(this);


        init();

        return view;
    }

    // Initialise les donnees
    public void init() {

        // The travel id comes from LoginManager for the hosting activity.
        travelMessageAction.getAllTravelMessageFromRealm(LoginManager.getCurrentUserTravelId(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement the listener, so the fragment can only live in
        // such an activity.
        if (context instanceof OnFragmentMessagesInteractionListener) {
            mListener = (OnFragmentMessagesInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    //initialise le RecyclerView des messages
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initRecyclerLignes(List<TravelMessage> travelMessageList) {

        // A new adapter is built each time messages arrive, replacing any earlier one.
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMessage.setHasFixedSize(true);

        messagesAdapter = new MessagesAdapter(travelMessageList, getContext(), this);

        recyclerViewMessage.setAdapter(messagesAdapter);
        recyclerViewMessage.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        messagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later callbacks skip the host, since every use of mListener checks for null.
        mListener = null;
    }


    @Override
    public void hideProgress() {
        if (mListener != null)
            mListener.hideProgress();
    }

    @Override
    public void showProgress() {
        if (mListener != null)
            mListener.showProgress();
    }

    // Garde les messages dates deja passes, du plus recent au plus ancien
    @Override
    public void onTravelMessageSuccess(List<TravelMessage> travelMessageList) {
        hideProgress();
        long curentTime = System.currentTimeMillis();
        if (travelMessageList != null && !travelMessageList.isEmpty()) {

            // Keeps messageDater entries in any letter case whose seconds times 1000 fall before
            // now, sorts them newest first, then drops duplicates. For example, with now at
            // 5000000 ms, a message at 4000 s is kept and one at 6000 s is dropped.
            travelMessageListDate = Linq.stream(travelMessageList)
                    .where(element -> element.getTypeMessage().equalsIgnoreCase("messageDater") && element.getDateMessage() * 1000L < curentTime)
                    .orderByDescending(element -> element.getDateMessage())
                    .distinct()
                    .toList();
            if (!travelMessageListDate.isEmpty()) {
                initRecyclerLignes(travelMessageListDate);
            } else {
                // Messages exist but none is a past dated one, so the empty state is shown.
                noDataFound.setVisibility(View.VISIBLE);
                recyclerViewMessage.setVisibility(View.GONE);
            }
        } else {
            noDataFound();
        }
    }

    public void noDataFound() {
        // Shows the empty state only if no adapter exists or it holds no rows, so a list already
        // on screen stays visible after a failed or empty reload.
        if (messagesAdapter == null || messagesAdapter.getItemCount() == 0) {
            noDataFound.setVisibility(View.VISIBLE);
            recyclerViewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTravelMessageFailure() {

        hideProgress();
        noDataFound();
    }


    /**
     * After a row click, resets the toolbar title and colour to the same values onCreateView sets.
     */
    @Override
    public void isClickedItem() {
        if (mListener != null)
            mListener.changeTitleToolBar(getResources().getString(R.string.action_message), getResources().getColor(R.color.btn_text_color));
    }

    /**
     * Adds nothing to the base listener; hosts implement it to receive this fragment's toolbar and
     * progress calls.
     */
    public interface OnFragmentMessagesInteractionListener extends BaseFragment.OnBaseFragmentInteractionListener {
    }


}
