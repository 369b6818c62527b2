/*
 * Shows elevation data for one hike. It takes a list of GPX points and an MpHike from its argument
 * bundle, forces landscape orientation, and loads a pre-rendered elevation picture from the SDK
 * download folder when that file exists. It can also chart elevation against point index:
 * startListalltracepoints builds the entries on an IO thread, then on the main thread either
 * refills the chart's first data set or creates a new styled one. Subscriptions are kept in a
 * CompositeDisposable that onDetach clears. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.dallevex.sdknavigation.lineChart;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link lineFragment.OnFragmentInteractionListener} interface.
 * Use the {@link lineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class lineFragment extends Fragment {

    /**
     * Target for the elevation image read from disk in onCreateView.
     */
    ImageView deniv;

    private LineChart mChart;
    /**
     * Filled from the "list" argument in onCreate; stays null when the fragment has no arguments,
     * and then the chart gets an empty entry list.
     */
    private List<MpGpxPoint> Listalltracepoints;
    /**
     * Read from the "track" argument; onCreateView builds the image path from its travel id and
     * reference.
     */
    private MpHike track;

    private OnFragmentInteractionListener mListener;

    /**
     * Collects every chart subscription so onDetach can dispose them all and no late result
     * reaches a detached view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public lineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param alltracepoints points of the trace
     * @param track the hike
     * @return A new instance of fragment lineFragment.
     */
    public static lineFragment newInstance(List<MpGpxPoint> alltracepoints, MpHike track) {
        lineFragment fragment = new lineFragment();
        Bundle args = new Bundle();

        // The cast succeeds only if the concrete list class implements Serializable, such as
        // ArrayList; otherwise it throws ClassCastException here.
        args.putSerializable("list", (Serializable) alltracepoints);
        args.putSerializable("track",track);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the empty constructor instead of
        // newInstance, so both fields keep their null defaults.
        if (getArguments() != null) {
            Listalltracepoints = (List<MpGpxPoint>) getArguments().getSerializable("list");
            track =(MpHike) getArguments().getSerializable("track");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_line, container, false);
        deniv = (ImageView) view.findViewById(R.id.deniv);
        mChart = (LineChart) view.findViewById(R.id.chart);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        String path = MpApplicationStaticValues.SDK_DOWNLOAD_PATH + "/" + track.getTravelId() + "/" + track.getReference() + "/" + "data/deniv-A-HD@3x.png";
        final File f = new File(path);
        // When the file is missing, nothing is loaded and the image view keeps whatever the layout
        // gives it.
        if (f.exists()) {
            Glide.with(getActivity())
                    .load(f)
                    .into(deniv);
        }
        return view;

    }
    /**
     * Both parameters are ignored; the chart is always built from the Listalltracepoints field.
     */
    private void setData(int count, float range) {
        startListalltracepoints(Listalltracepoints);
    }

    public void  startListalltracepoints(List<MpGpxPoint> Listalltracepoints){
        // The entries are computed on the IO scheduler, and the results are delivered on the main
        // thread because the chart may only be touched there.
        setDataListalltracepoints(Listalltracepoints).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ArrayList<Entry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<Entry> values) {
                        // A chart that already holds a data set gets its first set's entries
                        // replaced. Both the data and the chart are then notified, so bounds and
                        // rendering are recomputed. Otherwise a new data set is styled and
                        // installed.
                        if (mChart.getData() != null &&
                                mChart.getData().getDataSetCount() > 0) {
                            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                            set1.setValues(values);
                            mChart.getData().notifyDataChanged();
                            mChart.notifyDataSetChanged();

                        } else {
                            // create a dataset and give it a type
                            LineDataSet dataSet = new LineDataSet(values, "");

                            dataSet.setDrawIcons(false);
                            // Dash of 10 on and 5 off with phase 0; the same pattern is used for
                            // the highlight line and the legend form below.
                            dataSet.enableDashedLine(10f, 5f, 0f);
                            dataSet.enableDashedHighlightLine(10f, 5f, 0f);
                            dataSet.setColor(Color.BLACK);
                            dataSet.setCircleColor(Color.BLACK);
                            dataSet.setLineWidth(1f);
                            dataSet.setCircleRadius(3f);
                            dataSet.setDrawCircleHole(false);
                            dataSet.setDrawValues(true);
                            dataSet.setValueTextSize(9f);
                            dataSet.setDrawFilled(true);
                            dataSet.setFormLineWidth(5f);
                            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                            dataSet.setFormSize(15.f);

                            if (Utils.getSDKInt() >= 18) {
                                // fill drawable only supported on api level 18 and above
                                Drawable drawable = ContextCompat.getDrawable(getContext(),R.color.sdk_graph_color_tint_color);
                                dataSet.setFillDrawable(drawable);
                            } else {
                                dataSet.setFillColor(Color.BLACK);
                            }

                            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                            dataSets.add(dataSet); // add the data sets

                            // create a data object with the data sets
                            LineData data = new LineData(dataSets);
                            // set data
                            mChart.setData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the chart keeps its previous data.
                        Log.i("onError", "onError: " + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Complete", "onComplete: ");
                    }


                });
    }

    private Observable<ArrayList<Entry>> setDataListalltracepoints(final List<MpGpxPoint> Listallpoints) {
        // Deferring moves reading the list and building entries to subscription time, so they run
        // on the IO thread chosen by subscribeOn.
        return Observable.defer(new Callable<Observable<ArrayList<Entry>>>() {
            @Override
            public Observable<ArrayList<Entry>>  call() throws Exception {
                ArrayList<Entry> values = new ArrayList<>();
                Log.i("list", "setData: "+(Listallpoints != null ? Listallpoints.size() : 0));
                // A null or empty list still emits an empty entry list, so onNext runs with no
                // points.
                if(Listallpoints != null && !Listallpoints.isEmpty()) {
                Double elevation;
                Integer position;


                    // Each point becomes an entry whose x is its index and whose y is its
                    // elevation. For example, elevations 120.0 and 125.5 give (0, 120) and (1,
                    // 125.5). A null elevation throws on unboxing, and the defer routes that to
                    // onError.
                    for (int i = 0; i <Listallpoints.size(); i++) {
                        elevation = Listallpoints.get(i).getEle();
                        position = i;
                        values.add(new Entry(position, (float) (double) elevation));
                        }
                }
                // The whole list is emitted as a single item, followed by completion.
                return  Observable.fromArray(values);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the interface fails immediately with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Disposes any pending chart computation so its result is never delivered after detach.
        mDisposables.clear();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }
}
