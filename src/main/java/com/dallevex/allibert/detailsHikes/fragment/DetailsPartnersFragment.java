/*
 * Shows one partner's details on a screen with a collapsing toolbar. The Partners object travels
 * in the fragment arguments from newInstance to onCreate. onCreateView then inflates the layout,
 * binds the views and fills them from that object. Contact fields are shown only when they hold
 * text, and two pictures are loaded from files already on local storage. Taps on the navigate
 * button, phone, mail and website are forwarded to the host activity, which must implement the
 * listener interface, or attaching fails in onAttach.
 */
package com.dallevex.allibert.detailsHikes.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.model.Partners;
import com.dallevex.allibert.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Depends on partners being set before onCreateView, since the setup steps there read it directly.
 */
public class DetailsPartnersFragment extends BaseFragment {

    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.partners_description)
    WebView partnersDescription;
    @Bind(R.id.partners_picture)
    ImageView partnerPicture;
    @Bind(R.id.partners_picture_layout)
    RelativeLayout partnersPictureLayout;
    @Bind(R.id.toolbar_name_hike)
    TextView toolbarNamePartener;
    @Bind(R.id.third_linear)
    LinearLayout thirdLinear;
    @Bind(R.id.icon_partener)
    ImageView iconPartener;
    @Bind(R.id.adresse_partener)
    TextView adressePartener;
    @Bind(R.id.poste_code_partener)
    TextView posteCodePartener;
    @Bind(R.id.city_partener)
    TextView cityPartener;
    @Bind(R.id.phone_partener)
    TextView phonePartener;
    @Bind(R.id.mail_partener)
    TextView mailPartener;
    @Bind(R.id.view_partener)
    View viewParteners;
    @Bind(R.id.hike_date_details)
    TextView hikeDateDetails;
    @Bind(R.id.hike_date)
    TextView hikeDate;
    @Bind(R.id.txt_web_site)
    TextView webSiteTxt;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to its host.
     */
    private DetailsPartnersFragment.OnDetailsPartnersFragmentInteractionListener mListener;

    int travelId;
    @Bind(R.id.btn_navigate)
    FloatingActionButton btnNavigate;
    /**
     * Filled from the "partners" argument in onCreate; stays null when the fragment was created
     * without arguments.
     */
    private Partners partners;

    public DetailsPartnersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DetailsPartnersFragment.
     */
    public static DetailsPartnersFragment newInstance(Partners partners) {
        // Storing the partner in the arguments Bundle, rather than a field, lets the framework
        // restore it when it recreates the fragment; the key "partners" must match the one read in
        // onCreate.
        DetailsPartnersFragment fragment = new DetailsPartnersFragment();
        Bundle args = new Bundle();
        args.putParcelable("partners", partners);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            partners = getArguments().getParcelable("partners");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_details_partners, container, false);
        // Binding must come first: every call below reads the bound view fields, which are null
        // until this runs.
        ButterKnife.bind(this, view);
        showPartnersDetails(partners);
        configToolbar();
        configBtnNavigation();
        clickSite();
        clickmail();
        clickPhone();
        return view;
    }

    public void configToolbar(){
        // The app bar starts expanded. The collapsing layout's own title is disabled, so the name
        // appears only in the bound TextView toolbarNamePartener.
        appBarLayout.setExpanded(true);
        collapsingToolbar.setTitleEnabled(false);
        toolbar.setNavigationIcon(getActivity().getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActivity comes from BaseFragment; the null check skips the back action when no
                // activity is held.
                if (mActivity != null)
                    mActivity.onBackPressed();
            }
        });

        // Hide the header details once the toolbar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // isShow records whether the header items are currently hidden; scrollRange uses -1 as
            // "not yet read" and is filled on the first offset callback.
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed; with a range of 300, an offset of -300 gives 0 and hides the header
                // items.
                if (scrollRange + verticalOffset == 0) {
                    thirdLinear.setVisibility(View.GONE);
                    iconPartener.setVisibility(View.GONE);
                    isShow = true;
                } else if (isShow) {
                    thirdLinear.setVisibility(View.VISIBLE);
                    iconPartener.setVisibility(View.VISIBLE);
                    isShow = false;
                }
            }
        });
    }

    private void configBtnNavigation(){
        // A location of exactly 0,0 is read as "no coordinates" and hides the button; partners
        // must be non-null here.
        if(partners.getLatitude() == 0 && partners.getLongitude() == 0)
            btnNavigate.setVisibility(View.GONE);
        else
            btnNavigate.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_navigate})
    public void navigation(){
        // ButterKnife wires this method to the navigate button's click; it passes the partner's
        // coordinates only when both the listener and the partner are present.
        if(mListener != null && partners != null)
            mListener.showGpsNavigationDialog(partners.getLatitude(),partners.getLongitude());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interface; any other context makes
        // attaching fail at once with a RuntimeException.
        if (context instanceof DetailsPartnersFragment.OnDetailsPartnersFragmentInteractionListener) {
            mListener = (DetailsPartnersFragment.OnDetailsPartnersFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Adds mail and website callbacks to the base listener, which supplies callPhone and
     * showGpsNavigationDialog as used in this class.
     */
    public interface OnDetailsPartnersFragmentInteractionListener extends BaseFragment.OnBaseFragmentInteractionListener {
        public void clickMail(String email);
        public void clickSite(String website);
    }

    private void clickPhone(){
        phonePartener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the partner's raw phone string to the host.
                mListener.callPhone(partners.getPhone());
            }
        });
    }

    private void clickmail(){
        mailPartener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the call when the fragment is detached and the listener has been cleared.
                if(mListener != null)
                    mListener.clickMail(partners.getEmail());
            }
        });
    }

    private void clickSite(){
        phonePartener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                    mListener.callPhone(partners.getWebsite());
            }
        });
    }

    private void showPartnersDetails(final Partners partner){
        // The contact divider is hidden when address, post code, city, phone and email are all
        // empty strings. Otherwise it is shown only if the description has text. For example,
        // address "X" with an empty description hides it, while a non-empty description shows it.
        if((partner!=null && partner.getAddress().equals(""))
                && (partner!=null && partner.getPostCode().equals(""))
                && (partner!=null && partner.getCity().equals(""))
                && (partner!=null && partner.getPhone().equals("")) &&
                (partner!=null &&  partner.getEmail().equals(""))){
            viewParteners.setVisibility(View.GONE);
        }else{
            if(partner.getDescription() != null && !partner.getDescription().equals("")){
                viewParteners.setVisibility(View.VISIBLE);
            }else{
                viewParteners.setVisibility(View.GONE);
            }
        }

        if(partners!=null && partners.getPictureCircled()!=null && !partners.getPictureCircled().equalsIgnoreCase("")){
            // Path is download root, then the current user's travel id twice, then "data" and the
            // file name; travel id 12 and picture "a.png" give root/12/12/data/a.png. Nothing is
            // loaded if that file does not exist.
            File file = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + LoginManager.getCurrentUserTravelId(mContext) + "/" +LoginManager.getCurrentUserTravelId(mContext) + "/data/" + partners.getPictureCircled());
            if (file.exists()) {
                Picasso.with(getContext()).load(file)
                        .placeholder(R.drawable.default_poi_partner)
                        .error(R.drawable.default_poi_partner)
                        .into(iconPartener);

            }

        }

        // Each contact field gets its text and is shown only when the value is non-null and
        // non-empty; otherwise it is set GONE so it takes no space in the layout.
        if(partner!=null && partners.getAddress() !=null && !partners.getAddress().equalsIgnoreCase("")){
            adressePartener.setText(partners.getAddress());
            adressePartener.setVisibility(View.VISIBLE);
        }else{
            adressePartener.setVisibility(View.GONE);
        }


        if(partner!=null && partners.getPostCode() !=null && !partners.getPostCode().equalsIgnoreCase("")){
            posteCodePartener.setText(partners.getPostCode());
            posteCodePartener.setVisibility(View.VISIBLE);
        }else{
            posteCodePartener.setVisibility(View.GONE);
        }


        if(partner!=null && partners.getCity() !=null && !partners.getCity().equalsIgnoreCase("")){
            cityPartener.setText(partners.getCity());
            cityPartener.setVisibility(View.VISIBLE);
        }else{
            cityPartener.setVisibility(View.GONE);
        }

        if(partners.getPhone() !=null && !partners.getPhone().equalsIgnoreCase("")){
            phonePartener.setText(partners.getPhone());
            phonePartener.setVisibility(View.VISIBLE);
        }else{
            phonePartener.setVisibility(View.GONE);
        }


        if(partner!=null && partners.getEmail() !=null && !partners.getEmail().equalsIgnoreCase("")){
            mailPartener.setText(partners.getEmail());
            mailPartener.setVisibility(View.VISIBLE);
        }else{
            mailPartener.setVisibility(View.GONE);
        }


        // The selected state is what TextView needs for marquee scrolling to run on long text.
        toolbarNamePartener.setText(partner.getName());
        toolbarNamePartener.setSelected(true);


        if(partner!=null && partner.getPartnerDate() != 0){
            // The date is multiplied by 1000L into milliseconds, and the long literal keeps the
            // product in long arithmetic; 1500000000 becomes 1500000000000. A date of 0 leaves the
            // text as set by the layout.
            hikeDateDetails.setText(Utils.getDateFromTimeStampForList(partner.getPartnerDate() * 1000L));
        }

        if(partner!=null && partner.getTimeString() != null && !partner.getTimeString().isEmpty()){
            hikeDate.setText(partner.getTimeString());
            hikeDate.setSelected(true);
        }

        // The website link is shown with its text, and tapping it opens the address through
        // openLink; with no website the view is hidden.
        if (partner!=null && partner.getWebsite() != null && !partner.getWebsite().equalsIgnoreCase("")) {
            webSiteTxt.setVisibility(View.VISIBLE);
            webSiteTxt.setText(partners.getWebsite());
            webSiteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(partner.getWebsite() != null)
                        openLink(partners.getWebsite());
                }
            });
        } else {
            webSiteTxt.setVisibility(View.GONE);
        }


        // The header picture uses the same path layout as the circled icon but is loaded with
        // Glide. When the file exists, it is dimmed with black at 0.2 alpha and the layout gets
        // the transparent-image background color.
        if(partner!=null && partner.getPartnerPicture() != null && !partner.getPartnerPicture().equalsIgnoreCase("")){
            File file = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + LoginManager.getCurrentUserTravelId(mContext) + "/" + LoginManager.getCurrentUserTravelId(mContext) + "/data/" + partner.getPartnerPicture());
            if (file.exists()) {
                Glide.with(getActivity())
                        .load(file)
                        .placeholder(R.drawable.details_partner)
                        .error(R.drawable.details_partner)
                        .into(partnerPicture);
                partnerPicture.setColorFilter(Utils.getColorWithAlpha(getResources().getColor(R.color.black), 0.2f));
                partnersPictureLayout.setBackgroundColor(getResources().getColor(R.color.png_transparent_image_background_color));

            }
            partnerPicture.setColorFilter(Utils.getColorWithAlpha(getResources().getColor(R.color.black), 0.2f));
        } else {
            // With no picture name, the image view gets a SRC_ATOP filter in the transparent
            // background color.
            partnerPicture.setColorFilter(getResources().getColor(R.color.background_Transparent_color), PorterDuff.Mode.SRC_ATOP);
        }

        if(partner!=null && partner.getDescription() != null && !partner.getDescription().equalsIgnoreCase("")){
            // A null base URL and the text/html type make the WebView render the description as
            // HTML decoded as UTF-8; an empty description leaves the WebView unloaded.
            partnersDescription.loadDataWithBaseURL(null, partner.getDescription(), "text/html", "UTF-8", null);
        }

    }
}
