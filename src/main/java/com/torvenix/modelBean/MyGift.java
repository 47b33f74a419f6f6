/*
 * One row of a gift tally: a name, an image address and a count, each kept as given by its setter.
 */
package com.torvenix.modelBean;

/**
 * 我收到 送出的礼物
 */
public class MyGift {

    private String giftName; // 礼物名称
    private String imageUrl; // 礼物图片地址
    /**
     * An int that reads 0 until set.
     */
    private int num; // 数量

    public String getGiftName() {
        return giftName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNum() {
        return num;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
