/*
 * Shows one point of interest as a scrollable list of content items, with an audio bar for its
 * sound tracks, a quiz result overlay and toolbar or floating back controls. onCreate reads the
 * arguments from newInstance and drops empty items. onCreateView builds the views, hands the items
 * to PoiNativeAdapter and collects the audio items into poiItemAudio, which the arrows, play
 * button and completion listener index through currentPosition. One MediaPlayer plays one track at
 * a time, and a Handler ticker refreshes the seek bar every 100 ms while it runs. Title and text
 * reading is delegated to the host activity through OnFragmentPoiFragmentInteractionListener, and
 * video, audio and reading stop one another through the adapter callbacks. Quiz counters live in
 * static fields of MpApplicationStaticValues, so they accumulate across fragment instances until
 * initQuizResult resets them.
 */
package com.dallevex.sdknavigation.poinative.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.poinative.adapter.PoiNativeAdapter;
import com.dallevex.sdknavigation.poinative.enums.typeImage;
import com.dallevex.sdknavigation.poinative.enums.typePoiContent;
import com.dallevex.sdknavigation.poinative.interfaces.AudioPoiClickedInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.ImagePoiClickInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.ResponseQuizInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.TextPoiReaderInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.TitlePoiReaderInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.VideoPlayerInteraction;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.utils.MpPictureFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;
import com.dallevex.sdknavigation.poinative.utils.MpUtilitiesPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MpPoiFragment extends Fragment implements ResponseQuizInteraction, VideoPlayerInteraction, ImagePoiClickInteraction, TextPoiReaderInteraction, AudioPoiClickedInteraction, TitlePoiReaderInteraction {

    private static final String TAG = "MpPoiFragment";
    /**
     * Bundle keys shared by newInstance and onCreate. A key changed in one place must also change
     * in the other, or the value reads back as null or false.
     */
    private static final String POI_TITLE_KEY = "poiTitle";
    private static final String REFERNCE_TRAVEL_KEY = "referenceTravel";
    private static final String REFERNCE_KEY = "reference";
    private static final String LIST_POI_ORDERS_KEY = "poiItemDetailOrders";
    private static final String PICTURE_URL_KEY = "pictureUrl";
    private static final String IS_AUTOCLOSE_ENABLE_KEY = "isAutocloseEnabled";
    private static final String IS_FROM_MAP_KEY = "isFromMap";
    private static final String IS_DIRECTION_KEY = "isdirection";
    private static final String ENABLE_TIMER_KEY = "enableTimer";

    private String poiTitle;
    private String referenceTravel;
    private String reference;
    private String pictureUrl;
    /**
     * Content items after filteredListPoiData has dropped entries with null or empty data. The
     * layout-background and back-on-touch rules also look at its size.
     */
    private ArrayList<MpDetailsPoi> poiItemDetailOrders = new ArrayList<MpDetailsPoi>();
    /**
     * One map per audio item, with keys songIndex and songPath, rebuilt by configVisibilityToolbar
     * and emptied in onPause. Its positions count audio items only, so with items text, audio,
     * image, audio the two tracks sit at 0 and 1.
     */
    private ArrayList<HashMap<String, String>> poiItemAudio = new ArrayList<HashMap<String, String>>();
    /**
     * Single-element list holding the text handed to the host for title reading. It starts as the
     * POI title from the arguments and is replaced by onTitlePoiReader.
     */
    private ArrayList<String> titleToRead = new ArrayList<>();

    private View view;
    private PoiNativeAdapter poiNativeAdapter;
    private RecyclerView recyclePoi;
    private TextView quizzResultText, quizzResult, nbCorrectResponseTxt, nbWrongResponseTxt;
    private ProgressBar progressBarQuizz;
    private ImageView playStopButton, backToolBar, quizButtonClose, backgroundImageDefault, iconPrevious, iconNext, btnPlayPause, backOrangeNative;
    private TextView durationSeekBar, durationEnd;
    private SeekBar seekBarAudio;
    private TextView toolbarTitle;
    private RelativeLayout quizzTrueContainer, relativeAudio, relativePoiContent, toolbarNative, poiNativeLayout;

    private boolean isAutocloseEnabled, isFromMap;

    /**
     * Created when the fragment is constructed, so the progress ticker runs on the Looper of the
     * thread that constructed it.
     */
    private Handler mHandler = new Handler();
    private MpUtilitiesPlayer utilitiesPlayer;
    /**
     * Index into poiItemAudio of the track the audio bar treats as current. The previous and next
     * arrows, the play button and the completion listener all read it.
     */
    private int currentPosition = 0;
    private int currentTextToSpeechPlayed = 0;
    /**
     * True while the quiz result overlay is up and cleared by disableResultQuiz; isQuizResultShown
     * exposes it.
     */
    private boolean quizResultShown = false;
    //tts sound variables
    private boolean isAudioEnabled = true, isSleepEnabled = true;
    private boolean isVideoPlayed = false;    //variable to control if video is playing or not
    private boolean isAudioPlayed = false;    //variable to control if audio is playing or not

    private boolean isDirection = false;

    private MediaPlayer mediaPlayer;
    /**
     * Set in onAttach and set to null by goBackPressedToNavigation. After that, reading, stop and
     * quiz callbacks to the host are skipped until the fragment is attached again.
     */
    private OnFragmentPoiFragmentInteractionListener mListener;

    public MpPoiFragment() {

    }

    /**
     * Callbacks the host activity must implement, since onAttach refuses any other host. The host
     * does the actual text-to-speech work and receives the lists to read plus the ImageView that
     * started the reading.
     */
    public interface OnFragmentPoiFragmentInteractionListener {
        void onPoiFragmentQuizInteraction(String score);

        void onPoiFragmentTextsPoiReader(ArrayList<String> textPoiToRead, int currentTextToSpeechPlayed, ImageView imageView);

        void onPoiFragmentTextsPoiStopped();

        void onPoiFragmentHasQuizInteraction();

        void onPoiFragmentTitleReaderClicked(ArrayList<String> titleToRead, boolean isAudioEnabled, boolean isDirection, ImageView buttton);

        void onPoiFragmentAutomaticTitleReader(ArrayList<String> poiTitleToRead, boolean isAudioEnabled, boolean isDirection, ImageView imageView);

        void onPoiFragmentTitleStopped(ImageView imageView);
    }

    /**
     * Packs every value into the argument Bundle, which onCreate reads back. The list is stored as
     * a Serializable, so its MpDetailsPoi elements have to be serializable for the Bundle.
     */
    public static MpPoiFragment newInstance(ArrayList<MpDetailsPoi> poiItemDetailOrders, String referenceTravel, String reference, String pictureUrl, String poiTitle, boolean isDirection, boolean isAutocloseEnabled, boolean isTimerEnabled, boolean isFromMap) {
        MpPoiFragment fragment = new MpPoiFragment();
        Bundle args = new Bundle();
        args.putSerializable(LIST_POI_ORDERS_KEY, poiItemDetailOrders);
        args.putString(REFERNCE_TRAVEL_KEY, referenceTravel);
        args.putString(REFERNCE_KEY, reference);
        args.putString(POI_TITLE_KEY, poiTitle);
        args.putString(PICTURE_URL_KEY, pictureUrl);
        args.putBoolean(IS_AUTOCLOSE_ENABLE_KEY, isAutocloseEnabled);
        args.putBoolean(IS_DIRECTION_KEY, isDirection);
        args.putBoolean(ENABLE_TIMER_KEY, isTimerEnabled);
        args.putBoolean(IS_FROM_MAP_KEY, isFromMap);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment with no arguments, so onCreate skips the argument block and the
     * content, audio and title lists stay empty.
     */
    public static MpPoiFragment newInstance() {
        return new MpPoiFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter runs before the list is stored, so every later reader sees only items with
        // data. titleToRead is reset to the title each time the fragment is created.
        if (getArguments() != null) {
            ArrayList<MpDetailsPoi> poiItemDetailOrders = new ArrayList<>();
            poiItemDetailOrders = (ArrayList<MpDetailsPoi>) getArguments().getSerializable(LIST_POI_ORDERS_KEY);
            this.poiItemDetailOrders = filteredListPoiData(poiItemDetailOrders);
            referenceTravel = getArguments().getString(REFERNCE_TRAVEL_KEY);
            reference = getArguments().getString(REFERNCE_KEY);
            poiTitle = getArguments().getString(POI_TITLE_KEY);
            pictureUrl = getArguments().getString(PICTURE_URL_KEY);
            isDirection = getArguments().getBoolean(IS_DIRECTION_KEY);
            isAutocloseEnabled = getArguments().getBoolean(IS_AUTOCLOSE_ENABLE_KEY);
            isFromMap = getArguments().getBoolean(IS_FROM_MAP_KEY);

            titleToRead.clear();
            titleToRead.add(poiTitle);
        }
        // Runs with or without arguments. It reads the audio and sleep switches from
        // MpSettingsManager through the attached activity, and isAudioEnabled is later passed with
        // every title-reading request.
        initSettingsTextSpeech();
    }

    /**
     * Keeps the items whose data is neither null nor empty, in their original order. Null or empty
     * input gives an empty list rather than null; for example, items with data "a", "" and null
     * leave a single item.
     */
    private ArrayList<MpDetailsPoi> filteredListPoiData(ArrayList<MpDetailsPoi> poiListToFilter) {
        ArrayList<MpDetailsPoi> fileredPoiList = new ArrayList<>();

        if (poiListToFilter != null && poiListToFilter.size() != 0) {
            for (int i = 0; i < poiListToFilter.size(); i++) {
                if (poiListToFilter.get(i).getData() != null && !poiListToFilter.get(i).getData().equals("")) {
                    fileredPoiList.add(poiListToFilter.get(i));
                }
            }
        }
        return fileredPoiList;
    }

    private void initSettingsTextSpeech() {
        isAudioEnabled = MpSettingsManager.getAudioState(getActivity());
        isSleepEnabled = MpSettingsManager.getSleepState(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mp_fragment_poi, container, false);
        // A new player is created with each view. The stop paths only pause it; it is released
        // when the view is destroyed.
        mediaPlayer = new MediaPlayer();
        utilitiesPlayer = new MpUtilitiesPlayer();
        // The steps below run in a fixed order. initViews comes first because it creates the
        // adapter and the views the later steps write to. configVisibilityToolbar fills
        // poiItemAudio before startDiectionPoi and configVisibilityAudioPlayerFirstCall test its
        // size.
        initViews(view);   //init views
        initAudioPoiViews(view);
        if (poiItemDetailOrders != null) {
            configPoiLayoutBackground(isFromMap, poiItemDetailOrders.size());
        }
        initBackgroundToolbar();
        configVisibilityToolbar();
        startDiectionPoi();
        configVisibilityAudioPlayerFirstCall();
        onBackPressed();
        return view;
    }

    /**
     * The background is transparent only when the screen was opened from the map with fewer than
     * two items, such as a single text item; that is the same case in which a touch on the content
     * area leaves the screen. Everything else gets white.
     */
    private void configPoiLayoutBackground(boolean isFromMap, int sizeOfData) {
        if (sizeOfData < 2 && isFromMap) {
            poiNativeLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            poiNativeLayout.setBackgroundColor(Color.WHITE);
        }
    }

    private void initAudioPoiViews(View view) {
        durationSeekBar = (TextView) view.findViewById(R.id.txt_time);
        durationEnd = (TextView) view.findViewById(R.id.duration_end);
        seekBarAudio = (SeekBar) view.findViewById(R.id.seekBar);
        // The seek bar only displays progress: the touch listener consumes every touch, so
        // progress changes only through mUpdateTimeTask.
        seekBarAudio.setClickable(false);
        seekBarAudio.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        iconPrevious = (ImageView) view.findViewById(R.id.icon_previous);
        // Steps to the previous track, wrapping from the first to the last: with three tracks and
        // currentPosition 0 it plays index 2. The adapter row of the old position is switched off
        // before the new track starts, and the new row is switched on after currentPosition moves.
        // Nothing happens while a video plays.
        iconPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isVideoPlayed) {
                    if (currentPosition > 0) {
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, false);
                        }
                        playSong(currentPosition - 1);
                        currentPosition = currentPosition - 1;
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, true);
                        }
                    } else {
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, false);
                        }
                        playSong(poiItemAudio.size() - 1);
                        currentPosition = poiItemAudio.size() - 1;
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, true);
                        }
                    }
                }
            }
        });
        iconNext = (ImageView) view.findViewById(R.id.icon_next);
        // Steps to the next track in the same way, wrapping from the last back to 0, so with three
        // tracks index 2 goes to 0. The completion listener, by contrast, stops after the last
        // track.
        iconNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isVideoPlayed) {
                    if (currentPosition < poiItemAudio.size() - 1) {
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, false);
                        }
                        playSong(currentPosition + 1);
                        currentPosition = currentPosition + 1;
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, true);
                        }
                    } else {
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, false);
                        }
                        playSong(0);
                        currentPosition = 0;
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, true);
                        }
                    }
                }
            }
        });
        btnPlayPause = (ImageView) view.findViewById(R.id.btn_play_pause);
        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the player's own state. Pausing also zeroes the seek bar and time
                // label and stops the ticker, so no paused position is shown. Pressing again calls
                // playSong, which resets the player and restarts the current track from its
                // beginning.
                if (!isVideoPlayed && poiItemAudio != null && poiItemAudio.size() != 0 && mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        seekBarAudio.setProgress(0);
                        durationSeekBar.setText("00:00");
                        if (mHandler != null) {
                            mHandler.removeCallbacks(mUpdateTimeTask);
                        }

                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, false);
                        }
                        if (getActivity() != null) {
                            btnPlayPause.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.audio_play));
                        }
                        isAudioPlayed = false;
                    } else {
                        playSong(currentPosition);
                        if (poiNativeAdapter != null) {
                            poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, true);
                        }
                        if (getActivity() != null) {
                            btnPlayPause.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.audio_pause));
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up the shared layout views. The two back controls are brought in front of their
     * siblings so they are drawn over the content.
     */
    private void initViews(View view) {
        poiNativeLayout = (RelativeLayout) view.findViewById(R.id.poi_native_layout);
        backgroundImageDefault = (ImageView) view.findViewById(R.id.default_background_image);
        relativeAudio = (RelativeLayout) view.findViewById(R.id.relative_audio);
        backOrangeNative = (ImageView) view.findViewById(R.id.back_orange_native);
        backOrangeNative.bringToFront();

        toolbarNative = (RelativeLayout) view.findViewById(R.id.toolbar_native);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        backToolBar = (ImageView) view.findViewById(R.id.back_tool_bar);
        backToolBar.bringToFront();
        playStopButton = (ImageView) view.findViewById(R.id.play_stop_direction);

        relativePoiContent = (RelativeLayout) view.findViewById(R.id.relative_poi_content);

        // The recycler and its adapter are created here, which is why the audio, toolbar and
        // playback steps in onCreateView can rely on poiNativeAdapter.
        initRecyclePoi(view);
        initQuizViews(view);
        configInteractionPoiContent();
    }

    private void initRecyclePoi(View view) {
        recyclePoi = (RecyclerView) view.findViewById(R.id.recycle_poi);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclePoi.setLayoutManager(layoutManager);
        recyclePoi.setHasFixedSize(true);
        recyclePoi.setNestedScrollingEnabled(false);
        adapterRecyclePoi();
    }

    private void adapterRecyclePoi() {
        // This fragment registers as the adapter's quiz, video, image, text and audio listener, so
        // interactions in content rows come back through the interface methods below.
        poiNativeAdapter = new PoiNativeAdapter(getActivity());
        poiNativeAdapter.setResponseQuizInteraction(this);
        poiNativeAdapter.setVideoPlayerInteraction(this);
        poiNativeAdapter.setImagePoiClickInteraction(this);
        poiNativeAdapter.setListenerTextPoiReaderInteraction(this);
        poiNativeAdapter.setListenerAudioPoiClickedInteraction(this);
        poiNativeAdapter.setRefrenceTrack(reference);
        poiNativeAdapter.setRefrenceTravel(referenceTravel);
        poiNativeAdapter.setTitlePoi(poiTitle);
        poiNativeAdapter.setPoiItemDetailOrders(poiItemDetailOrders);
        if (recyclePoi != null) {
            recyclePoi.setAdapter(poiNativeAdapter);
        }
    }

    private void configInteractionPoiContent() {
        if (relativePoiContent != null) {
            // A touch on the content area leaves the screen only when it was opened from the map
            // with fewer than two items and a host is still attached. Returning false leaves the
            // touch unconsumed for the layout's own handling.
            relativePoiContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Log.e(TAG, " configInteractionPoiContent relativePoiContent onTouch ");
                    if (isFromMap && mListener != null) {
                        if (poiItemDetailOrders.size() < 2) {
                            goBackPressedToNavigation();
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void initQuizViews(View view) {
        quizzTrueContainer = (RelativeLayout) view.findViewById(R.id.quizz_true_container);
        // The result overlay is raised above its siblings. Its close button and the back key both
        // dismiss it through disableResultQuiz.
        quizzTrueContainer.bringToFront();

        progressBarQuizz = (ProgressBar) view.findViewById(R.id.progressBarQuizz);
        nbCorrectResponseTxt = (TextView) view.findViewById(R.id.correct_response);
        nbWrongResponseTxt = (TextView) view.findViewById(R.id.wrong_response);
        quizzResultText = (TextView) view.findViewById(R.id.quizz_result_text);
        quizzResult = (TextView) view.findViewById(R.id.quizz_result_content_text);
        quizButtonClose = (ImageView) view.findViewById(R.id.quizz_true_button_close);
        quizButtonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                disableResultQuiz();
            }
        });
    }

    private void initBackgroundToolbar() {
        // Loads the header picture with Glide into the default background, caching on disk.
        // Nothing is loaded when there is no URL or no activity.
        if (getActivity() != null && pictureUrl != null) {
            Glide.with(getActivity()).load(pictureUrl).crossFade().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(backgroundImageDefault);
        }
    }

    private void configVisibilityToolbar() {
        // Rebuilds poiItemAudio from scratch and rewires the toolbar. It runs from onCreateView,
        // onResume and disableResultQuiz, and the clear keeps repeated runs from adding tracks
        // twice. songIndex counts only audio items, and each songPath is resolved through
        // MpTracksZippedFileHelper from the travel and track references.
        int songIndex = 0;
        poiItemAudio.clear();
        for (int i = 0; i < poiItemDetailOrders.size(); i++) {
            // type 5 is audio content
            if (poiItemDetailOrders.get(i).getType() == 5 && poiItemDetailOrders.get(i).getData() != null && !poiItemDetailOrders.get(i).getData().equals("")) {
                HashMap<String, String> song = new HashMap<>();
                song.put("songIndex", String.valueOf(songIndex));
                String songUrl = MpTracksZippedFileHelper.getDataContentPath(referenceTravel, reference, (String) poiItemDetailOrders.get(i).getData());
                Log.e(TAG, " songUrl ===> " + songUrl);
                song.put("songPath", songUrl);
                poiItemAudio.add(song);
                songIndex++;
            }
        }

        // With exactly one track the next arrow is made unclickable; with none or several tracks
        // both arrows are made clickable.
        if (poiItemAudio != null && poiItemAudio.size() == 1) {
            iconNext.setClickable(false);
        } else {
            iconNext.setClickable(true);
            iconPrevious.setClickable(true);
        }

        // When the first item is an image or a panorama, the toolbar is hidden and only the
        // floating back arrow shows over the picture. Otherwise the toolbar shows the title, and
        // setSelected(true) lets a marquee title scroll.
        if (poiItemDetailOrders.size() > 0 && (poiItemDetailOrders.get(0).getType() == typePoiContent.image.getIntValue() || poiItemDetailOrders.get(0).getType() == typePoiContent.panorama.getIntValue())) {
            toolbarNative.setVisibility(View.GONE);
            backOrangeNative.setVisibility(View.VISIBLE);
        } else {
            toolbarNative.setVisibility(View.VISIBLE);
            toolbarTitle.setText(poiTitle);
            backOrangeNative.setVisibility(View.GONE);
            toolbarTitle.setSelected(true);
        }

        // Both back controls go through goBackPressedToNavigation, which also reports the quiz
        // score to the host.
        backOrangeNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackPressedToNavigation();
            }
        });
        backToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackPressedToNavigation();
            }
        });

        // In direction mode the play/stop button asks the host to read the current titleToRead
        // aloud, passing the button itself. Outside direction mode the button is hidden.
        if (isDirection) {
            playStopButton.setVisibility(View.VISIBLE);
            playStopButton.bringToFront();
            playStopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onPoiFragmentTitleReaderClicked(titleToRead, isAudioEnabled, true, playStopButton);
                    }
                }
            });
        } else {
            playStopButton.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the title automatically only in direction mode and only when the POI has no audio
     * track; with a track, configVisibilityAudioPlayerFirstCall starts track 0 instead. mListener
     * is already set here because onAttach runs before onCreateView.
     */
    private void startDiectionPoi() {
        if (isDirection && poiItemAudio != null && poiItemAudio.size() == 0 && mListener != null) {
            mListener.onPoiFragmentAutomaticTitleReader(titleToRead, isAudioEnabled, true, playStopButton);
        }
    }

    /**
     * Used once from onCreateView: when there is at least one track, it shows the audio bar and
     * starts track 0 right away. configVisibilityAudioPlayer below only toggles visibility, so
     * onResume and closing the quiz do not restart playback.
     */
    private void configVisibilityAudioPlayerFirstCall() {
        if (poiItemAudio != null && poiItemAudio.size() > 0) {
            relativeAudio.setVisibility(View.VISIBLE);
            playSong(0);
        } else {
            relativeAudio.setVisibility(View.GONE);
        }
    }

    private void configVisibilityAudioPlayer() {
        if (poiItemAudio != null && poiItemAudio.size() > 0) {
            relativeAudio.setVisibility(View.VISIBLE);
        } else {
            relativeAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the screen for the quiz overlay. configVisibilityToolbar and
     * configVisibilityAudioPlayer bring the controls back when the overlay closes.
     */
    public void hideToolbarOrBack() {
        relativeAudio.setVisibility(View.GONE);
        toolbarNative.setVisibility(View.GONE);
        backOrangeNative.setVisibility(View.GONE);
    }

    /**
     * The root view has to be focusable and focused to receive key events through its key
     * listener. Only ACTION_DOWN of the back key is handled and consumed: with the quiz overlay
     * showing it closes the overlay, otherwise it leaves the screen. Other keys pass through.
     */
    private void onBackPressed() {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (quizzTrueContainer != null && quizzTrueContainer.getVisibility() == View.VISIBLE) {
                            disableResultQuiz();
                        } else {
                            goBackPressedToNavigation();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds poiItemAudio, which onPause emptied, without restarting playback. It then hands
        // the adapter the full-screen video index, position and playing flag kept in
        // MpApplicationStaticValues.
        configVisibilityToolbar();
        configVisibilityAudioPlayer();
        if (poiNativeAdapter != null) {
            poiNativeAdapter.onFragmentResumed(MpApplicationStaticValues.indexVideoFullScreen, MpApplicationStaticValues.positionVideoFullScreen, MpApplicationStaticValues.isVideoFullScreenPlayed);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the track list emptied, the play button ignores clicks until onResume rebuilds the
        // list.
        poiItemAudio.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at once with a
        // RuntimeException. This is also where mListener comes back after
        // goBackPressedToNavigation cleared it.
        if (context instanceof OnFragmentPoiFragmentInteractionListener) {
            mListener = (OnFragmentPoiFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Stops reading and audio once more. After onDestroyView the player is already released
        // and null, and stopPlayerAudio checks for that.
        super.onDestroy();
        clearTextToSpeech();
        stopPlayerAudio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping comes first, then the player is released and the field set to null. A later
        // stopPlayerAudio or ticker run therefore sees null rather than a released player. The
        // adapter is notified last.
        clearTextToSpeech();
        stopPlayerAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (poiNativeAdapter != null) {
            poiNativeAdapter.onFragmentDestroyed();
        }
    }

    /**
     * Asks the activity to go back first, then stops reading and audio, reports the formatted quiz
     * score and drops the host reference. A second call still goes back but reports nothing. The
     * score is "-1" when no answer has been scored since initQuizResult.
     */
    private void goBackPressedToNavigation() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        clearTextToSpeech();
        stopPlayerAudio();
        final String quizResult = getQuizResultat();
        if (mListener != null) {
            mListener.onPoiFragmentQuizInteraction(quizResult);
        }
        mListener = null;
    }

    @Override
    public void showResponse(Boolean value) {
        if (mListener != null) {
            mListener.onPoiFragmentHasQuizInteraction();
        }
        quizResultShown = true;
        hideToolbarOrBack();

        quizzTrueContainer.setVisibility(View.VISIBLE);

        if (value) {
            MpApplicationStaticValues.nbCorrectResponse++;
            quizzResultText.setText(getActivity().getResources().getString(R.string.quizz_response_true_title));
            quizzResult.setText(getActivity().getResources().getString(R.string.quizz_response_true_content));
            quizzResultText.setTextColor(getActivity().getResources().getColor(R.color.quizz_response_true_color));
        } else {
            MpApplicationStaticValues.nbWrongResponse++;
            quizzResult.setText(getActivity().getResources().getString(R.string.quizz_response_false_content));
            quizzResultText.setText(getActivity().getResources().getString(R.string.quizz_response_false_title));
            quizzResultText.setTextColor(getActivity().getResources().getColor(R.color.quizz_response_false_color));

        }
        // The bar shows the percentage of correct answers, and totalFinaleQuizz holds a score out
        // of ten. With 3 correct and 1 wrong the total is 4, the bar shows 300 / 4 = 75, and the
        // score is 30 / 4.
        MpApplicationStaticValues.totalResponse = MpApplicationStaticValues.nbCorrectResponse + MpApplicationStaticValues.nbWrongResponse;
        // The counts are cast to int so they appear as whole numbers before the suffix strings.
        nbWrongResponseTxt.setText((int) MpApplicationStaticValues.nbWrongResponse + getActivity().getResources().getString(R.string.quizz_response_false_result));
        nbCorrectResponseTxt.setText((int) MpApplicationStaticValues.nbCorrectResponse + getActivity().getResources().getString(R.string.quizz_response_true_result));
        int progress = (int) ((MpApplicationStaticValues.nbCorrectResponse * 100) / MpApplicationStaticValues.totalResponse);
        progressBarQuizz.setProgress(progress);
        try {
            if (MpApplicationStaticValues.totalResponse != 0) {
                MpApplicationStaticValues.totalFinaleQuizz = (MpApplicationStaticValues.nbCorrectResponse * 10) / MpApplicationStaticValues.totalResponse;
            }
        } catch (ArithmeticException e) {
            Log.e("ArithmeticException", "Division by zero not Possible!");
        }
    }

    /**
     * Resets the static counters. A totalFinaleQuizz of -1 marks that no answer has been scored,
     * and getQuizResultat turns it into the string "-1".
     */
    public void initQuizResult() {
        MpApplicationStaticValues.nbCorrectResponse = 0;
        MpApplicationStaticValues.nbWrongResponse = 0;
        MpApplicationStaticValues.totalResponse = 0;
        MpApplicationStaticValues.totalFinaleQuizz = -1;
    }

    public boolean isQuizResultShown() {
        return quizResultShown;
    }

    /**
     * Hides the overlay, then rebuilds the visibility of the toolbar, back arrow and audio bar
     * from the current items.
     */
    public void disableResultQuiz() {
        quizResultShown = false;
        quizzTrueContainer.setVisibility(View.GONE);
        configVisibilityToolbar();
        configVisibilityAudioPlayer();
    }

    /**
     * Formats the score with one decimal in the default locale, so the decimal separator may be a
     * comma.
     */
    private String getQuizResultat() {
        if (MpApplicationStaticValues.totalFinaleQuizz != -1) {
            return String.format("%.1f", MpApplicationStaticValues.totalFinaleQuizz);
        }
        return "-1";
    }

    @Override
    public void onTitlePoiReader(String title, ImageView imageView) {
        if (!isVideoPlayed) {
            titleToRead.clear();
            titleToRead.add(title);
            if (!isVideoPlayed || !isAudioPlayed) {
                if (mListener != null) {
                    mListener.onPoiFragmentTitleReaderClicked(titleToRead, isAudioEnabled, true, imageView);
                }
            }
        }
    }

    /**
     * Asks the host to stop title reading. It needs both a host and the play/stop button, so it
     * does nothing before the view exists or after goBackPressedToNavigation.
     */
    private void clearTextToSpeech() {
        if (mListener != null && playStopButton != null) {
            mListener.onPoiFragmentTitleStopped(playStopButton);
        }
    }

    @Override
    public void onTextPoiReader(ArrayList<String> textPoiToRead, int currentTextToSpeechPlayed, ImageView imageView) {
        if (isVideoPlayed) {
            stopAudioAndTextToSpeech();
        } else if (!isAudioPlayed) {
            this.currentTextToSpeechPlayed = currentTextToSpeechPlayed;
            if (mListener != null) {
                mListener.onPoiFragmentTextsPoiReader(textPoiToRead, this.currentTextToSpeechPlayed, imageView);
            }
        }
    }

    @Override
    public void onVideoPlayerStarted(boolean isVideoPlayed) {
        this.isVideoPlayed = isVideoPlayed;
        if (this.isVideoPlayed) {
            stopAudioAndTextToSpeech();
        }
    }

    @Override
    public void onVideoPlayerFullScreen(boolean isVideoFullScreen) {
        if (isVideoFullScreen) {
            stopPlayerAudio();
            stopAudioAndTextToSpeech();
        }
    }

    /**
     * Stops every sound source the fragment controls: host text reading, the audio track with its
     * ticker, host title reading and the adapter's audio animations.
     */
    private void stopAudioAndTextToSpeech() {
        if (mListener != null) {
            mListener.onPoiFragmentTextsPoiStopped();
        }
        stopPlayerAudio();
        clearTextToSpeech();
        if (poiNativeAdapter != null) {
            poiNativeAdapter.stopAllAnimateAudio();
        }
    }

    @Override
    public void onClick360ImagePoi(String imagePath, int type, String imageTitle) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            MpMD360PlayerFragment mainFragment = MpMD360PlayerFragment.newInstance(imagePath, imageTitle);
            transaction.add(R.id.frame_home, mainFragment);
            transaction.addToBackStack(MpMD360PlayerFragment.class.getName());
            transaction.commit();
            MpPictureFunctions.hideStatusBar(getActivity());
        }
    }

    @Override
    public void onClickPanorama(String imagePath, int type, String imageTitle) {

        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            MpImageFullFragment fragment = new MpImageFullFragment();
            Bundle args = new Bundle();
            args.putString("image_path", imagePath);
            args.putString("image_title", imageTitle);
            args.putInt("image_type", type);
            args.putString("trackReference", reference);
            args.putString("travelReference", referenceTravel);
            fragment.setArguments(args);
            transaction.add(R.id.frame_home, fragment);
            transaction.addToBackStack(MpImageFullFragment.class.getName());
            if (type == typeImage.panorama.getIntValue()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            transaction.commit();
            MpPictureFunctions.hideStatusBar(getActivity());
        }
    }

    @Override
    public void onClickImage(String imagePath, int type, String imageTitle) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            MpImageFullFragment fragment = new MpImageFullFragment();
            Bundle args = new Bundle();
            args.putString("image_path", imagePath);
            args.putString("image_title", imageTitle);
            args.putInt("image_type", type);
            args.putString("trackReference", reference);
            args.putString("travelReference", referenceTravel);
            fragment.setArguments(args);
            transaction.add(R.id.frame_home, fragment);
            transaction.addToBackStack(MpImageFullFragment.class.getName());
            if (type == typeImage.image.getIntValue()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            transaction.commit();
            MpPictureFunctions.hideStatusBar(getActivity());
        }
    }

    @Override
    public void OnAudioButtonClicked(int position, String pathAudio, boolean isCountdownEnabled) {
        if (!isVideoPlayed) {
            this.currentPosition = position;
            seekBarAudio.setProgress(0);
            durationSeekBar.setText("00:00");
            if (mHandler != null) {
                mHandler.removeCallbacks(mUpdateTimeTask);
            }
            playSong(pathAudio);
        } else {
            stopPlayerAudio();
            stopAudioAndTextToSpeech();
        }
    }

    /**
     * reset before setDataSource makes the call legal whatever state the previous track left the
     * player in. prepare is synchronous and blocks the calling thread until the file is ready.
     * songIndex has to lie inside poiItemAudio, and an empty path plays nothing. Argument, state
     * and I/O errors are only printed, and the display is not updated.
     */
    public void playSong(int songIndex) {
        try {
            if (poiItemAudio.get(songIndex).get("songPath") != null && !poiItemAudio.get(songIndex).get("songPath").equalsIgnoreCase("")) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(poiItemAudio.get(songIndex).get("songPath"));
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(onCompletionListener);
                if (getActivity() != null) {
                    btnPlayPause.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.audio_pause));
                }
                seekBarAudio.setProgress(0);
                seekBarAudio.setMax(100);
                updateProgressBar();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence for a direct path from an adapter row; the track list and currentPosition are
     * not touched here.
     */
    public void playSong(String pathAudio) {
        try {
            if (pathAudio != null && !pathAudio.equalsIgnoreCase("")) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(pathAudio);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(onCompletionListener);
                if (getActivity() != null) {
                    btnPlayPause.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.audio_pause));
                }
                seekBarAudio.setProgress(0);
                seekBarAudio.setMax(100);
                updateProgressBar();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every stop path ends here: the play icon comes back, the adapter's animations and the ticker
     * stop, and isAudioPlayed is cleared so text reading is accepted again.
     */
    public void stopPlayerAudio() {
        if (getActivity() != null) {
            btnPlayPause.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.audio_play));
        }
        if (poiNativeAdapter != null) {
            poiNativeAdapter.stopAllAnimateAudio();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
        seekBarAudio.setProgress(0);
        durationSeekBar.setText("00:00");
        isAudioPlayed = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void updateProgressBar() {
        // Schedules the first tick 100 ms after a track starts. The tick then reposts itself until
        // removeCallbacks runs or the player is null.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Each tick shows elapsed and total time and sets the seek bar from
            // getProgressPercentage, on the 0 to 100 scale set by setMax(100) in playSong. While
            // the player is actually playing, each tick also tells the host to stop title and text
            // reading, so reading cannot overlap a track. isAudioPlayed is set on every tick and
            // stays true until a stop path clears it.
            if (mediaPlayer != null) {
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();
                durationSeekBar.setText("" + utilitiesPlayer.milliSecondsToTimer(currentDuration));
                durationEnd.setText("/ " + utilitiesPlayer.milliSecondsToTimer(totalDuration));
                // Updating progress bar
                int progress = utilitiesPlayer.getProgressPercentage(currentDuration, totalDuration);
                seekBarAudio.setProgress(progress);
                // Run again after 100 milliseconds
                mHandler.postDelayed(this, 100);
                if (mediaPlayer.isPlaying()) {
                    clearTextToSpeech();
                    if (mListener != null) {
                        mListener.onPoiFragmentTextsPoiStopped();
                    }
                }
                isAudioPlayed = true;
            }
        }
    };

    /**
     * Advances to the next track when one finishes and moves the adapter highlight along. After
     * the last track it calls stopPlayerAudio instead of wrapping, so with three tracks playback
     * ends after index 2.
     */
    public MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // play next song
            if (currentPosition < (poiItemAudio.size() - 1)) {
                if (poiNativeAdapter != null) {
                    poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, false);
                }
                playSong(currentPosition + 1);
                currentPosition = currentPosition + 1;
                if (poiNativeAdapter != null) {
                    poiNativeAdapter.OnAudioPlayerButtonClicked(currentPosition, true);
                }
            } else {
                stopPlayerAudio();
            }
        }
    };

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
