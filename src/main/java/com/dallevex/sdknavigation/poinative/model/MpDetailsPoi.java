package com.dallevex.sdknavigation.poinative.model;

import java.io.Serializable;

/**
 * One content item of a POI, shown in the order of order. type is the adapter's view type
 * (image 0, text 1, quiz 2, video 3, panorama 4, audio 5, still 360 6); data is the text or the
 * file name of the media, or an MpQuizz for a quiz.
 */
public class MpDetailsPoi implements Serializable {

    private int type;
    private int order;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
