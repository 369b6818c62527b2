/*
 * Builds a RecyclerView list of point-of-interest content and picks one of seven row layouts from
 * each item's integer type. Each row is filled from a path that MpTracksZippedFileHelper resolves
 * from the travel and track references, so those references must be set before the list binds.
 * Image, panorama and still-360 rows load pictures with Glide and send taps to an image listener,
 * and text rows hand their collected strings to a speech listener. Audio rows drive Wave
 * animations and report playback requests, and quiz rows build their answer buttons while they
 * bind. Each video row builds its own ExoPlayer that reads through one shared disk cache, and the
 * adapter keeps every bound player view in a list so it can pause the others, restore a video
 * after full screen and release the players.
 */
package com.dallevex.sdknavigation.poinative.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.navigation.models.MpAnswerList;
import com.dallevex.sdknavigation.poinative.enums.VideoOrder;
import com.dallevex.sdknavigation.poinative.fragment.MpVideoPlayerFullScreenActivity;
import com.dallevex.sdknavigation.poinative.interfaces.AudioPoiClickedInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.ImagePoiClickInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.ResponseQuizInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.TextPoiReaderInteraction;
import com.dallevex.sdknavigation.poinative.interfaces.VideoPlayerInteraction;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpQuizz;
import com.dallevex.sdknavigation.poinative.utils.MPRotateTransformation;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

import java.io.File;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class PoiNativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PoiNativeAdapter";

    /**
     * Kept as an Activity rather than a plain Context because the video row's full-screen button
     * calls startActivityForResult on it; Glide and resource lookups also use it.
     */
    private Activity context;
    /**
     * Items in display order. getItemViewType reads each item's type straight from here, so a type
     * outside the seven constants below leaves onCreateViewHolder returning a null holder.
     */
    private ArrayList<MpDetailsPoi> poiItemDetailOrders = new ArrayList<>();
    private TextPoiReaderInteraction textPoiReaderInteraction;
    private AudioPoiClickedInteraction audioPoiClickedInteraction;
    private VideoPlayerInteraction videoPlayerInteraction;
    private ResponseQuizInteraction responseQuizInteraction;
    private ImagePoiClickInteraction imagePoiClickInteraction;
    /**
     * Player views registered as video rows bind, stored at the index held in videoPoiIndex. The
     * position saved in each view's VideoOrder tag is that same index, and onFragmentResumed and
     * stopOtherVideo use it to find a player.
     */
    private ArrayList<SimpleExoPlayerView> vidstaPlayers = new ArrayList<>();
    /**
     * Text of the text rows bound so far, in bind order. Each text row keeps a copy, and its
     * speech button's content description holds its index into that copy.
     */
    private ArrayList<String> stringsToSpeech = new ArrayList<>();
    /**
     * One Wave per bound audio row, appended in bind order, so an audio row's index (its tag) is
     * also its position in this list for OnAudioPlayerButtonClicked.
     */
    private ArrayList<Wave> waveList = new ArrayList<>();
    /**
     * The Wave created by the most recent audio-row bind; the same object is also appended to
     * waveList.
     */
    private Wave mWaveDrawable;
    /**
     * Bind-order counters for audio, text and video rows. The shown code only ever increments
     * them, once for each bind of that row type.
     */
    private int audioPoiIndex = 0;
    private int indexTextToSpeech = 0;
    private int videoPoiIndex = 0;
    /**
     * Travel and track references passed to MpTracksZippedFileHelper on every bind to resolve an
     * item's data into a content path. Both start as empty strings.
     */
    private String refrenceTrack ="";
    private String refrenceTravel ="";
    /**
     * Only stored and exposed through isDirection and setDirection; nothing else in this adapter
     * reads it.
     */
    private boolean isDirection = false;
    /**
     * Title shown on the first row when that row is an image, panorama or still-360, and returned
     * as the fallback title by those holders' getTitle when their own title is empty.
     */
    private String titlePoi;

    //VIEW TYPE IMAGE == 0 TEXT == 1 QUIZZ == 2 VIDEO == 3 PANORAMA == 4 AUDIO == 5 STILL360 == 6
    private static final int IMAGE = 0;
    private static final int TEXT = 1;
    private static final int QUIZZ = 2;
    private static final int VIDEO = 3;
    private static final int PANORAMA = 4;
    private static final int AUDIO = 5;
    private static final int STILL360 = 6;

    /**
     * One cache for the whole process, shared by every adapter and player. ExoPlayer's SimpleCache
     * allows only one instance per directory, so it is created once and kept in this static field.
     */
    private static SimpleCache mediaCache;

    /**
     * Creates the cache in the app cache dir's "media" folder on the first call and returns the
     * same object afterwards. Only the first call's maxCacheSize takes effect: if the first call
     * passes 100 MB, the evictor stays at 100 MB whatever later calls pass. It is synchronized so
     * that concurrent first calls cannot build two caches on the same folder.
     */
    private static synchronized SimpleCache getMediaCache(Context context, long maxCacheSize) {
        if (mediaCache == null) {
            mediaCache = new SimpleCache(new File(context.getCacheDir(), "media"),
                    new LeastRecentlyUsedCacheEvictor(maxCacheSize));
        }
        return mediaCache;
    }


    /**
     * Swaps the list reference without notifying observers, so the caller has to trigger a refresh
     * after replacing the data.
     */
    public void setPoiItemDetailOrders(ArrayList<MpDetailsPoi> poiItemDetailOrders) {
        this.poiItemDetailOrders = poiItemDetailOrders;
    }

    public void setRefrenceTrack(String refrenceTrack) {
        this.refrenceTrack = refrenceTrack;
    }

    public void setRefrenceTravel(String refrenceTravel) {
        this.refrenceTravel = refrenceTravel;
    }

    public void setTitlePoi(String titlePoi) {
        this.titlePoi = titlePoi;
    }

    public boolean isDirection() {
        return isDirection;
    }

    public void setDirection(boolean direction) {
        isDirection = direction;
    }

    public void setResponseQuizInteraction(ResponseQuizInteraction responseQuizInteraction) {
        this.responseQuizInteraction = responseQuizInteraction;
    }

    public void setVideoPlayerInteraction(VideoPlayerInteraction videoPlayerInteraction) {
        this.videoPlayerInteraction = videoPlayerInteraction;
    }

    public void setImagePoiClickInteraction(ImagePoiClickInteraction imagePoiClickInteraction) {
        this.imagePoiClickInteraction = imagePoiClickInteraction;
    }

    public PoiNativeAdapter(Activity context) {
        this.context = context;
    }

    public void setListenerTextPoiReaderInteraction(TextPoiReaderInteraction textPoiReaderInteraction) {
        this.textPoiReaderInteraction = textPoiReaderInteraction;
    }

    public void setListenerAudioPoiClickedInteraction(AudioPoiClickedInteraction audioPoiClickedInteraction) {
        this.audioPoiClickedInteraction = audioPoiClickedInteraction;
    }

    /**
     * Restores one inline video after the full-screen screen returns: position is the VIDEO_INDEX
     * index into vidstaPlayers, currentPosition is in milliseconds, and isPlaying becomes
     * playWhenReady. Players at other indexes are left as they are, and views whose player is null
     * are skipped.
     */
    public void onFragmentResumed(int position, long currentPosition, boolean isPlaying) {

        if (vidstaPlayers != null && vidstaPlayers.size() != 0) {

            for (int i = 0; i < vidstaPlayers.size(); i++) {

                if (vidstaPlayers.get(i).getPlayer() != null) {
                    if (i == position) {
                        vidstaPlayers.get(i).getPlayer().seekTo(currentPosition);
                        vidstaPlayers.get(i).getPlayer().setPlayWhenReady(isPlaying);
                    }
                }
            }
        }

    }

    /**
     * Releases the player of every registered video view. A released ExoPlayer cannot be prepared
     * again, so these rows cannot play after this call.
     */
    public void onFragmentDestroyed() {
        if (vidstaPlayers != null && vidstaPlayers.size() != 0) {

            for (int i = 0; i < vidstaPlayers.size(); i++) {

                if (vidstaPlayers.get(i).getPlayer() != null) {

                    vidstaPlayers.get(i).getPlayer().release();
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The model's type value is used directly as the view type, so it must match IMAGE through
        // STILL360 (0 to 6).
        return poiItemDetailOrders.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches no case, and that null is returned to the RecyclerView.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case IMAGE:
                view = inflater.inflate(R.layout.mp_poi_native_image_item, parent, false);
                holder = new ImageVH(view);
                break;
            case TEXT:
                view = inflater.inflate(R.layout.mp_poi_native_text_item, parent, false);
                holder = new TextVH(view);
                break;
            case QUIZZ:
                view = inflater.inflate(R.layout.mp_poi_native_quizz_item, parent, false);
                holder = new QuizzVH(view);
                break;
            case VIDEO:
                view = inflater.inflate(R.layout.mp_poi_native_video_item, parent, false);
                holder = new VideoVH(view);
                break;
            case PANORAMA:
                view = inflater.inflate(R.layout.mp_poi_native_panorama_item, parent, false);
                holder = new PanoramaVH(view);
                break;
            case AUDIO:
                view = inflater.inflate(R.layout.mp_poi_native_audio_item, parent, false);
                holder = new AudioVH(view);
                break;
            case STILL360:
                view = inflater.inflate(R.layout.mp_poi_native_still360_item, parent, false);
                holder = new Still360VH(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Marks the holder as not recyclable, so the RecyclerView discards it rather than
        // rebinding it to another position.
        holder.setIsRecyclable(false);
        MpDetailsPoi poi = poiItemDetailOrders.get(position);
       Log.e(TAG," onBindViewHolder ===> "+ poi.toString());

        if (poi != null) {
            switch (getItemViewType(position)) {
                case IMAGE:

                    final ImageVH imageVH = (ImageVH) holder;

                    // The item's data is a String here, resolved into a path under the current
                    // travel and track. A non-String data value would fail this cast.
                    String urlImage = MpTracksZippedFileHelper.getDataContentPath(refrenceTravel, refrenceTrack, (String) poi.getData());
                    MpTracksZippedFileHelper.getTrackImagePath(refrenceTravel, refrenceTrack);
                    imageVH.setTypeImage(poi.getType());

                    // The image is loaded and the path kept only when the resolved path is
                    // non-null and not empty. Otherwise imagePath stays null, and a tap reports
                    // null.
                    if (context != null && urlImage != null && !urlImage.equalsIgnoreCase("")) {
                        Glide.with(context)
                                .load(urlImage)
                                .fitCenter()
                                .into(imageVH.imagePoi);
                        imageVH.setImagePath(urlImage);
                    }
                    // Only the first row shows the POI title, and setSelected(true) lets a
                    // marquee-style TextView scroll. Other rows store "", so their getTitle falls
                    // back to the adapter's titlePoi.
                    if (position == 0) {
                        imageVH.titleImagePoi.setVisibility(View.VISIBLE);
                        imageVH.titleImagePoi.setText(""+titlePoi);
                        imageVH.titleImagePoi.setSelected(true);
                        imageVH.setTitle(""+titlePoi);
                    } else {
                        imageVH.titleImagePoi.setVisibility(View.GONE);
                        imageVH.setTitle("");
                    }


                    break;
                case TEXT:
                    TextVH textVH = (TextVH) holder;
                    // The concatenation with "" makes a null data value show the text "null"
                    // rather than fail in setText.
                    textVH.textPoiContent.setText(""+((String) poi.getData()));
                    // The content description holds this row's index as text, and TextVH.onClick
                    // reads it back with Integer.parseInt. For example, the third text row bound
                    // gets "2".
                    textVH.playPoiSpeechButton.setContentDescription(""+indexTextToSpeech);
                    // The text is stored at this row's bind index so that the index in the
                    // description points at it. The holder then copies the list as it stands now:
                    // the first text row's copy holds one string, and the second row's copy holds
                    // two.
                    stringsToSpeech.add(indexTextToSpeech,(String) poi.getData());
                    textVH.setStringsToSpeech(stringsToSpeech);
                    indexTextToSpeech+=1;
                    break;
                case QUIZZ:
                    QuizzVH quizzVH = (QuizzVH) holder;

                    QuizzInitView(poi,quizzVH);

                    break;
                case VIDEO:

                    final VideoVH videoVH = (VideoVH) holder;

                    String videoUrl = MpTracksZippedFileHelper.getDataContentPath(refrenceTravel, refrenceTrack, (String) poi.getData());


                    // Pairs this video's bind index with its resolved path. The tag carries the
                    // pair to initializePlayer, to the full-screen button and to
                    // onPlayerStateChanged.
                    VideoOrder videoOrder = new VideoOrder(videoPoiIndex,videoUrl);

                    videoVH.videoPlayer.setTag(videoOrder);

                    // Registered at the same index stored in the VideoOrder, so
                    // vidstaPlayers.get(videoOrder.getPosition()) is this row's view.
                    vidstaPlayers.add(videoPoiIndex,videoVH.videoPlayer);

                    videoPoiIndex+=1;

                    // Has to run after setTag above, because initializePlayer does nothing when
                    // the player view has no tag.
                    videoVH.initializePlayer();

                    break;
                case PANORAMA:
                    final PanoramaVH panoramaVH = (PanoramaVH) holder;

                    String panoramaUrl = MpTracksZippedFileHelper.getDataContentPath(refrenceTravel, refrenceTrack, (String) poi.getData());
                    panoramaVH.setTypeImage(poi.getType());

                    // Unlike the image row, an empty path still goes to Glide; only null is
                    // skipped. The picture is passed through MPRotateTransformation with -90
                    // before it is fitted.
                    if (context != null && panoramaUrl != null) {

                        Glide.with(context).load(panoramaUrl).
                                transform(new MPRotateTransformation(context, -90))
                                .fitCenter().into(panoramaVH.imagePanoramaPoi);
                        panoramaVH.setImagePath(panoramaUrl);
                    }
                    // Same title rule as the image row: the POI title shows only at position 0,
                    // and the other rows rely on the getTitle fallback.
                    if (position == 0) {
                        panoramaVH.titlePanoramaImagePoi.setVisibility(View.VISIBLE);
                        panoramaVH.titlePanoramaImagePoi.setText(""+titlePoi);
                        panoramaVH.titlePanoramaImagePoi.setSelected(true);
                        panoramaVH.setTitle(""+titlePoi);
                    } else {
                        panoramaVH.titlePanoramaImagePoi.setVisibility(View.GONE);
                        panoramaVH.setTitle("");
                    }

                    break;
                case AUDIO:

                    AudioVH audioVH = (AudioVH) holder;

                    // The resolved path is kept on the holder so that startAudio can pass it to
                    // the audio listener.
                    String urlAudio = MpTracksZippedFileHelper.getDataContentPath(refrenceTravel, refrenceTrack, (String) poi.getData());
                    audioVH.setUrlAudioToPlay(urlAudio);

                    // Each audio row gets its own Wave drawable, with 200x200 bounds and its
                    // colour from a resource. The context check means that without an Activity the
                    // drawable keeps its default colour.
                    mWaveDrawable = new Wave();
                    mWaveDrawable.setBounds(0, 0, 200, 200);
                    if(context != null) {
                        mWaveDrawable.setColor(context.getResources().getColor(R.color.sdk_uiinjection_wave_color));
                    }
                    // Both clickable views are tagged with the row's audio index. AudioVH.onClick
                    // reads the index from textAudio's tag for either view.
                    audioVH.textAudio.setTag(audioPoiIndex);
                    audioVH.textAudio.setVisibility(View.VISIBLE);
                    audioVH.spinnerAudio.setImageDrawable(mWaveDrawable);

                    audioVH.spinnerAudio.setTag(audioPoiIndex);

                    waveList.add(mWaveDrawable);

                    // The first audio row bound starts playing by itself: startAudio(0) stops
                    // every wave, starts wave 0 and notifies the audio listener. The next two
                    // calls stop everything again and restart wave 0, so only wave 0 is left
                    // running.
                    if(audioPoiIndex == 0){
                        audioVH.startAudio(0);
                        audioVH.setButtonPlayClicked(true);
                        stopAllAnimateAudio();
                        OnAudioPlayerButtonClicked(0,true);
                    }

                    audioPoiIndex+=1;

                    audioVH.mpPoiAudioRelative.setVisibility(View.VISIBLE);
                    break;
                case STILL360:
                    Still360VH still360VH = (Still360VH) holder;
                    String urlImage360 = MpTracksZippedFileHelper.getDataContentPath(refrenceTravel, refrenceTrack, (String) poi.getData());
                    still360VH.setTypeImage(poi.getType());

                    if (context != null && urlImage360 != null) {
                        Glide.with(context)
                                .load(urlImage360)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(still360VH.image360Poi);
                        still360VH.setImagePath(urlImage360);
                    }
                    if (position == 0) {
                        still360VH.title360ImagePoi.setVisibility(View.VISIBLE);
                        still360VH.title360ImagePoi.setText(""+titlePoi);
                        still360VH.title360ImagePoi.setSelected(true);
                        still360VH.setTitle(""+titlePoi);
                    } else {
                        still360VH.title360ImagePoi.setVisibility(View.GONE);
                        still360VH.setTitle("");
                    }

                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        return poiItemDetailOrders.size();
    }

    /**
     * Starts or stops only the wave at index. The loop breaks at the matching position, and an
     * index outside the list matches nothing and changes nothing. For example, index 1 with status
     * false stops, resets and redraws waveList.get(1).
     */
    public void OnAudioPlayerButtonClicked(int index, boolean status) {

        if (waveList != null && waveList.size() != 0) {

            for (int i = 0; i < waveList.size(); i++) {

                if (index == i && status) {
                    waveList.get(index).start();
                    break;

                }else if(index == i && !status){
                    waveList.get(index).stop();
                    waveList.get(index).reset();
                    waveList.get(index).invalidateSelf();
                    break;
                }
            }
        }
    }


    /**
     * Stops and resets every wave. invalidateSelf asks each drawable to redraw so its reset frame
     * is shown.
     */
    public void stopAllAnimateAudio(){

        if (waveList != null && waveList.size() != 0) {

            for (int i = 0; i < waveList.size(); i++) {

                waveList.get(i).stop();
                waveList.get(i).reset();
                waveList.get(i).invalidateSelf();

            }
        }
    }

    /**
     * Holds what an image row reports on tap: the path, the item type and the title, all set
     * during bind.
     */
    protected class ImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imagePoi;
        private String imagePath;
        private int typeImage;
        private String title;
        private TextView titleImagePoi;

        public ImageVH(View itemView) {
            super(itemView);

            imagePoi = itemView.findViewById(R.id.image_poi);
            imagePoi.setOnClickListener(this);
            titleImagePoi = itemView.findViewById(R.id.image_poi_title);

        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getTypeImage() {
            return typeImage;
        }

        public void setTypeImage(int typeImage) {
            this.typeImage = typeImage;
        }

        /**
         * Returns the row's own title when it is non-empty and otherwise the adapter's current
         * titlePoi. Rows after the first store "", so they report titlePoi as it is at tap time.
         */
        public String getTitle() {
            if(title != null && !title.equalsIgnoreCase("")){
                return  title;
            }else{
                return titlePoi;
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Passes the stored path, type and title to the image listener. Nothing happens if no
         * listener has been set.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.image_poi) {

                if(imagePoiClickInteraction != null){

                    imagePoiClickInteraction.onClickImage(getImagePath(),getTypeImage(),getTitle());
                }
            }
        }
    }

    /**
     * Keeps its own copy of the speech strings and reads its index from the button's content
     * description when tapped.
     */
    protected class TextVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textPoiContent;
        private ImageView playPoiSpeechButton;
        private ArrayList<String> stringsToSpeech = new ArrayList<>();


        public TextVH(View itemView) {
            super(itemView);
            textPoiContent = itemView.findViewById(R.id.text_poi_content);
            playPoiSpeechButton = itemView.findViewById(R.id.play_poi_speech_button);
            playPoiSpeechButton.setOnClickListener(this);
        }

        public ArrayList<String> getStringsToSpeech() {
            return stringsToSpeech;
        }

        /**
         * Copies the list rather than keeping the adapter's reference, so strings that later text
         * rows add do not reach this holder.
         */
        public void setStringsToSpeech(ArrayList<String> stringsToSpeech) {
            this.stringsToSpeech.clear();
            this.stringsToSpeech.addAll(stringsToSpeech);
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.play_poi_speech_button) {

                // Parses the index written into the content description during bind. The listener
                // gets this holder's strings, that index and the button view.
                int index = Integer.parseInt(playPoiSpeechButton.getContentDescription().toString());

                if (textPoiReaderInteraction != null) {

                    textPoiReaderInteraction.onTextPoiReader(getStringsToSpeech(), index, playPoiSpeechButton);
                }
            }

        }
    }

    protected class QuizzVH extends RecyclerView.ViewHolder {

        private LinearLayout responseLayout;
        private AutofitTextView quizzQuestion;

        public QuizzVH(View itemView) {
            super(itemView);

            quizzQuestion = itemView.findViewById(R.id.quizz_question_text);
            responseLayout = itemView.findViewById(R.id.response_layout);
        }
    }

    /**
     * Each video row owns one ExoPlayer. As the player's event listener it switches the buffering
     * view against the play/pause views and the play button against the pause button, and it
     * pauses the other registered videos when this one starts.
     */
    protected class VideoVH extends RecyclerView.ViewHolder implements Player.EventListener {

        private View view;

        private DataSource.Factory mMediaDataSourceFactory;
        private SimpleExoPlayer mPlayer;
        private ImageButton playButton;
        private ImageButton pauseButton;
        private View mBufferView;
        private View mPlayPauseView;
        private String currentVideoPath;
        private SimpleExoPlayerView videoPlayer;
        private Uri mUri;
        private final boolean SHOULD_CACHE_VIDEO = true;
        private ImageButton mIbFullScreen;
        /**
         * Play state saved by goToBackground. It starts as false, so the goToForeground call made
         * right after the first prepare leaves the video paused until the user presses play.
         */
        private boolean isPlayerPlaying;

        public VideoVH(View itemView) {
            super(itemView);

            view = itemView;
            videoPlayer = itemView.findViewById(R.id.video_player);
            videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

            mIbFullScreen = itemView.findViewById(R.id.exo_fullscreen_btn);
            playButton = itemView.findViewById(R.id.exo_play_video);
            pauseButton = itemView.findViewById(R.id.exo_pause_video);

        }

        public String getCurrentVideoPath() {
            return currentVideoPath;
        }

        public void setCurrentVideoPath(String currentVideoPath) {
            this.currentVideoPath = currentVideoPath;
        }

        /**
         * Runs only once bind has put a VideoOrder tag on the player view. It prepares or
         * reattaches the player for the tagged path, restores the saved play state and wires the
         * full-screen button.
         */
        public void initializePlayer() {

            if (videoPlayer != null && videoPlayer.getTag() != null) {

                videoPlayer.setControllerVisibilityListener(new PlaybackControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {

                        Log.e(TAG, " onVisibilityChange ===> visibility ==>  "+visibility);
                    }
                });
                final VideoOrder videoOrder = (VideoOrder) videoPlayer.getTag();
                Log.e(TAG, " mVideoUrl ===> " + videoOrder.getUrlVideo());
                Log.e(TAG, " mSimpleExoPlayerView ===> " +videoPlayer.getId());

                // The buffering progress bar and the play/pause container are looked up in this
                // row's layout and passed in, so onPlayerStateChanged can switch between them.
                prepareExoPlayerForUri(view.getContext(), Uri.parse(videoOrder.getUrlVideo()), videoPlayer,
                        view.findViewById(R.id.pBarBuffer), view.findViewById(R.id.container_play_pause));
                goToForeground();

                // Passes the path, the current position as a String, the play state and the video
                // index as a String to the full-screen activity, under the request code from
                // MpApplicationStaticValues. The inline player is then paused, and the host can
                // later hand the returned index and position to onFragmentResumed.
                mIbFullScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (context != null) {

                            Intent intentVideoFullScreen = new Intent(context, MpVideoPlayerFullScreenActivity.class);
                            intentVideoFullScreen.putExtra("VIDEO_URL", videoOrder.getUrlVideo());
                            intentVideoFullScreen.putExtra("VIDEO_POSITION", String.valueOf(mPlayer.getCurrentPosition()));
                            intentVideoFullScreen.putExtra("VIDEO_STATUS", mPlayer.getPlayWhenReady());
                            intentVideoFullScreen.putExtra("VIDEO_INDEX", String.valueOf(videoOrder.getPosition()));
                            context.startActivityForResult(intentVideoFullScreen, MpApplicationStaticValues.REQUEST_VIDEO_CODE);
                            videoPlayer.getPlayer().setPlayWhenReady(false);
                            if(videoPlayerInteraction != null){

                                videoPlayerInteraction.onVideoPlayerFullScreen(true);
                            }

                        }
                    }
                });



            }

        }

        /**
         * Builds a new player only when the URI differs from the last one prepared or no player
         * exists. Otherwise the existing player is just reattached to the view. The buffering and
         * play/pause views are always taken from the arguments.
         */
        public void prepareExoPlayerForUri(Context context, Uri uri, SimpleExoPlayerView simpleExoPlayerView, View bufferingView, View playPauseView) {

            mBufferView = bufferingView;
            mPlayPauseView = playPauseView;

            if (context != null && uri!= null && simpleExoPlayerView!= null) {
                if (!uri.equals(mUri) || mPlayer == null) {
                    mUri = uri;
                    BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    TrackSelection.Factory videoTrackSelectionFactory =
                            new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    TrackSelector trackSelector =
                            new DefaultTrackSelector(videoTrackSelectionFactory);
                    LoadControl loadControl = new DefaultLoadControl();
                    mPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
                    // Both limits are 100 * 1024 * 1024 = 104,857,600 bytes. The first is the
                    // total cache size, which only applies if this is the first getMediaCache
                    // call; the second caps each file the cache sink writes.
                    CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(context, 100 * 1024 * 1024, 100 * 1024 * 1024);

                    // The path is opened once as a local file and closed again in finally. Either
                    // step's failure is printed and does not stop the source being built.
                    DataSpec dataSpec = new DataSpec(uri);
                    FileDataSource fileDataSource = new FileDataSource();
                    try {
                        // A failure to open is only printed. The media source is still built from
                        // the requested URI.
                        fileDataSource.open(dataSpec);
                    } catch (FileDataSource.FileDataSourceException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fileDataSource.close();
                        } catch (FileDataSource.FileDataSourceException e) {
                            e.printStackTrace();
                        }
                    }

                    // Produces Extractor instances for parsing the media data.
                    ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                    // This is the MediaSource representing the media to be played.
                    MediaSource videoSource = new ExtractorMediaSource(uri,
                            cacheDataSourceFactory, extractorsFactory, null, null);

                    // Prepare the player with the source.
                    mPlayer.prepare(videoSource);
                }
                // Attaches the player to the view and then to that view's surface. The cast
                // requires the layout's video surface to be a SurfaceView.
                simpleExoPlayerView.requestFocus();
                simpleExoPlayerView.setPlayer(mPlayer);
                mPlayer.clearVideoSurface();
                mPlayer.setVideoSurfaceView((SurfaceView) simpleExoPlayerView.getVideoSurfaceView());
                // Registers this holder for player events; onPlayerStateChanged then drives the
                // button and buffering visibility.
                mPlayer.addListener(this);
                // Seeks one millisecond past the current position; on a fresh player that is from
                // 0 to 1 ms.
                mPlayer.seekTo(mPlayer.getCurrentPosition() + 1);
                // Tells the host that the inline view, not full screen, is active.
                if(videoPlayerInteraction != null){

                    videoPlayerInteraction.onVideoPlayerFullScreen(false);
                }
            }


            // The custom play and pause buttons only change playWhenReady. The resulting
            // onPlayerStateChanged callback swaps which of the two buttons is visible.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mPlayer != null) {
                        mPlayer.setPlayWhenReady(true);
                    }
                }
            });

            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mPlayer != null) {
                        mPlayer.setPlayWhenReady(false);
                    }
                }
            });

        }

        /**
         * Clearing the field after release makes the next prepareExoPlayerForUri build a new
         * player even for the same URI.
         */
        public void releaseVideoPlayer() {

            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = null;
        }

        /**
         * Saves whether the player was set to play before pausing it, so goToForeground can resume
         * to that state.
         */
        public void goToBackground() {
            if (mPlayer != null) {
                isPlayerPlaying = mPlayer.getPlayWhenReady();
                mPlayer.setPlayWhenReady(false);
            }
        }

        public void goToForeground() {
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(isPlayerPlaying);
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.e(TAG," Video onTracksChanged = trackGroups = " +trackGroups.length);

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.e(TAG," Video onLoadingChanged = isLoading = " +isLoading);
        }

        /**
         * Shows the buffering view only in STATE_BUFFERING and the play/pause container otherwise.
         * When playWhenReady is true it shows pause, marks the VideoOrder as played and pauses
         * every other registered video. When playback reaches STATE_ENDED it rewinds to the
         * default position and pauses, and that in turn fires this callback again with
         * playWhenReady false.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            Log.e(TAG," Video onPlayerStateChanged = playWhenReady = " +playWhenReady+" playbackState "+playbackState);
            mBufferView.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            mPlayPauseView.setVisibility(playbackState == Player.STATE_BUFFERING ? View.GONE : View.VISIBLE);
            VideoOrder videoOrder = (VideoOrder) videoPlayer.getTag();
            Log.e(TAG," Video onPlayerStateChanged  = position = " +videoOrder.getPosition() );

            if (playWhenReady) {
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                videoOrder.setPlayed(true);
                stopOtherVideo(videoOrder.getPosition());

            } else {
                videoOrder.setPlayed(false);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
            if(videoPlayerInteraction != null){

                videoPlayerInteraction.onVideoPlayerStarted(playWhenReady);
            }
            if (playbackState == Player.STATE_ENDED) {
                mPlayer.seekToDefaultPosition();
                mPlayer.setPlayWhenReady(false);
                videoOrder.setPlayed(false);
            }
        }

        /**
         * Pauses the player of every registered view whose index differs from position, the
         * VideoOrder index of the video that just started.
         */
        private  void stopOtherVideo( int position){

            if (vidstaPlayers != null && vidstaPlayers.size() != 0) {

                for (int i = 0; i < vidstaPlayers.size(); i++) {

                   if(i!= position){

                       vidstaPlayers.get(i).getPlayer().setPlayWhenReady(false);

                   }
                }
            }

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.e(TAG," Video onRepeatModeChanged = repeatMode = " +repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

            Log.e(TAG, " onPlayerError " + error.getCause());
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            Log.e(TAG, " onPlaybackParametersChanged playbackParameters " + playbackParameters.speed);
        }

        @Override
        public void onSeekProcessed() {
        }

    }

    protected class PanoramaVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imagePanoramaPoi;
        private String imagePath;
        private int typeImage;
        private  String title;
        private TextView titlePanoramaImagePoi;

        public PanoramaVH(View itemView) {
            super(itemView);
            imagePanoramaPoi = itemView.findViewById(R.id.image_panorama_poi);
            imagePanoramaPoi.setOnClickListener(this);
            titlePanoramaImagePoi = itemView.findViewById(R.id.image_panorama_poi_title);
            titlePanoramaImagePoi.setOnClickListener(this);
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getTypeImage() {
            return typeImage;
        }

        public void setTypeImage(int typeImage) {
            this.typeImage = typeImage;
        }

        public String getTitle() {
            if(title != null && !title.equalsIgnoreCase("")){
                return  title;
            }else{
                return titlePoi;
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.image_panorama_poi_title){

                if (imagePoiClickInteraction != null) {

                    imagePoiClickInteraction.onClickPanorama(getImagePath(), getTypeImage(), getTitle());
                }

            }else if (v.getId() == R.id.image_panorama_poi) {

                if (imagePoiClickInteraction != null) {

                    imagePoiClickInteraction.onClickPanorama(getImagePath(), getTypeImage(), getTitle());
                }
            }
        }
    }

    protected class AudioVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textAudio;
        private ImageView spinnerAudio;
        private String urlAudioToPlay;
        private boolean isButtonPlayClicked = false;
        private RelativeLayout mpPoiAudioRelative;

        public AudioVH(View itemView) {
            super(itemView);
            textAudio = itemView.findViewById(R.id.text_audio);
            textAudio.setOnClickListener(this);
            spinnerAudio = itemView.findViewById(R.id.spinner_audio);
            spinnerAudio.setOnClickListener(this);

            mpPoiAudioRelative = itemView.findViewById(R.id.mp_poi_audio_relative);
        }

        public boolean isButtonPlayClicked() {
            return isButtonPlayClicked;
        }

        public void setButtonPlayClicked(boolean buttonPlayClicked) {
            isButtonPlayClicked = buttonPlayClicked;
        }

        public String getUrlAudioToPlay() {
            return urlAudioToPlay;
        }

        public void setUrlAudioToPlay(String urlAudioToPlay) {
            this.urlAudioToPlay = urlAudioToPlay;
        }

        public void onClickButtonPlayAudio(int index) {

            startAudio(index);
        }

        public void startAudio(int index){

            stopAllAnimateAudio();

            OnAudioPlayerButtonClicked(index,true);

            if (audioPoiClickedInteraction != null) {

                audioPoiClickedInteraction.OnAudioButtonClicked(index, getUrlAudioToPlay(), true);
            }
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.text_audio) {

                onClickButtonPlayAudio((Integer) textAudio.getTag());

            } else if (v.getId() == R.id.spinner_audio) {

                onClickButtonPlayAudio((Integer) textAudio.getTag());
            }
        }
    }

    protected class Still360VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image360Poi;
        private String imagePath;
        private int typeImage;
        private  String title;
        private TextView title360ImagePoi;

        public Still360VH(View itemView) {
            super(itemView);

            image360Poi = itemView.findViewById(R.id.image_360_poi);
            image360Poi.setOnClickListener(this);
            title360ImagePoi = itemView.findViewById(R.id.image_360_poi_title);

        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getTypeImage() {
            return typeImage;
        }

        public void setTypeImage(int typeImage) {
            this.typeImage = typeImage;
        }

        public String getTitle() {
            if(title != null && !title.equalsIgnoreCase("")){
                return  title;
            }else{
                return titlePoi;
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.image_360_poi){

                if (imagePoiClickInteraction != null) {

                    imagePoiClickInteraction.onClick360ImagePoi(getImagePath(), getTypeImage(), getTitle());
                }
            }
        }
    }

    /**
     * Gives ExoPlayer data sources that read through the shared SimpleCache. The upstream is a
     * DefaultDataSourceFactory source that handles both local and HTTP URIs, and cache reads use a
     * FileDataSource. Writes go through a CacheDataSink that caps each file at maxFileSize.
     */
    protected class CacheDataSourceFactory implements DataSource.Factory {

        private final Context mContext;
        private final DefaultDataSourceFactory mDefaultDataSourceFactory;
        private final long maxFileSize, maxCacheSize;

        CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
            super();
            mContext = context;
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;
            // The HTTP user agent is built from the app name resource, and the same bandwidth
            // meter is shared by the default and HTTP factories.
            String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            mDefaultDataSourceFactory = new DefaultDataSourceFactory(this.mContext, bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }

        /**
         * Gets the process-wide cache on each call, so every data source writes into the same
         * folder. FLAG_BLOCK_ON_CACHE waits while another reader holds the same cached range, and
         * FLAG_IGNORE_CACHE_ON_ERROR falls back to the upstream source when a cache read fails.
         */
        @Override
        public DataSource createDataSource() {
            SimpleCache simpleCache = getMediaCache(mContext, maxCacheSize);
            return new CacheDataSource(simpleCache, mDefaultDataSourceFactory.createDataSource(),
                    new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        }
    }


    /**
     * Builds the quiz row from an MpQuizz stored as the item's data: it shows the question and
     * adds one button per answer. The first two answers go into a top row and the rest into a
     * bottom row, and both rows are appended to the holder's vertical response layout.
     */
    private void QuizzInitView(MpDetailsPoi poi, QuizzVH holder){

        final MpQuizz quizz  = (MpQuizz) poi.getData();
        if(quizz != null) {

            holder.responseLayout.setOrientation(LinearLayout.VERTICAL);
            // The question is shown in lower case. A null question or null question text would
            // throw here.
            holder.quizzQuestion.setText(quizz.getQuestion().getContentQuestion().toLowerCase());
            final LinearLayout layoutTop = new LinearLayout(context);
            layoutTop.setOrientation(LinearLayout.HORIZONTAL);
            final LinearLayout layoutBottom = new LinearLayout(context);
            layoutBottom.setOrientation(LinearLayout.HORIZONTAL);
            layoutTop.setGravity(Gravity.CENTER);
            layoutTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutBottom.setGravity(Gravity.CENTER);
            layoutBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each pass builds one answer button. index is captured as a final copy because the
            // click listener needs the loop position after the loop has ended.
            for (int i = 0; i < quizz.getQuestion().getAnswerList().size(); i++) {

                final int index = i;


                // Buttons get white text on the quiz button colour and fill the row width, with
                // 10-pixel margins on every side.
                final Button btnTag = new Button(context);
                btnTag.setTextColor(context.getResources().getColor(R.color.white));
                btnTag.setBackgroundColor(context.getResources().getColor(R.color.sdk_uiinjection_quizz_background_button_color));
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = 10;
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                layoutParams.topMargin = 10;
                layoutParams.setMargins(10, 10, 10, 10);
                layoutParams.weight = 110;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                btnTag.setLayoutParams(layoutParams);
                // The tag holds the answer object itself, so a click can read the type of each
                // sibling button without looking back into the quiz.
                btnTag.setTag(quizz.getQuestion().getAnswerList().get(i));

                int height = btnTag.getHeight();
                int hToUse=height/3;
                btnTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The content description holds the answer's type string, the same value the click
                // handler compares with "correct".
                btnTag.setContentDescription(quizz.getQuestion().getAnswerList().get(i).getType());
                // Answer text is lower-cased, and the all-caps transform is switched off so it
                // shows as written.
                String title = quizz.getQuestion().getAnswerList().get(i).getContentAnswer().toLowerCase();
                //Use these 2 lines to avoid the all-caps transform
                btnTag.setTransformationMethod(null);
                btnTag.setAllCaps(false);
                btnTag.setText(title);

                btnTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On any choice the tapped button gets the save icon and a
                        // GradientDrawable background with a 5-pixel stroke, and its margins grow
                        // from 10 to 13 pixels.
                        btnTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_save, 0, 0, 0);

                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setStroke(5, context.getResources().getColor(R.color.slider_background_transparent_color));
                        btnTag.setBackgroundDrawable(gradientDrawable);
                        layoutParams.setMargins(13, 13, 13, 13);
                        btnTag.setLayoutParams(layoutParams);

                        // Correctness is a case-insensitive compare of the chosen answer's type
                        // with "correct".
                        if (quizz.getQuestion().getAnswerList().get(index).getType().equalsIgnoreCase("correct")) {
                            gradientDrawable.setColor(context.getResources().getColor(R.color.quizz_response_true_color));

                            // The listener learns whether the choice was right before the buttons
                            // are recoloured.
                            if (responseQuizInteraction != null)
                                responseQuizInteraction.showResponse(true);

                            // For a right answer every button in both rows is disabled. The other
                            // buttons get the wrong-answer colour and lose their icons, and the
                            // chosen one is filled with the right-answer colour under the stroked
                            // drawable.
                            for (int j = 0; j < layoutBottom.getChildCount(); j++) {
                                final Button btn = (Button) layoutBottom.getChildAt(j);
                                btn.setEnabled(false);
                                if (btn != btnTag) {
                                    btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_false_color));
                                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                } else {
                                    btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_true_color));
                                    btnTag.setBackgroundDrawable(gradientDrawable);
                                }
                            }
                            for (int j = 0; j < layoutTop.getChildCount(); j++) {
                                final Button btn = (Button) layoutTop.getChildAt(j);
                                btn.setEnabled(false);
                                if (btn != btnTag) {
                                    btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_false_color));
                                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                } else {
                                    btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_true_color));
                                    btnTag.setBackgroundDrawable(gradientDrawable);

                                }
                            }
                        } else {
                            // For a wrong answer the chosen button's drawable is filled with the
                            // wrong-answer colour. Each other button is disabled, loses its icon
                            // and is coloured by its own tagged type, which reveals which answer
                            // was right.
                            gradientDrawable.setColor(context.getResources().getColor(R.color.quizz_response_false_color));
                            if (responseQuizInteraction != null)
                                responseQuizInteraction.showResponse(false);

                            // The chosen button is also disabled in these loops but skipped by the
                            // colour branch, so it keeps its stroked drawable.
                            for (int j = 0; j < layoutBottom.getChildCount(); j++) {
                                final Button btn = (Button) layoutBottom.getChildAt(j);
                                btn.setEnabled(false);
                                if (btn != btnTag) {
                                    final MpAnswerList answerList = (MpAnswerList) layoutBottom.getChildAt(j).getTag();

                                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                    if (answerList.getType().equalsIgnoreCase("correct")) {

                                        btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_true_color));

                                    } else {

                                        btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_false_color));
                                    }
                                }
                            }
                            for (int j = 0; j < layoutTop.getChildCount(); j++) {
                                final Button btn = (Button) layoutTop.getChildAt(j);
                                btn.setEnabled(false);
                                if (btn != btnTag) {
                                    final MpAnswerList answerList = (MpAnswerList) layoutTop.getChildAt(j).getTag();

                                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                    if (answerList.getType().equalsIgnoreCase("correct")) {

                                        btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_true_color));

                                    } else {

                                        btn.setBackgroundColor(context.getResources().getColor(R.color.quizz_response_false_color));
                                    }
                                }
                            }
                        }
                    }
                });
                // Answers 0 and 1 go to the top row and later ones to the bottom row. With four
                // answers that gives two per row; with three, two on top and one below.
                if (i > 1) {
                    layoutBottom.addView(btnTag);
                } else {
                    layoutTop.addView(btnTag);
                }
            }
            holder.responseLayout.addView(layoutTop);
            holder.responseLayout.addView(layoutBottom);
        }
    }
}
