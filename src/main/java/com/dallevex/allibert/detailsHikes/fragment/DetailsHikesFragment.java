/*
 * Shows the details of one hike, a Parcours passed in through the fragment arguments. It fills the
 * header, statistics, pictures, difficulty and linkified description, then lists the hike's
 * partners and offers map and GPS-navigation buttons. newInstance stores the hike, onCreate reads
 * it back, and onCreateView binds the views, fills them and asks a partners presenter for the
 * partner list. The list comes back through displayPartnerByCoursesList. The map button starts
 * MapDetailsManager, whose detailMapIsReady callback builds a navigation model and hands it to the
 * host activity. The host must implement OnDetailsFragmentInteractionListener, and a Handler
 * shared by onResume and onPause shows and hides the buttons.
 */
package com.dallevex.allibert.detailsHikes.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.detailsHikes.adapter.PartnersAdapter;
import com.dallevex.allibert.detailsHikes.presenter.PartnersPreseneter;
import com.dallevex.allibert.detailsHikes.view.PartnersView;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.model.Partners;
import com.dallevex.allibert.requests.getAllPoi.model.Poi;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;
import com.dallevex.allibert.travels.manager.MapDetailsManager;
import com.dallevex.allibert.utils.AutoLinkTextView.AutoLinkMode;
import com.dallevex.allibert.utils.AutoLinkTextView.AutoLinkOnClickListener;
import com.dallevex.allibert.utils.ReadMoreTextView;
import com.dallevex.allibert.utils.Utils;
import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailsHikesFragment extends BaseFragment implements PartnersView.PartnersRemoteView, MapDetailsManager.OnMapDetailIsReady, PartnersView.PartnerByCoursesRemoteView {
  @Bind(R.id.txt_name_hike)
  TextView txtNameHike;
  @Bind(R.id.hike_date_details)
  TextView hikeDateDetails;
  @Bind(R.id.hike_date)
  TextView hikeDate;
  @Bind(R.id.type_img)
  ImageView TypeImg;
  @Bind(R.id.length_text)
  TextView lengthText;
  @Bind(R.id.height_difference_text)
  TextView heightDifferenceText;
  @Bind(R.id.height_difference_negative_text)
  TextView heightDifferenceNegativeText;
  @Bind(R.id.height_text)
  TextView heightText;
  @Bind(R.id.hike_type_text)
  TextView txtTypeHikes;
  @Bind(R.id.duration_text)
  TextView txtDurationHikes;
  @Bind(R.id.hike_description)
  ReadMoreTextView hikeDescription;
  @Bind(R.id.hike_type_img)
  ImageView imgTypeHikes;
  @Bind(R.id.hike_picture)
  ImageView hikePicture;
  @Bind(R.id.hike_picture_layout)
  RelativeLayout hikePictureLayout;
  @Bind(R.id.partnersList)
  RecyclerView mRecyclerView;
  @Bind(R.id.btn_navigate)
  FloatingActionButton btnNavigate;
  @Bind(R.id.btn_open_map)
  FloatingActionButton btnOpenMap;
  @Bind(R.id.relative_partners)
  RelativeLayout relativePartners;
  @Bind(R.id.collapsing_toolbar)
  CollapsingToolbarLayout collapsingToolbar;
  @Bind(R.id.appbar)
  AppBarLayout appBarLayout;
  @Bind(R.id.toolbar)
  Toolbar toolbar;
  @Bind(R.id.toolbar_name_hike)
  TextView toolbarNameHike;
  @Bind(R.id.second_layout)
  LinearLayout secondLinear;
  @Bind(R.id.third_linear)
  LinearLayout thirdLinear;
  @Bind(R.id.hike_type_text_img)
  TextView hikeTypeTextImg;
  @Bind(R.id.hike_type_text_description)
  TextView hikeTypeTextDescription;

  /**
   * Host activity, set in onAttach and cleared in onDetach; every use is null-checked because
   * callbacks can arrive outside that window.
   */
  private OnDetailsFragmentInteractionListener mListener;
  /**
   * The hike read from the arguments; onCreateView and the detail filling read it without a null
   * check, so it must be set before the view is created.
   */
  private Parcours hikes;
  /**
   * Holds the sorted partners. The same list object is given to PartnersAdapter and attached to
   * the hike before navigation, so its contents are replaced and the reference never is.
   */
  private List<Partner> partnersList = new ArrayList<>();
  private PartnersView.PartnerByCoursesRemoteView partnerByCoursesRemoteView;
  private Partner partner;

  private PartnersView.ActionPartnerByHike actionPartnerByHikes;

  /**
   * A single Handler, so onResume can cancel the delayed hide that onPause posted.
   */
  private final Handler hideButtonsHandler = new Handler();

  /**
   * Stores the hike under the key "parcours" as a Serializable; onCreate reads the same key back.
   */
  public static DetailsHikesFragment newInstance(Parcours hikes) {
    DetailsHikesFragment fragment = new DetailsHikesFragment();
    Bundle args = new Bundle();

    args.putSerializable("parcours", hikes);
    fragment.setArguments(args);
    return fragment;
  }

  public DetailsHikesFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      hikes = (Parcours) getArguments().getSerializable("parcours");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_details_hikes, container, false);
    // Must run before intiDetailsHikes and initCoordinatorLayout, which use the bound fields.
    ButterKnife.bind(this, root);
    // The host's toolbar is hidden because this screen supplies its own collapsing toolbar.
    if(mListener!=null) {
      mListener.setToolbarVisibility(View.GONE);
    }
    intiDetailsHikes(hikes);
    initCoordinatorLayout();
    LinearLayoutManager llmsponser = new LinearLayoutManager(getContext());
    llmsponser.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(llmsponser);

    // With nested scrolling off, the partners list scrolls together with the surrounding layout
    // instead of on its own.
    mRecyclerView.setNestedScrollingEnabled(false);


    // The fragment passes itself as the partners view; displayPartnerByCoursesList is the callback
    // that fills the list.
    actionPartnerByHikes = new PartnersPreseneter(this);
      actionPartnerByHikes.getPartnerByHike(hikes.getReference());

    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // An incompatible host fails at attach time with a RuntimeException instead of failing later
    // on the first listener call.
    if (context instanceof DetailsHikesFragment.OnDetailsFragmentInteractionListener) {
      mListener = (DetailsHikesFragment.OnDetailsFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clears the progress indicator that openMap shows.
    if (mListener != null) mListener.hideProgress();
    // Cancels a hide still pending from onPause, so after a quick pause and resume the buttons do
    // not vanish once they have reappeared.
    hideButtonsHandler.removeCallbacksAndMessages(null);
    configVisibilityFloatingActionButton(true);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The hide is delayed by 600 ms; if onResume comes first, the removeCallbacksAndMessages(null)
    // call there cancels it.
    hideButtonsHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        configVisibilityFloatingActionButton(false);

      }
    }, 600);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {

  }

  /**
   * Each button is null-checked because this also runs from the delayed task posted in onPause.
   */
  private void configVisibilityFloatingActionButton(boolean visibility) {

    if (btnNavigate != null) btnNavigate.setVisibility(visibility ? View.VISIBLE : View.GONE);

    if (btnOpenMap != null) btnOpenMap.setVisibility(visibility ? View.VISIBLE : View.GONE);

  }

  private void initCoordinatorLayout() {

    appBarLayout.setExpanded(true);

    collapsingToolbar.setTitleEnabled(false);

    toolbar.setNavigationIcon(getActivity().getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mActivity != null) mActivity.onBackPressed();
      }
    });

    // Shows the hike name in the toolbar only when the app bar is fully collapsed. For example,
    // with a range of 400, an offset of -400 sets the name and hides both rows. The next callback
    // with any other offset, such as -399, restores the rows, and the isShow flag makes that
    // restore happen just once.
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      boolean isShow = false;
      int scrollRange = -1;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.i("onscrollchanged", "onOffsetChanged: " + verticalOffset);
        // Both branches set the same transparent colour, so the toolbar background stays
        // transparent at every offset.
        if (verticalOffset < 0) {
          toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else {
          toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // The range is read once, on the first callback, and -1 marks it as not yet read. Later
        // changes to the scroll range are not picked up.
        if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();
        if (scrollRange + verticalOffset == 0) {
          toolbarNameHike.setText(hikes.getName());
          secondLinear.setVisibility(View.GONE);
          thirdLinear.setVisibility(View.GONE);
          isShow = true;
        } else if (isShow) {
          // Writes a single space rather than an empty string while the bar is expanded.
          toolbarNameHike.setText(" ");
          secondLinear.setVisibility(View.VISIBLE);
          thirdLinear.setVisibility(View.VISIBLE);
          isShow = false;
        }
      }
    });

  }

  /**
   * Queries the default Realm for Poi rows whose idHike equals the reference and only logs their
   * count and titles; nothing is returned or stored. The instance is closed at the end, so no
   * RealmResults from it can be used after this method.
   */
  private void getListPoi(String reference) {

    Log.i("getListPoi", "====>  reference  "+reference);
    Realm mRealm = Realm.getDefaultInstance();
    if (mRealm
        .where(Poi.class).equalTo("idHike", reference).findAll() != null && !mRealm
        .where(Poi.class)
        .equalTo("idHike", reference).findAll().isEmpty()) {
      RealmResults<Poi> listTrace = mRealm
          .where(Poi.class)
          .equalTo("idHike", reference).findAll();
      Log.i("getListPoi", "====>   "+listTrace.size());
      for (Poi poi:listTrace) {

        Log.i("getListPoi", "====>   "+poi.getTitle() + " id ===> "+poi.getIdPoi());
      }

    }
    mRealm.close();
  }

  /**
   * Fills the detail views from the hike. Missing strings leave the layout's own text in place,
   * while duration, length and height differences show explicit zero values.
   */
  private void intiDetailsHikes(Parcours hikes) {
    getListPoi(hikes.getReference());
    if (hikes.getName() != null && !hikes.getName().equalsIgnoreCase("")) {
      txtNameHike.setText(hikes.getName());
    }
    txtNameHike.setSelected(true);

    if (hikes.getDate() != 0) {
      // The stored date is multiplied by 1000 to turn seconds into milliseconds. The cast to long
      // comes first, so the multiplication happens in long arithmetic.
      hikeDateDetails.setText(Utils.getDateFromTimeStampForList((long) hikes.getDate() * 1000L));
    }
    if (hikes.getTimeString() != null && !hikes.getTimeString().isEmpty()) {
      hikeDate.setText(hikes.getTimeString());
    }

    if (hikes.getSubTypeDescription() != null
        && !hikes.getSubTypeDescription().equalsIgnoreCase("")) {
      txtTypeHikes.setText(hikes.getSubTypeDescription() );
      txtTypeHikes.setSelected(true);
    }
    // The numeric difficulty id is drawn as text over the default difficulty background.
    String difficuty = String.valueOf(hikes.getDifficultyId());


    hikeTypeTextImg.setBackgroundResource(R.drawable.difficulty_default);
    hikeTypeTextDescription.setText(hikes.getDifficultyDescription());
    hikeTypeTextDescription.setSelected(true);
    hikeTypeTextImg.setText(difficuty);

    // Formats minutes as hours when the value reaches 60. For example, 125 becomes " 2h05", 120
    // becomes " 2 h", 45 becomes "45 min" and 0 becomes "0 min".
    if (hikes.getDurationInMinutes() != 0) {
        int time = hikes.getDurationInMinutes();
        if (time >= 60) {
          int minutes = time % 60;
          if (minutes != 0) {
            String minute = "";
            if (minutes < 10) {
              minute = "0" + String.valueOf(minutes);
            } else {
              minute = String.valueOf(minutes);

            }
            txtDurationHikes.setText(" " + String.valueOf(time / 60) + "h" + minute);
          } else {
            txtDurationHikes.setText(" " + String.valueOf(time / 60) + " h");
          }
        } else {
          txtDurationHikes.setText(time + " min");
        }
      } else {
        txtDurationHikes.setText("0 min");

      }

      DecimalFormat df = new DecimalFormat("#0.0");
      df.setRoundingMode(RoundingMode.DOWN);
      if (hikes.getLengthInMetres() != 0) {
        // Metres become kilometres with a decimal comma, cut after one decimal without rounding.
        // 7250 gives "7.25", then "7,25", then "7,2", and 7000 gives "7,0", then "7". After the
        // cut the loop finds no further comma, since at most one digit is left after it.
        String s = hikes.getLengthInMetres()/1000.0 + "";
        s = s.replace(".", ",");
        for (int i = 0; i < s.length(); i++) {
          char ch = s.charAt(i);
          if (ch == ',') {

            String partString = s.substring(i + 1, i + 2);

            if (partString.equals("0")) {
              // 7,0 -> 7
              s = s.substring(0, i);
            } else {
              // 7,25 -> 7,2
              s = s.substring(0, i + 2);
            }
          }
        }
        lengthText.setText(s + " Km");
      } else {
        lengthText.setText("0 Km");
      }
      if (hikes.getHeightDifference() != 0) {
        heightDifferenceText.setText(hikes.getHeightDifference() + " m");
      } else {
        heightDifferenceText.setText("0 m");
      }

      if (hikes.getHeightDifferenceNegative() != 0) {
        heightDifferenceNegativeText.setText(hikes.getHeightDifferenceNegative() + " m");
      } else {
        heightDifferenceNegativeText.setText("0 m");
      }

    heightText.setText(hikes.getClimax() + " m");

    if (hikes.getPresentationUrl() != null && !hikes.getPresentationUrl()
        .equalsIgnoreCase("")) {

      // The thumbnail path is built by Utils.getThumb from the travel id and hike reference, and
      // the file is loaded only if it exists on disk.
      File fileTumbs = new File(Utils.getThumb(hikes.getTravelId(), hikes.getReference()));
      if (fileTumbs.exists()) {
        Picasso.with(getActivity()).load(fileTumbs)
            .placeholder(R.drawable.bg_cellul)
            .error(R.drawable.bg_cellul)
            .into(hikePicture);
        hikePicture.setColorFilter(R.color.background_Transparent_color, PorterDuff.Mode.SRC_ATOP);
        hikePictureLayout.setBackgroundColor(getResources().getColor(R.color.png_transparent_image_background_color));
        hikePicture.setColorFilter(Utils.getColorWithAlpha(getResources().getColor(R.color.black), 0.2f));

      }

      // Runs whenever a presentation URL is set, even when no thumbnail file exists. It applies
      // the colour built by Utils.getColorWithAlpha from black and 0.2.
      hikePicture.setColorFilter(Utils.getColorWithAlpha(getResources().getColor(R.color.black), 0.2f));

    }

    if (hikes.getPictureSubType() != null && !hikes.getPictureSubType()
        .equalsIgnoreCase("")) {

      // The subtype picture is looked up at the download path, then the travel id twice, then
      // "data", then the picture name. If the file is missing, the image view keeps its layout
      // content.
      File image = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "/" + hikes.getTravelId() + "/" + hikes.getTravelId() + "/"
          + "data" + "/" + hikes.getPictureSubType());
      Log.i("getPictureSubType", "intiDetailsHikes: " + image.exists());
      if (image.exists()) {

        Picasso.with(getActivity()).load(image).into(imgTypeHikes);
      }

    }

    if (hikes.getDescription() != null
        && !hikes.getDescription().equalsIgnoreCase("")) {
      // Strips literal "&nbsp;" entities before the text is linkified.
      String test = hikes.getDescription().replace("&nbsp;", "").toString();
      hikeDescription.setTrimMode(0);
      hikeDescription.setTrimLines(10);

      // Only the phone, URL and email modes are enabled, and these are the ones the click listener
      // below handles. The colour setters run only when mContext is set.
      hikeDescription.addAutoLinkMode(AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_URL,
          AutoLinkMode.MODE_EMAIL);
      if(mContext!=null) {
        hikeDescription.setHashtagModeColor(mContext.getResources().getColor(R.color.primaryColor));
        hikeDescription.setPhoneModeColor(mContext.getResources().getColor(R.color.primaryColor));
        hikeDescription.setCustomModeColor(mContext.getResources().getColor(R.color.primaryColor));
        hikeDescription.setMentionModeColor(mContext.getResources().getColor(R.color.primaryColor));
      }
     hikeDescription.setAutoLinkText(test,mContext);
      hikeDescription.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
        @Override
        public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
          // Email and URL matches are trimmed before use, the phone match is passed as matched,
          // and any other mode does nothing.
          switch (autoLinkMode) {
            case MODE_EMAIL:
              openEmail(matchedText.trim());
              break;
            case MODE_PHONE:
              openPhone(matchedText);
              break;
            case MODE_URL:
              openLink(matchedText.trim());
              break;
            default:
              break;
          }
        }
      });
    } else {
      // With no description, the view is explicitly cleared.
      hikeDescription.setText("");
    }
  }

  /**
   * Registers this fragment as the manager's listener, so the map result arrives in
   * detailMapIsReady, and shows progress until that callback hides it.
   */
  @OnClick(R.id.btn_open_map)
  public void openMap() {
    if (hikes != null) MapDetailsManager.getInstance(hikes, getActivity(), false)
        .setmListener(this);
    if (mListener != null) mListener.showProgress();
  }

  /**
   * Asks the host to offer GPS navigation to the hike's coordinates; nothing happens while
   * detached or without a hike.
   */
  @OnClick(R.id.btn_navigate)
  public void navigation() {

    if (mListener != null && hikes != null) {

      mListener.showGpsNavigationDialog(hikes.getLatitude(), hikes.getLongitude());
    }
  }

  /**
   * Clears and refills the shared list instead of replacing it, then rebuilds the adapter from its
   * sorted contents.
   */
  @Override
  public void displayPartnerByCoursesList(List<Partner> partnersList) {
    this.partnersList.clear();
    this.partnersList.addAll(Utils.sortListPartner(partnersList));
    showListPartners(this.partnersList);
  }

  @Override
  public void onPartnersSuccess(List<Partners> partnersList) {
    Log.i("succes", "onPartnersSuccess: ");
  }

  @Override
  public void onPartnersFailure() {

  }

  /**
   * An empty list leaves the partners section in the visibility set by its layout. A non-empty
   * list makes the section visible and installs a new adapter each time.
   */
  private void showListPartners(List<Partner> partnersList) {
    Log.i("partners", "==>"+partnersList.size());
    if (!partnersList.isEmpty()) {
      relativePartners.setVisibility(View.VISIBLE);

      PartnersAdapter partnersAdapter =
          new PartnersAdapter(this.partnersList,mContext,mListener);
      mRecyclerView.setAdapter(partnersAdapter);
    }
  }

  @Override
  public void onPartnerByCoursesFailure() {

  }

  /**
   * Hides progress, then opens SDK navigation only when the map is ready and has at least one
   * trace point; otherwise an alert is shown. In every case the listener is removed and the
   * manager destroyed afterwards, so each openMap call must register again.
   */
  @Override
  public void detailMapIsReady(boolean isReady) {
    if (mListener != null) mListener.hideProgress();
    if (mListener != null && hikes != null && isReady && MapDetailsManager.getInstance()
        .getmTracePoints() != null
        && !MapDetailsManager.getInstance().getmTracePoints().isEmpty()) {

      // The model carries the trace path, POIs and variant content read from the shared
      // MapDetailsManager instance.
      MpNavigationModel mpNavigationModel = new MpNavigationModel();

      mpNavigationModel.setmTracePathPoints(MapDetailsManager.getInstance().getmTracePoints());
      mpNavigationModel.setPoiList(MapDetailsManager.getInstance().getmPoiList());
      mpNavigationModel
          .setVariantContentList(MapDetailsManager.getInstance().getmVariantContentList());
      // Partners are attached to the hike only when some were received.
      if (partnersList != null && !partnersList.isEmpty()) {
        hikes.setPartnersList(partnersList);
      }
      mListener.openSdkNavigation(hikes, mpNavigationModel);
    } else {
      showAlert(R.string.app_name, R.string.my_travels_cancel_download_error_message);
    }
    MapDetailsManager.getInstance().removeListener();
    MapDetailsManager.getInstance().onDestroy();
  }

  /**
   * The host contract: it adds openSdkNavigation to the base listener methods this fragment calls,
   * namely setToolbarVisibility, showProgress, hideProgress and showGpsNavigationDialog.
   */
  public interface OnDetailsFragmentInteractionListener
      extends BaseFragment.OnBaseFragmentInteractionListener {

    void openSdkNavigation(Parcours hikes, MpNavigationModel mpNavigationModel);
  }
}
