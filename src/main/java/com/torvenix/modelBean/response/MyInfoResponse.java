/*
 * Gathers the data for a user's own profile view: an Advert, a User and several int counters and
 * flags. Each field is set and read independently through its own accessor, and none is derived
 * from another.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Advert;
import com.torvenix.modelBean.User;

public class MyInfoResponse {
    private Advert advert;
    /**
     * The counters default to 0 when never set, so an unset count reads the same as a real zero.
     */
    private int likeMeNum;
    private int receiveGiftNum;
    private int unreadNoticeCount;
    private int uploadIconFlag; // 头像上传状态
    private User user;
    /**
     * Spelled vistMeNum, and the accessors getVistMeNum and setVistMeNum keep that spelling.
     */
    private int vistMeNum;

    public Advert getAdvert() {
        return advert;
    }

    public int getLikeMeNum() {
        return likeMeNum;
    }

    public int getReceiveGiftNum() {
        return receiveGiftNum;
    }

    public int getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public int getUploadIconFlag() {
        return uploadIconFlag;
    }

    public User getUser() {
        return user;
    }

    public int getVistMeNum() {
        return vistMeNum;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public void setLikeMeNum(int likeMeNum) {
        this.likeMeNum = likeMeNum;
    }

    public void setReceiveGiftNum(int receiveGiftNum) {
        this.receiveGiftNum = receiveGiftNum;
    }

    public void setUnreadNoticeCount(int unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    public void setUploadIconFlag(int uploadIconFlag) {
        this.uploadIconFlag = uploadIconFlag;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVistMeNum(int vistMeNum) {
        this.vistMeNum = vistMeNum;
    }
}
