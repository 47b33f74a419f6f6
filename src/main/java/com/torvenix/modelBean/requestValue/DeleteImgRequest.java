/*
 * Request body naming one photo by its String id; the id is stored as given and read back
 * unchanged, null included.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 删除照片
 */
public class DeleteImgRequest {

    private String imageId; // 照片ID

    public DeleteImgRequest(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
