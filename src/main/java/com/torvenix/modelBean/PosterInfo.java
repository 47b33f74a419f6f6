/*
 * Holds one poster that the app shows at startup. Its fields are an id, an image URL, a name and a
 * click flag, and plain getters and setters read and write them with no checks. It is
 * Serializable, so it can be stored or passed between components.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * APP启动海报信息
 */
public class PosterInfo implements Serializable {


    /**
     * Fixed serialization version id. If it changes, PosterInfo objects serialized before the
     * change can no longer be read back.
     */
    private static final long serialVersionUID = -1155007880480590140L;

    /**
     * id : 1
     * imageUrl : xxxx
     * clickFlag: 0:无反应 1:url
     * posterName : 周一限免
     */

    private String id;
    private String imageUrl;
    private String posterName;
    /**
     * clickFlag starts at 0, which means no reaction on tap. setClickFlag stores any int without
     * checking it.
     */
    private int clickFlag;

    public int getClickFlag() {
        return clickFlag;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPosterName() {
        return posterName;
    }

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }
}
