/*
 * A plain gift record: four fields, each with a getter and setter that store the value as given
 * with no checks, so null text or a negative cost is kept unchanged.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 礼物
 */
public class Gift implements Serializable {

    /**
     * The fixed serialVersionUID keeps gift lists passed between screens readable.
     */
    private static final long serialVersionUID = 548755673493075410L;

    private String id; // 礼物ID
    private String giftName; // 礼物名称
    /**
     * An int that reads 0 when unset, so a cost of 0 cannot be told apart from a gift whose price
     * was never set.
     */
    private int cost; // 价格 钻石数
    private String imageUrl; // 礼物图片地址

    public int getCost() {
        return cost;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
