/*
 * Response body carrying the one Image that an upload produced; it is null until the setter is
 * called.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Image;

/**
 * 上传照片
 */
public class UploadImgResponse {

    private Image image; // 上传后的照片

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
