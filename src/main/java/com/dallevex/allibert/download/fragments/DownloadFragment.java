/*
 * Runs a travel's offline download as a chain of network requests and shows its progress, message
 * slides and operator details on one screen. onCreateView picks the first step from the arguments:
 * the travel zip if its url is present, else the PDF documents, else the hikes. A finished zip
 * moves on to the PDFs or the hikes, and the last PDF moves on to the hikes. Each hike fetches a
 * tile file and then a hike zip, which the presenter extracts. Progress counters, the shared file
 * length and the Realm handle are fields that these callbacks update in turn, and receivers
 * registered in onResume and removed in onPause can stop the chain through stopDownload.
 */
package com.dallevex.allibert.download.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseFragment;
import com.dallevex.allibert.base.BaseManager;
import com.dallevex.allibert.download.manager.RealmManager;
import com.dallevex.allibert.download.presenter.DownloadPresenter;
import com.dallevex.allibert.download.service.GpxPointService;
import com.dallevex.allibert.download.utils.DownloadSliderAnimation;
import com.dallevex.allibert.download.utils.TextDownloadSlider;
import com.dallevex.allibert.download.views.IDownloadActions;
import com.dallevex.allibert.download.views.IDownloadRemoteViews;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.getAllPoi.model.HikeUrl;
import com.dallevex.allibert.requests.getMessagesByTravel.GetMessagesByTravelListener;
import com.dallevex.allibert.requests.getMessagesByTravel.GetMessagesByTravelManager;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesRequestContent;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesResponse;
import com.dallevex.allibert.requests.getToursOperateurs.EntityContent;
import com.dallevex.allibert.requests.incrementTravelDownload.TravelDownloaderDetails;
import com.dallevex.allibert.requests.incrementTravelDownload.incrementTravelDownloadManager;
import com.dallevex.allibert.requests.vouchers.GetAllVouchers;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.utils.CircleTransform;
import com.dallevex.allibert.utils.CompressHelper;
import com.dallevex.allibert.utils.NetworkAvailable;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downlaod fragment
 */

public class DownloadFragment extends BaseFragment implements IDownloadRemoteViews, GetMessagesByTravelListener {
  
  /**
   * Host activities must implement this, or onAttach throws. It adds nothing to the base listener,
   * whose toolbar, keyboard and navigation methods this class calls.
   */
  public interface OnDownloadFragmentInteractionListener extends BaseFragment.OnBaseFragmentInteractionListener {
  
  }
  
  private static final String TAG = "DownloadFragment";
  
  @Bind(R.id.slider)
  SliderLayout sliderLayout;
  
  @Bind(R.id.download_title)
  TextView downloadTitle;
  
  @Bind(R.id.download_progress_value)
  TextView downloadProgressValue;
  
  @Bind(R.id.download_progress_bar)
  ProgressBar downloadProgressBar;
  
  @Bind(R.id.indicator_download)
  TextView indicatorDownload;
  
  @Bind(R.id.download_cancel_button)
  TextView downloadCancelButton;
  
  /**
   * Replaced by the logged-in entity in configDownloadIsReady and again in onCreateView. A
   * non-null value shows the operator header, makes the start of a hike or PDF run clear Realm,
   * and sends the finish dialog to the hike list.
   */
  EntityContent entityContent = new EntityContent();
  
  @Bind(R.id.operator_icon)
  ImageView operatorIcon;
  
  @Bind(R.id.operator_name)
  TextView operatorName;
  
  @Bind(R.id.operator_layout)
  RelativeLayout operatorLayout;
  
  /**
   * Each request kind has its own tag, so AndroidNetworking.cancel can stop one kind. stopDownload
   * cancels hikes, tiles, PDF and zip.
   */
  private String TAG_ANDROID_NETWORKING_TILES = "downloadTiles";
  private String TAG_ANDROID_NETWORKING_HIKES = "downloadHikes";
  private String TAG_ANDROID_NETWORKING_PDF = "downloadPdf";
  private String TAG_ANDROID_NETWORKING_ZIP = "downloadZip";
  
  private OnDownloadFragmentInteractionListener mListener;
  private IDownloadRemoteViews downloadRemoteViews;
  private ArrayList<Parcours> parcoursList = new ArrayList<Parcours>();
  private Travel travel;
  private Handler handler;
  private String titleTravel = "";
  private String downloadMessages;
  private int travelId;
  /**
   * Passed to GpxPointService and to startExtractFile. The shown code only sets it here, so every
   * hike after the first gets 1.
   */
  private int index = 1;
  /**
   * 1-based position of the hike in progress: item indexParcours - 1 is downloading, and a value
   * above the list size means all hikes are done.
   */
  private int indexParcours = 1;
  /**
   * 1-based position in documentsListPdf, used the same way as indexParcours.
   */
  private int indexListPdf = 1;
  /**
   * All four progress listeners write the current file's total bytes here, cast to int, so it
   * holds the length of whichever download reported last.
   */
  private int lenghtOfFile;
  private int lengthOfFileTiles;
  private String urlTravelZip;
  private List<String> documentsListPdf;
  /**
   * Static, so every instance shares these flags. active follows onStart and onStop, and
   * isDownloadError is set when an error broadcast arrives while no instance is started.
   */
  private static boolean isDownloadError = false;
  private static boolean active = false;
  private IntentFilter intentDownloadError;
  private BroadcastReceiver receiverDownloadError;
  
  /**
   * The arguments go in a Bundle so they survive the fragment being recreated. The Travel is
   * stored under the key travelId, and onCreate reads the whole object back from that key.
   */
  public static DownloadFragment newInstance(ArrayList<Parcours> parcoursList, Travel travel, String urlZip) {
    DownloadFragment fragment = new DownloadFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("parcoursList", parcoursList);
    bundle.putSerializable("travelId", travel);
    bundle.putString("urlZip", urlZip);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.e(TAG, "onCreate");
    // Without arguments, or with a null travel, the travel fields keep their defaults and no
    // voucher request is sent.
    if (getArguments() != null) {
      parcoursList = (ArrayList<Parcours>) getArguments().getSerializable("parcoursList");
      travel = (Travel) getArguments().getSerializable("travelId");
      urlTravelZip = getArguments().getString("urlZip");
      if (travel != null) {
        travelId = travel.getTravelId();
        titleTravel = travel.getTitle();
        documentsListPdf = travel.getDocumentsList();
        getAllVouchers(travelId);
      }
    }
    
  }
  
  private View view;
  private Realm realm;
  private AlertDialog alertDialog;
  
  /**
   * Acts on connectivity broadcasts. Once no network is available it deletes the whole download
   * directory, and if the screen is visible it cancels every tagged request and leaves through
   * stopDownload. Any exception is only logged.
   */
  private BroadcastReceiver isNetworkAvailable = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        if (!NetworkAvailable.getInstance().isNetworkAvailable(getActivity())) {
          CompressHelper.deleteDirectory(new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH));
          if (isVisible()) {
            AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_HIKES);
            AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_TILES);
            AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_PDF);
            AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_ZIP);
            stopDownload();
          }
        }
      } catch (Exception e) {
        Log.e(TAG, "isNetworkAvailable Exception" + e.toString());
      }
    }
  };
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    Log.e(TAG, "onCreateView");
    // Order matters here. The views must be bound before configDownloadIsReady writes the title
    // and before any download step touches the progress views. The presenter must exist before the
    // first step, because the step methods and completion callbacks call it.
    view = inflater.inflate(R.layout.fragment_download, container, false);
    ButterKnife.bind(this, view);
    downloadAction = new DownloadPresenter(this, getActivity());
    Log.e(TAG, "onCreateView: " + downloadAction);
    configDownloadIsReady();
    // Example: a travel with a zip url and three PDFs fetches the zip first, and the zip's
    // completion starts the PDFs. With no zip and an empty PDF list, the hikes start at once.
    if (urlTravelZip != null && (!urlTravelZip.isEmpty())) {
      downloadTravelZipWithRx(urlTravelZip);
    } else if (documentsListPdf != null && (!documentsListPdf.isEmpty())) {
      showListPdfWhenDownloadIsReady(documentsListPdf);
    } else {
      showDataWhenDownloadIsReady(parcoursList);
    }
    // Requests slide texts with an empty string; showDownloadTexts is where texts are put on the
    // slider.
    downloadAction.getDownloadTextsToShow("");
    if (mListener != null) {
      mListener.setToolbarVisibility(View.GONE);
    }
    entityContent = LoginManager.getInstance().getCurrentEntityContent(mContext);
    updateEntityContentItem(entityContent);
    realm = RealmManager.with(this).getRealm();
    // Installs the key handler on the root view, so it has to come after view is assigned by the
    // inflate.
    onBackPressed();
    // Only builds the error receiver and its filter. onResume registers them, so this must run
    // before onResume.
    broadcastInteraction();
    TravelMessagesRequestContent travelMessagesRequestContent = new TravelMessagesRequestContent();
    travelMessagesRequestContent.setTravelId(travel.getTravelId());
    new GetMessagesByTravelManager().sendGetMessagesByTravelRequest(travelMessagesRequestContent);
    return view;
  }
  
  /**
   * A null entity hides the operator header. Otherwise the name is shown, and a non-empty picture
   * is loaded as a circle, with the launcher icon as placeholder and error image.
   */
  private void updateEntityContentItem(EntityContent entityContent) {
    if (entityContent != null) {
      operatorLayout.setVisibility(View.VISIBLE);
      if (entityContent.getPicture() != null && !entityContent.getPicture().equalsIgnoreCase("")) {
        Picasso.with(mContext)
          .load(entityContent.getPicture())
          .placeholder(R.mipmap.ic_launcher)
          .error(R.mipmap.ic_launcher)
          .transform(new CircleTransform())
          .into(operatorIcon);
      }
      operatorName.setText(entityContent.getName());
    } else {
      operatorLayout.setVisibility(View.GONE);
    }
  }
  
  private void getAllVouchers(int travelId) {
    new GetAllVouchers().sendGetAllVouchers(travelId);
    
  }
  
  /**
   * The receiver checks the action and waits one second before acting. If an instance is started
   * by then, it stops the download, and a failure there is only logged. If none is started, it
   * only records isDownloadError.
   */
  private void broadcastInteraction() {
    intentDownloadError = new IntentFilter(
      "com.dallevex.allibert.tracks.callback.ErrorDownloadIntent");
    receiverDownloadError = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.dallevex.allibert.tracks.callback.ErrorDownloadIntent")) {
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (active) {
                try {
                  stopDownload();
                } catch (Exception e) {
                  Log.e(TAG, "receiverDownloadError");
                }
              } else {
                isDownloadError = true;
              }
            }
          }, 1000);
        }
      }
      
    };
  }
  
  @Override
  public void onResume() {
    Log.e(TAG, "onResume");
    try {
      // Both receivers are registered on every resume and removed on every pause, so they only act
      // while the screen is in the foreground. The error receiver accepts broadcasts only from
      // senders that hold the permission built from the package name plus the shared suffix.
      IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      getActivity().registerReceiver(isNetworkAvailable, intentFilter);
      getActivity().registerReceiver(receiverDownloadError,
        intentDownloadError, getActivity().getPackageName() + MpApplicationStaticValues.BROADCAST_PERMISSION, null);
      
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
    super.onResume();
    if (mListener != null) {
      if (view != null) {
        mListener.hideSoftKeyboard(view);
      }
    }
  }
  
  @Override
  public void onStart() {
    Log.e(TAG, "onStart");
    // The delayed error handler reads this to choose between stopping now and only setting
    // isDownloadError.
    active = true;
    super.onStart();
  }
  
  @Override
  public void onPause() {
    Log.i("isvisibale onPause", "==>" + this.isHidden());
    Log.e(TAG, "onPause");
    try {
      getActivity().unregisterReceiver(isNetworkAvailable);
      getActivity().unregisterReceiver(receiverDownloadError);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
    super.onPause();
  }
  
  @Override
  public void onStop() {
    Log.e(TAG, "onStop");
    active = false;
    super.onStop();
  }
  
  @Override
  public void onDestroy() {
    Log.e(TAG, "onDestroy");
    super.onDestroy();
  }
  
  @Override
  public void onDestroyView() {
    Log.e(TAG, "onDestroView");
    super.onDestroyView();
  }
  
  private IDownloadActions downloadAction;
  
  @Override
  public void onAttach(Context context) {
    Log.e(TAG, "onAttach");
    
    super.onAttach(context);
    
    // Fails at once when the host does not implement the listener, because the toolbar, keyboard
    // and finish paths call it.
    if (context instanceof DownloadFragment.OnDownloadFragmentInteractionListener) {
      mListener = (DownloadFragment.OnDownloadFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
        + " must implement OnDownloadFragmentInteractionListener");
    }
  }
  
  @Override
  public void onDetach() {
    Log.e(TAG, "onDetach");
    
    super.onDetach();
    // Cleared so that callbacks arriving after detach skip the listener; the null checks before
    // each use rely on this.
    mListener = null;
  }
  
  /**
   * A null list leaves the slider as initSlider set it: visible, with its pages unchanged. An
   * empty list hides it. Otherwise the old pages are removed and one text slide per entry is
   * added, with auto cycling stopped while the pages change.
   */
  @Override
  public void showDownloadTexts(List<String> downloadTextList) {
    initSlider();
    if (downloadTextList != null) {
      if (!downloadTextList.isEmpty()) {
        sliderLayout.removeAllSliders();
        sliderLayout.stopAutoCycle();
        for (int i = 0; i < downloadTextList.size(); i++) {
          Log.e(TAG, "=====> showDownloadTexts   " + downloadTextList.get(i));
          TextDownloadSlider textDownloadSlider = new TextDownloadSlider(getActivity());
          textDownloadSlider
            .description(downloadTextList.get(i));
          
          sliderLayout.addSlider(textDownloadSlider);
        }
        sliderLayout.startAutoCycle();
        sliderLayout.invalidate();
      } else {
        sliderLayout.setVisibility(View.GONE);
      }
    }
  }
  
  /**
   * Runs at the start of every showDownloadTexts call, so each call adds one more page listener,
   * whose callbacks are all empty. Pages change every 3000 ms with a 1000 ms transition.
   */
  void initSlider() {
    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
    sliderLayout.setDuration(3000);
    sliderLayout.setCustomAnimation(new DownloadSliderAnimation());
    sliderLayout.setSliderTransformDuration(1000, null);
    sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
      
      @Override
      public void onPageSelected(int position) {
      }
      
      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    sliderLayout.setVisibility(View.VISIBLE);
  }
  
  /**
   * Also reads the entity and the Realm handle, which onCreateView reads again after the first
   * download step has started.
   */
  public void configDownloadIsReady() {
    Log.e(TAG, "=====> showDataWhenActivityIsReady " + titleTravel);
    entityContent = LoginManager.getInstance().getCurrentEntityContent(mContext);
    realm = RealmManager.with(this).getRealm();
    downloadTitle.setText(titleTravel);
  }
  
  /**
   * Works out the index for showProgressDownload: half the list size by integer division, or 1 for
   * a null or single-item list. Example: 5 hikes give 5 / 2 = 2, and Math.round returns the same
   * whole number. Realm data is cleared before the first hike when an entity is set.
   */
  public void showDataWhenDownloadIsReady(ArrayList<Parcours> parcoursList) {
    int index = 1;
    int round;
    if (parcoursList != null && parcoursList.size() > 1) {
      round = parcoursList.size() / 2;
      index = Math.round(round);
    }
    Log.e("index", String.valueOf(index));
    if (entityContent != null) {
      RealmManager.getInstance().clearAll();
    }
    showProgressDownload(parcoursList, index);
  }
  
  /**
   * Computes the same half-size index as showDataWhenDownloadIsReady but does not pass it on; only
   * the list reaches showProgressPdfDownload.
   */
  public void showListPdfWhenDownloadIsReady(List<String> listPdf) {
    int index = 1;
    int round;
    if (listPdf != null && listPdf.size() > 1) {
      round = listPdf.size() / 2;
      index = Math.round(round);
    }
    Log.e("index", String.valueOf(index));
    if (entityContent != null) {
      RealmManager.getInstance().clearAll();
    }
    showProgressPdfDownload(listPdf);
  }
  
  /**
   * Starts the PDF at indexListPdf, or reports the run finished once the index has passed the end.
   * Example: with 3 PDFs and index 1, the indicator reads 1/3 and the first URL is fetched.
   */
  public void showProgressPdfDownload(List<String> listPdf) {
    indicatorDownload.setVisibility(View.VISIBLE);
    indicatorDownload.setText(indexListPdf + "/" + listPdf.size());
    if (indexListPdf > listPdf.size()) {
      downloadAction.downloadIsFinished();
    } else {
      downloadDocumentPdfWithRx(listPdf.get(indexListPdf - 1));
    }
  }
  
  /**
   * Same pattern for hikes: shows indexParcours/size, then either reports the run finished or asks
   * for the travel's download messages and starts the current hike's tile download.
   */
  public void showProgressDownload(final List<Parcours> parcoursList, int index) {
    indicatorDownload.setVisibility(View.VISIBLE);
    indicatorDownload.setText(indexParcours + "/" + parcoursList.size());
    if (indexParcours > parcoursList.size()) {
      downloadAction.downloadIsFinished();
    } else {
      downloadAction.getDownloadTextsToShow(travel.getDownloadMessages());
      downloadTilesWithRx(parcoursList.get(indexParcours - 1), index);
    }
  }
  
  /**
   * First of the two requests for each hike. It starts GpxPointService for the hike, then saves
   * the tile file as reference.mbtiles in the travel's folder. On success, downloadHikeWithRx
   * fetches the hike zip into the same folder.
   */
  private void downloadTilesWithRx(final Parcours parcours, final int index) {
    sendService(parcours, index);
    Log.i("getTilesDownloadUrl()",
      "====>" + parcours.getTilesDownloadUrl() + " " + parcours.getReference()
        + " "
        + parcours.getStartTime());
    // Both paths are built the same way and give one folder per travel id.
    final String localFile = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "%s/",
      String.valueOf(travelId));
    final String localFileTiles = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "%s/",
      String.valueOf(travelId));
    AndroidNetworking
      .download(parcours.getTilesDownloadUrl(), localFileTiles,
        parcours.getReference() + ".mbtiles")
      .setTag(TAG_ANDROID_NETWORKING_TILES)
      .setPriority(Priority.HIGH)
      .setPercentageThresholdForCancelling(0)
      .build()
      .setDownloadProgressListener(new DownloadProgressListener() {
        @Override
        public void onProgress(long bytesDownloaded, long totalBytes) {
          /*
           * This will be called when download progress changes
           */
          
          lenghtOfFile = (int) totalBytes;
          // Tiles fill the first half of the bar: 600 of 1200 bytes is 50%, shown as 25. A
          // non-positive total, from an unknown length or from a size past int range after the
          // cast, skips the update.
          if (lenghtOfFile <= 0) { return; }
          int downloadedValue = (int) ((bytesDownloaded * 100) / lenghtOfFile);
          
          downloadProgressValue.setText(String.valueOf((downloadedValue / 2)));
          downloadProgressBar.setProgress(downloadedValue / 2);
        }
      })
      .startDownload(new DownloadListener() {
        @Override
        public void onDownloadComplete() {
          /*
           * This will be called when download completes
           */
          Log.e("downloadWithRx", " downloadTilesWithRx  " + "onDownloadComplete" + " ===> ");
          downloadHikeWithRx(localFile, parcours);
        }
        
        @Override
        public void onError(ANError anError) {
          /*
           * This will be called when there is an error
           */
          Log.e("downloadWithRx", "  downloadTilesWithRx " + "onError" + " ===> ");
          
          // A dialog appears only while the screen is visible; otherwise nothing else is called
          // and the chain ends at this hike.
          if (isVisible()) {
            showErrorDialog(1002, parcours.getTilesDownloadUrl().toString());
          }
        }
      });
  }
  
  /**
   * Fetches travelId.zip into the travel folder with the step counter hidden. Progress uses the
   * whole bar from 0 to 100.
   */
  private void downloadTravelZipWithRx(final String urlZip) {
    
    Log.i("downloadTravelZip", "====>" + urlZip);
    indicatorDownload.setVisibility(View.GONE);
    
    String localFileTiles = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "%s/",
      String.valueOf(travelId));
    AndroidNetworking
      .download(urlZip, localFileTiles,
        travel.getTravelId() + ".zip")
      .setTag(TAG_ANDROID_NETWORKING_ZIP)
      .setPriority(Priority.HIGH)
      .setPercentageThresholdForCancelling(0)
      .build()
      .setDownloadProgressListener(new DownloadProgressListener() {
        @Override
        public void onProgress(long bytesDownloaded, long totalBytes) {
          /*
           * This will be called when download progress changes
           */
          
          lenghtOfFile = (int) totalBytes;
          // Unlike the other listeners, this one skips only a zero total, so a negative total
          // after the int cast still reaches the division.
          if (lenghtOfFile != 0) {
            int downloadedValue = (int) ((bytesDownloaded * 100) / lenghtOfFile);
            downloadProgressValue.setText(String.valueOf((downloadedValue)));
            downloadProgressBar.setProgress(downloadedValue);
          }
        }
      })
      .startDownload(new DownloadListener() {
        @Override
        public void onDownloadComplete() {
          /*
           * This will be called when download completes
           */
          Log.e("downloadWithRx", " downloadZipWithRx  " + "onDownloadComplete" + " ===> ");
          // Resets the bar and starts the PDFs or the hikes, and only then asks the presenter to
          // extract the zip.
          downloadProgressValue.setText(String.valueOf(0));
          downloadProgressBar.setProgress(0);
          if (travel.getDocumentsList() != null && (!travel.getDocumentsList().isEmpty())) {
            
            showListPdfWhenDownloadIsReady(documentsListPdf);
          } else {
            showDataWhenDownloadIsReady(parcoursList);
          }
          downloadAction.startExtractZipTravelFile(travelId);
        }
        
        @Override
        public void onError(ANError anError) {
          /*
           * This will be called when there is an error
           */
          Log.e("downloadWithRx", "  downloadTilesWithRx " + "onError" + " ===> ");
          
          if (isVisible()) {
            showErrorDialog(1005, urlZip);
          }
        }
      });
  }
  
  /**
   * Saves each PDF in the travel's pdf subfolder. The name is the text after the last slash minus
   * its last four characters, plus .pdf: for example, .../docs/guide.pdf is saved as guide.pdf.
   */
  private void downloadDocumentPdfWithRx(final String url) {
    AndroidNetworking.download(url, String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "%s/pdf/",
      String.valueOf(travelId)),
      url.substring(url.lastIndexOf("/") + 1, (url.length() - 4)) + ".pdf")
      .setTag(TAG_ANDROID_NETWORKING_PDF)
      .setPriority(Priority.HIGH)
      .setPercentageThresholdForCancelling(0)
      .build()
      .setDownloadProgressListener(new DownloadProgressListener() {
        @Override
        public void onProgress(long bytesDownloaded, long totalBytes) {
          /*
           * This will be called when download progress changes
           */
          
          lenghtOfFile = (int) totalBytes;
          if (lenghtOfFile <= 0) { return; }
          int downloadedValue = (int) ((bytesDownloaded * 100) / lenghtOfFile);
          
          downloadProgressValue.setText(String.valueOf(downloadedValue));
          downloadProgressBar.setProgress(downloadedValue);
        }
      })
      .startDownload(new DownloadListener() {
        @Override
        public void onDownloadComplete() {
          /*
           * This will be called when download completes
           */
          Log.e("downloadWithRx", " downloadHikeWithRx " + "onDownloadComplete" + " ===> ");
          // Walks the list. With 2 PDFs, the first completion moves the index to 2 and fetches the
          // second. The next completion makes it 3, past the end, so the index is reset to 0 and
          // the hikes start.
          indexListPdf++;
          if (indexListPdf <= documentsListPdf.size()) {
            if (indicatorDownload != null) {
              indicatorDownload.setText(indexListPdf + "/" + documentsListPdf.size());
            }
            downloadDocumentPdfWithRx(documentsListPdf.get(indexListPdf - 1));
            initProgress();
          } else {
            indexListPdf = 0;
            initProgress();
            showDataWhenDownloadIsReady(parcoursList);
          }
        }
        
        @Override
        public void onError(ANError anError) {
          /*
           * This will be called when there is an error
           */
          Log.e("downloadWithRx", "  onError" + " ===> " + anError.toString());
          if (isVisible()) {
            showErrorDialog(1001, url.toString());
          }
        }
      });
  }
  
  private void initProgress() {
    downloadProgressValue.setText(String.valueOf(0));
    downloadProgressBar.setProgress(0);
  }
  
  /**
   * Second request for each hike. The zip URL is looked up in Realm by the hike's reference, and
   * an empty string is used when none is stored. Progress maps to the upper half of the bar, so
   * 50% of this file shows as 75. On completion the hike and the index field go to the presenter
   * for extraction.
   */
  private void downloadHikeWithRx(String localFile, final Parcours parcours) {
    String urlDownload = getUrlDownload(parcours.getReference());
    
    AndroidNetworking.download(urlDownload, localFile,
      parcours.getReference() + ".zip")
      .setTag(TAG_ANDROID_NETWORKING_HIKES)
      .setPriority(Priority.HIGH)
      .setPercentageThresholdForCancelling(0)
      .build()
      .setDownloadProgressListener(new DownloadProgressListener() {
        @Override
        public void onProgress(long bytesDownloaded, long totalBytes) {
          /*
           * This will be called when download progress changes
           */
          
          lenghtOfFile = (int) totalBytes;
          if (lenghtOfFile > 0) {
            int downloadedValue = (int) ((bytesDownloaded * 100) / lenghtOfFile);
            
            downloadProgressValue.setText(String.valueOf(50 + (downloadedValue / 2)));
            downloadProgressBar.setProgress(50 + (downloadedValue / 2));
          }
        }
      })
      .startDownload(new DownloadListener() {
        @Override
        public void onDownloadComplete() {
          /*
           * This will be called when download completes
           */
          Log.e("downloadWithRx", " downloadHikeWithRx " + "onDownloadComplete" + " ===> ");
          downloadAction.startExtractFile(parcours, index);
        }
        
        @Override
        public void onError(ANError anError) {
          /*
           * This will be called when there is an error
           */
          Log.e("downloadWithRx", "  onError" + " ===> " + anError.toString());
          String urlDownload = getUrlDownload(parcours.getReference().toString());
          
          if (isVisible()) {
            showErrorDialog(1003, urlDownload);
          }
        }
      });
  }
  
  /**
   * Opens its own default Realm instance and reads the URL string before closing it, because a
   * Realm object can no longer be read once its instance is closed. Returns an empty string when
   * no HikeUrl matches.
   */
  private String getUrlDownload(String reference) {
    String urlDownload = "";
    Realm realm = Realm.getDefaultInstance();
    HikeUrl hikeUrl = realm.where(HikeUrl.class).equalTo("reference", reference).findFirst();
    if (hikeUrl != null) {
      Log.i("hikeUrl", "hikeUrl====>   " + hikeUrl.getUrl());
      urlDownload = hikeUrl.getUrl();
    }
    realm.close();
    return urlDownload;
  }
  
  /**
   * Passes the hike and the index as extras. From Android O the service is started as a foreground
   * service, and before that as a plain service.
   */
  private void sendService(Parcours parcours, int index) {
    Intent intent = new Intent(mContext, GpxPointService.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("parcours", parcours);
    intent.putExtras(bundle);
    intent.putExtra("index", index);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mContext.startForegroundService(intent);
    } else {
      mContext.startService(intent);
    }
  }
  
  /**
   * Moves to the next hike only while the screen is visible and hasError is true; any other call
   * leaves the counters alone. After zeroing the progress views it fetches the next hike's tiles.
   * After the last hike it sets indexParcours to 0, cancels hike requests and reports the run
   * finished.
   */
  @Override
  public void initViewsWhenExtractFileFinished(boolean hasError) {
    
    Log.e(TAG, "initViewsWhenExtractFileFinished");
    if (isVisible() && hasError) {
      if (downloadProgressValue != null) {
        downloadProgressValue.setText(String.valueOf(0));
      }
      if (downloadProgressBar != null) {
        downloadProgressBar.setProgress(0);
        downloadProgressBar.invalidate();
        downloadProgressBar.invalidateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
      }
      indexParcours++;
      if (indexParcours <= parcoursList.size()) {
        if (indicatorDownload != null) {
          indicatorDownload.setText(indexParcours + "/" + parcoursList.size());
        }
        downloadTilesWithRx(parcoursList.get(indexParcours - 1), index);
      } else {
        indexParcours = 0;
        AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_HIKES);
        downloadAction.downloadIsFinished();
        
      }
    }
  }
  
  /**
   * Confirming stops the download and then deletes the whole download directory; declining only
   * closes the dialog. The dialog is kept in alertDialog so that the finish alert can close it.
   */
  @Override
  public void showCancelAlert() {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle(getActivity().getResources().getString(R.string.my_travels_download_popup_title))
      .setMessage(
        getActivity().getResources().getString(R.string.my_travels_cancel_download_popup_message))
      .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          stopDownload();
          deleteZipWhenError();
          dialog.dismiss();
        }
      })
      .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
    alertDialog = builder.create();
    alertDialog.show();
    
  }
  
  /**
   * Sends the download-count request first, whether or not the screen is visible. The user id's
   * string form must parse as an integer, or Integer.valueOf throws. The dialog is shown only
   * while visible, and setCancelable(false) keeps back and outside taps from closing it.
   */
  @Override
  public void showFinishedDownloadAlert() {
    Log.e(TAG, "showFinishedDownloadAlert");
    TravelDownloaderDetails travelDownloadDatas = new TravelDownloaderDetails();
    travelDownloadDatas.setTravelId(travel.getTravelId());
    travelDownloadDatas.setUserId(Integer.valueOf(travel.getUserId().toString()));
    incrementTravelDownloadManager incrementManager = new incrementTravelDownloadManager();
    incrementManager.sendIncrementRequest(travelDownloadDatas);
    if (isVisible()) {
      if (alertDialog != null && alertDialog.isShowing()) {
        alertDialog.dismiss();
      }
      
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
      builder.setTitle(getActivity().getResources().getString(R.string.my_travels_download_popup_title))
        .setMessage(
          getActivity().getResources().getString(R.string.my_travels_end_download_popup_message))
        .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          // Navigation runs only while a listener is attached. It stores the first-install flag,
          // the travel id and the security information before refreshing login state. With an
          // entity the user goes to the hike list; otherwise the user goes home, and the message
          // service is started first only when the entity_Id resource equals the fixed value.
          if (mListener != null) {
            BaseManager.with(getActivity()).setFirstInstall(true);
            LoginManager.getInstance().setCurrentUserTravelId(travelId, getActivity());
            LoginManager.getInstance().setSecurityInformation(travel.getSecurityInformation(), getActivity());
            mListener.updateLoginState();
            if (entityContent != null) {
              mListener.displayListHikesFragment(true, true);
            } else {
              if (getResources().getString(R.string.entity_Id).equals("59c4accc67eab6.73814616")) {
                mListener.startMessagesService(travelId);
              }
              mListener.displayHomeFragment();
            }
          }
        }
      }).show();
    }
    
  }
  
  /**
   * Gives the root view focus so it receives key events. Every key-down is consumed, and the back
   * key also asks the presenter to cancel.
   */
  private void onBackPressed() {
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            downloadAction.cancelDownload();
          }
          return true;
        }
        return false;
      }
    });
  }
  
  /**
   * Deletes the whole download directory before showing the message. The message carries the step
   * code (1001 PDF, 1002 tiles, 1003 hike zip, 1005 travel zip) and the URL. OK stops the download
   * only if the screen is still visible.
   */
  public void showErrorDialog(int code, String url) {
    
    deleteZipWhenError();
    String message = getActivity().getResources().getString(R.string.my_travels_cancel_download_error_message) + " code :" +
      code + " Url :" + url;
    new AlertDialog.Builder(getActivity())
      .setTitle(getActivity().getResources().getString(R.string.my_travels_download_popup_title))
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          if (isVisible()) {
            stopDownload();
          }
        }
      })
      .show();
  }
  
  /**
   * Removes the root download folder, not only the current travel's folder.
   */
  public void deleteZipWhenError() {
    File filename = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH);
    CompressHelper.deleteDirectory(filename);
  }
  
  /**
   * Delegates to the presenter, as the back key does.
   */
  @OnClick(R.id.download_cancel_button)
  public void onCancelDownloadPressed() {
    downloadAction.cancelDownload();
  }
  
  /**
   * Leaves the screen first, then cancels the hike, tile, PDF and zip requests and clears Realm.
   */
  private void stopDownload() {
    //Definitly stop process here
    getActivity().onBackPressed();
    // The activity's back handling runs before the cancels, so getActivity() must be non-null when
    // this is called. Realm is cleared after all four tags are cancelled.
    AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_HIKES);
    AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_TILES);
    AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_PDF);
    AndroidNetworking.cancel(TAG_ANDROID_NETWORKING_ZIP);
    RealmManager.getInstance().clearAll();
  }
  
  /**
   * These view callbacks are required by the interface, and this screen does nothing on them.
   */
  @Override
  public void initViewWhenTravelUrlZipTravelFinished() {
  
  }
  
  @Override
  public void showProgress() {
  
  }
  
  @Override
  public void hideProgress() {
  
  }
  
  /**
   * The travel-message replies are accepted with empty bodies, so success, failure and timeout all
   * leave the screen unchanged.
   */
  @Override
  public void getMessagesByTravelRequestSucceeded(TravelMessagesResponse travelMessagesResponse, int codeResponse) {
  }
  
  @Override
  public void getMessagesByTravelRequestFailed() {
  
  }
  
  @Override
  public void getMessagesByTravelRequestDidtimeOut() {
  
  }
}
