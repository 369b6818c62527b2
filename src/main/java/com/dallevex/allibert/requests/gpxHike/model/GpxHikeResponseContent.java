/*
 * Reply body of the gpxHike request: the list of GpxPoint objects and a boolean flag that
 * GetAllGpxHikeManager logs next to the list size.
 */
package com.dallevex.allibert.requests.gpxHike.model;

import java.util.List;

public class GpxHikeResponseContent {

    private boolean flag;
    List<GpxPoint> listGpxPoint;

    public List<GpxPoint> getListGpxPoint() {
        return listGpxPoint;
    }

    public void setListGpxPoint(List<GpxPoint> listGpxPoint) {
        this.listGpxPoint = listGpxPoint;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
