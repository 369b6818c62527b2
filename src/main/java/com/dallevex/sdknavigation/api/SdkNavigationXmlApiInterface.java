/*
 * Declares two asynchronous Retrofit 1 GET calls to the adapter's base URL. One reports a finished
 * hike's distance, duration, scores and comments; the other sends a chrono for a hike and user.
 * Every argument except the Callback becomes a query parameter, and the result arrives through
 * that Callback instead of a return value.
 */
package com.dallevex.sdknavigation.api;

import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.model.ChronoResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SdkNavigationXmlApiInterface {

    @GET("/")
    void endOfHikeApi(@Query("dispatch-mode") String dispatchMode,
                      @Query("user") int user, @Query("hike") String hike,
                      @Query("distance_in_meters") int distance,
                      @Query("duration_in_minutes") int duration,
                      @Query("note") int note,
                      @Query("toughness") int toughness,
                      @Query("score") int score,
                      @Query("score_max") int scoreMax,
                      @Query("comments") String comments,
                      Callback<EndOfHikeResponse> endHikeCallback);

    @GET("/")
    void getChronoApi(@Query("hike-id") String hike,
                      @Query("user-id") int user,
                      @Query("chrono-in-seconds") int chrono,
                      @Query("timestamp") int timestamp,
                      Callback<ChronoResponse> sendChronoCallback);

}
