/*
 * Pairs a video address with its cover image address. The two are set independently, so either may
 * be null while the other is present.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 用户视频
 */
public class UserVideo implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored records readable.
     */
    private static final long serialVersionUID = 6753679591037221461L;

    private String videoUrl; // 视频地址
    /**
     * The cover address is stored separately from videoUrl and is not derived from it.
     */
    private String videoImgUrl; // 视频封面地址

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
