/*
 * Binds an int type code to a list of AnchorInfoBean. Both are set together in the only
 * constructor and can be replaced afterwards through the setters.
 */
package com.live.fox.entity;

import com.live.fox.svga.AnchorInfoBean;

import java.util.List;

public class SpListEntity {
    /**
     * Has no access modifier, so other classes in this package can read and write it directly,
     * bypassing the accessors.
     */
    int type;
    List<AnchorInfoBean> infoBeans;

    public SpListEntity(int type, List<AnchorInfoBean> infoBeans) {
        this.type = type;
        this.infoBeans = infoBeans;
    }

    public List<AnchorInfoBean> getInfoBeans() {
        return infoBeans;
    }

    public int getType() {
        return type;
    }

    public void setInfoBeans(List<AnchorInfoBean> infoBeans) {
        this.infoBeans = infoBeans;
    }

    public void setType(int type) {
        this.type = type;
    }
}
