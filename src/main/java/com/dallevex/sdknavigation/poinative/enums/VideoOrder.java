package com.dallevex.sdknavigation.poinative.enums;

/**
 * Tag of an inline video player: its index among the POI's videos, its URL and whether it plays.
 */
public class VideoOrder {

    private int position;
    private String urlVideo;
    private boolean played;

    public VideoOrder(int position, String urlVideo) {
        this.position = position;
        this.urlVideo = urlVideo;
    }

    public int getPosition() {
        return position;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
