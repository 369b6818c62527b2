/*
 * Holds one process-wide instance that passes map detail data between callers: trace path points,
 * POI lists and variant contents. Each setter replaces a whole list and each getter hands back the
 * same list by reference. The context-taking getInstance builds the instance and marks it
 * initialised. Calling it again with isOnstart true tears the old instance down through onDestroy
 * and builds a fresh one with empty lists. The no-argument getInstance returns whatever instance
 * exists.
 */
package com.dallevex.sdknavigation.navigation.manager;

import android.content.Context;

import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import java.util.ArrayList;
import java.util.List;

public class MpMapDetailsManager {

    private static MpMapDetailsManager INSTANCE ;
    private ArrayList<MpGpxPoint> mTracePathPoints = new ArrayList<>() ;
    private List<MpPoiList> poiList = new ArrayList<>();
    private List<MpVariantContent> variantContentList = new ArrayList<>();
    private static String TAG = "MpMapDetailsManager" ;
    private boolean isInitialased;
    private Context mContext;
    private OnMapDetailIsReady mListener;


    public void setVariantContentList(List<MpVariantContent> variantContentList) {
        this.variantContentList = variantContentList;
    }

    public void setPoiList(List<MpPoiList> poisList) {
        this.poiList = poisList;
    }

    public void setmTracePathPoints(ArrayList<MpGpxPoint> mTracePathPoints) {
        this.mTracePathPoints = mTracePathPoints;
    }

    /**
     * Leaves mContext null and isInitialased false, so an instance made through the no-argument
     * getInstance reports isInitialased() as false.
     */
    private MpMapDetailsManager(){ }

    private MpMapDetailsManager(Context context){
        // Keeping the application context rather than the caller's stops the singleton from
        // holding an Activity alive.
        mContext = context.getApplicationContext() ;

        isInitialased= true ;
    }

    public static MpMapDetailsManager getInstance(Context context,boolean isOnstart){
        if (INSTANCE == null )
            INSTANCE = new MpMapDetailsManager(context);
        else {
            // With isOnstart false, an existing instance is returned unchanged, and the new
            // context is ignored.
            if (isOnstart){
                INSTANCE.onDestroy();
                INSTANCE  = new MpMapDetailsManager(context);
            }
        }
        return INSTANCE;
    }

    public static MpMapDetailsManager getInstance()
    {
        if (INSTANCE == null )
            INSTANCE =  new MpMapDetailsManager();
        return  INSTANCE ;
    }

    public ArrayList<MpGpxPoint> getmTracePathPoints() {
        return mTracePathPoints;
    }


    public boolean isInitialased() {
        return isInitialased ;
    }

    public List<MpPoiList> getPoisList() {
        return poiList ;
    }

    public List<MpVariantContent> getVariantList() {
        return variantContentList ;
    }



    public void setmListener(OnMapDetailIsReady mListener) {
        this.mListener = mListener;
    }

    public void removeListener() {
        mListener = null ;
    }

    public interface OnMapDetailIsReady{
        void detailMapIsReady() ;
    }

    /**
     * Clearing INSTANCE makes the next getInstance build a new object. A caller still holding this
     * one gets null from getmTracePathPoints, while poiList and variantContentList keep their
     * contents.
     */
    public void onDestroy() {
        isInitialased = false;
        mTracePathPoints = null ;
        mListener = null ;
        INSTANCE = null ;

    }
}
