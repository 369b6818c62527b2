/*
 * A full-screen fragment that shows one POI image in a zoomable touch view, with a title header
 * and a close button. Its arguments supply the image path, title, type and two references. Glide
 * loads the image, rotated by -90 degrees when the type is panorama. The fragment does not close
 * itself: the close button and the back key both call the host activity's listener, which onAttach
 * requires the host to implement.
 */
package com.dallevex.sdknavigation.poinative.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.poinative.enums.typeImage;
import com.dallevex.sdknavigation.poinative.utils.MPRotateTransformation;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpTouchImageView;

public class MpImageFullFragment extends Fragment{

    private static final String TAG = MpImageFullFragment.class.getSimpleName();

    private OnFragmentImageFullInteractionListener mListener;
    private MpTouchImageView imageViewTouch;
    private RelativeLayout footerImage;
    private RelativeLayout headerImage;
    private ImageView closeBtn;
    private TextView  titlePoi;

    /**
     * These defaults remain if no arguments were set; imageType keeps -1 in that case.
     */
    private String pathImageToShow = "";
    private String titlePoiToShow = "";
    private String refrenceTrack;
    private String refrenceTravel;

    private int imageType = -1;

    private View view;

    /**
     * Sets no arguments. Before the fragment is created, the caller must call setArguments with
     * image_path, image_title, image_type, trackReference and travelReference, or the defaults
     * stay.
     */
    public static MpImageFullFragment newInstance() {
        MpImageFullFragment fragment = new MpImageFullFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pathImageToShow = getArguments().getString("image_path");
            titlePoiToShow = getArguments().getString("image_title");
            // getInt returns 0 for a missing key, so a bundle without image_type gives type 0.
            imageType = getArguments().getInt("image_type");
            refrenceTrack = getArguments().getString("trackReference");
            refrenceTravel = getArguments().getString("travelReference");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mp_fragment_image_full, container, false);
        imageViewTouch = (MpTouchImageView) view.findViewById(R.id.sdk_image_view_touch);
        footerImage = (RelativeLayout) view.findViewById(R.id.footer_image_full);
        headerImage = (RelativeLayout) view.findViewById(R.id.header_image_full);
        closeBtn = (ImageView) view.findViewById(R.id.close_btn_image);
        titlePoi = (TextView) view.findViewById(R.id.title_image_full);
        // A selected TextView is what lets a marquee ellipsize scroll a long title, if the layout
        // sets one.
        titlePoi.setSelected(true);
        titlePoi.setText(titlePoiToShow);
        // Only the image and panorama types load anything; any other type leaves the view empty. A
        // panorama is rotated by -90 before fitCenter is applied.
        if(imageType == typeImage.image.getIntValue())
            Glide.with(this)
                    .load(pathImageToShow)
                    .fitCenter()
                    .into(imageViewTouch);
        else if (imageType == typeImage.panorama.getIntValue())
            Glide.with(this)
                .load(pathImageToShow)
                .transform(new MPRotateTransformation(getActivity(), -90))
                .fitCenter()
                .into(imageViewTouch);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFragmentImageFullCloseViewInteraction();
                }
            }
        });
        // Installs the back-key listener; it needs the view field, so it runs only after
        // inflation.
        onBackPressed();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void onBackPressed() {
        // The root view must be focusable and hold focus to receive key events, including the back
        // key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key is consumed only when MpMapFunctions returns this fragment's
                    // class name; otherwise false lets the activity handle back as usual.
                    String frag_name = MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity());
                    if(frag_name.equals(MpImageFullFragment.class.getName()))
                    {
                        if (mListener != null) {
                            mListener.onFragmentImageFullCloseViewInteraction();
                        }
                        return true;
                    }
                    else
                        return false;
                }
                else
                    return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener interface fails as soon as it attaches.
        if (context instanceof OnFragmentImageFullInteractionListener) {
            mListener = (OnFragmentImageFullInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach leaves the close handlers, which check for null, nothing
        // to call.
        mListener = null;
    }

    public interface OnFragmentImageFullInteractionListener {
        void onFragmentImageFullCloseViewInteraction();
    }
}
