package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 图片
 * imageUrl and thumbnailUrl are set independently, so one may be null while the other is present.
 */
public class Image implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored records readable.
     */
    private static final long serialVersionUID = 2638265266089966780L;

    private String id; // 照片ID
    private String imageUrl; // 原图地址
    private String thumbnailUrl; // 缩略图地址
    /** Int 图片状态, 10 审核中 */
    private int isMain;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
