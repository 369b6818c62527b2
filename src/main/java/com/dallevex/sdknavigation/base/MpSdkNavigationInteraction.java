/*
 * Keeps a lazily created, process-wide holder for one navigation listener, whose four callbacks
 * cover chronos, analytics events, screen views and real-time positions. Setting a listener
 * replaces the previous one. Removing it nulls the field and returns that null, so
 * getSdkNavigationInteractionListener may yield null and callers must check before using it.
 */
package com.dallevex.sdknavigation.base;

public class MpSdkNavigationInteraction {

    private static MpSdkNavigationInteraction INSTANCE = null;
    private onSdkNavigationInteraction aListener;

    public static MpSdkNavigationInteraction getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new MpSdkNavigationInteraction();
        }
        return INSTANCE;
    }

    public void setSdkNavigationInteractionListener(onSdkNavigationInteraction listener) {
        aListener = listener;
    }

    public onSdkNavigationInteraction getSdkNavigationInteractionListener() {
        return aListener;
    }

    public onSdkNavigationInteraction removeSdkNavigationInteractionListener() {
        aListener = null;
        return aListener;
    }

    public interface onSdkNavigationInteraction {
        void onSendChrono(long timestamp, String travelID);

        void onSendTrackEventAnalytics(String tracker, String viewType, String viewTitle);

        void onSendTrackScreenViewAnalytics(String tracker);

        void onSendRealTimeTracking(double lat, double lng, String date, int timestamp);
    }

}
