/*
 * Serializable holder for the list of EntityContent entries that a successful getToursOperateurs
 * request passes to its listener.
 */
package com.dallevex.allibert.requests.getToursOperateurs;

import java.io.Serializable;
import java.util.List;

public class ToursOperateursContent implements Serializable {

    private List<EntityContent> list;

    public ToursOperateursContent() {
    }

    public List<EntityContent> getList() {
        return list;
    }

    public void setList(List<EntityContent> list) {
        this.list = list;
    }
}
