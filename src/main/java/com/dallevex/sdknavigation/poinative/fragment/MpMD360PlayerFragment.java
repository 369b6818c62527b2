/*
 * A fragment that shows a POI image as an interactive 360-degree panorama, drawn by MDVRLibrary on
 * a GLSurfaceView in normal display mode with motion-sensor interaction. The library asks for its
 * bitmap through a provider. Glide then loads the file at
 * MpApplicationStaticValues.EASY_MONTAIN_PARENT_DIR joined with the image path, resizes the
 * texture to the bitmap and hides the progress bar. The fragment passes resume, pause, destroy and
 * orientation changes on to the library. Closing, from the close button or the back key, is left
 * to the host activity's listener.
 */
package com.dallevex.sdknavigation.poinative.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.texture.MD360BitmapTexture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.poinative.utils.MpCustomProjectionFactory;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;

public class MpMD360PlayerFragment extends Fragment
        implements View.OnClickListener {

    private static final String TAG = MpMD360PlayerFragment.class.getSimpleName();

    private TextView titlePoiTxv;
    private ImageView closeBtnImage;

    /**
     * Set in onAttach and cleared in onDetach. createVRLibrary, loadImage and the lifecycle calls
     * passed on to the library all use it, and null means the fragment is detached.
     */
    private Activity holderActivity = null;
    private ProgressBar progressBar;
    private GLSurfaceView glSurfaceView;
    private MDVRLibrary mVRLibrary;

    private String pathImageToShow = "";
    private String titlePoiToShow = "";

    private OnFragmentInteractionListener mListener = null;

    /**
     * param1 is the image path, appended directly to the parent-directory prefix when loading;
     * param2 is the title shown in the header.
     */
    public static MpMD360PlayerFragment newInstance(String param1, String param2) {
        MpMD360PlayerFragment fragment = new MpMD360PlayerFragment();
        Bundle args = new Bundle();
        args.putString("image_path", param1);
        args.putString("image_title", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MpMD360PlayerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        if (getArguments() != null) {
            pathImageToShow = getArguments().getString("image_path");
            titlePoiToShow = getArguments().getString("image_title");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
        // The cast runs before the listener check, so a context that is not an Activity throws
        // ClassCastException rather than the RuntimeException below.
        holderActivity = (Activity) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
        holderActivity = null;
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_panorama360, container, false);
        glSurfaceView = (GLSurfaceView) rootView.findViewById(R.id.gl_surface_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        titlePoiTxv = (TextView) rootView.findViewById(R.id.title_image_full);
        closeBtnImage = (ImageView) rootView.findViewById(R.id.close_btn_image);
        closeBtnImage.setOnClickListener(this);
        titlePoiTxv.setText(titlePoiToShow);
        // The library is built only after glSurfaceView has been found, because build takes that
        // view.
        mVRLibrary = createVRLibrary();
        // Places the GL surface above other surface views while keeping it behind the window's own
        // views, such as the header.
        glSurfaceView.setZOrderMediaOverlay(true);

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // The back key is consumed only while the fragment is resumed and
                    // MpMapFunctions returns this fragment's class name; otherwise false lets the
                    // activity handle it.
                    if(isResumed()) {
                        String frag_name = MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) holderActivity);
                        if (frag_name.equals(MpMD360PlayerFragment.class.getName())) {
                            if (mListener != null)
                                mListener.onFragmentImageFullCloseViewInteraction();
                            return true;
                        } else
                            return false;
                    }
                    else
                        return false;
                }
                else
                    return false;
            }
        } );
        return rootView;
    }

    protected MDVRLibrary createVRLibrary() {
        // Pinch zoom is turned off, and MpCustomProjectionFactory supplies the projection.
        return  MDVRLibrary.with(holderActivity)
                                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION)
                                .asBitmap(new MDVRLibrary.IBitmapProvider() {
                                    // The library calls this when it needs the texture. Loading is
                                    // asynchronous, and the callback receives the bitmap later
                                    // from loadImage.
                                    @Override
                                    public void onProvideBitmap(final MD360BitmapTexture.Callback callback) {
                                        // a file's path: Glide loads a Uri only with its file:// scheme
                                        loadImage(Uri.parse(MpApplicationStaticValues.EASY_MONTAIN_PARENT_DIR + pathImageToShow), callback);
                                    }
                                })
                                .pinchEnabled(false)
                                .projectionFactory(new MpCustomProjectionFactory())
                                .build(glSurfaceView);
    }

    private void loadImage(final Uri uri, final MD360BitmapTexture.Callback callback) {
        // When the fragment is detached, nothing loads, the callback never receives a bitmap and
        // the progress bar stays visible.
        if (holderActivity != null) {
            // The disk cache is skipped and the request gets high priority. The decoded bitmap
            // goes to a SimpleTarget rather than to a view.
            Glide.with(holderActivity)
                    .load(uri)
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A null bitmap is ignored, which leaves the progress bar shown.
                            if (resource != null) {

                                // Resize the texture to the bitmap, then hand the bitmap to the VR library.
                                getVRLibrary().onTextureResize(resource.getWidth(), resource.getHeight());
                                callback.texture(resource);
                                cancelBusy();
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load only calls the superclass, so the callback gets no
                            // texture and the progress bar stays visible.
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
        }
    }

    /**
     * Lets the Glide target reach the library built in onCreateView.
     */
    public MDVRLibrary getVRLibrary(){return  mVRLibrary;}

    @Override
    public void onResume() {
        super.onResume();

        // mVRLibrary stays null until onCreateView runs, so each call passed on to the library
        // first checks for null.
        if (mVRLibrary != null) {
            mVRLibrary.onResume(holderActivity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVRLibrary != null) {
            mVRLibrary.onPause(holderActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mVRLibrary != null) {
            // Lets the library release its resources once the fragment is destroyed.
            mVRLibrary.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mVRLibrary != null) {
            // Runs only when the host handles the orientation change itself instead of being
            // recreated; the library then adjusts to the new orientation.
            mVRLibrary.onOrientationChanged(holderActivity);
        }
    }


    /**
     * Called by the Glide target once the texture is set. progressBar is assigned in onCreateView.
     */
    public void cancelBusy(){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the progress bar again, the reverse of cancelBusy.
     */
    public void busy() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // onCreateView registers only the close button with this listener.
        if (v.getId() == R.id.close_btn_image) {
            if (mListener != null) {
                mListener.onFragmentImageFullCloseViewInteraction();
            }
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentImageFullCloseViewInteraction();
    }
}
