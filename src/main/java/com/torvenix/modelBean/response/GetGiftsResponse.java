/*
 * Pairs a list of Gift entries with a diamond count, which reads 0 until set. It implements
 * Serializable without a serialVersionUID, so Java computes one from the class shape.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Gift;

import java.io.Serializable;
import java.util.List;

public class GetGiftsResponse implements Serializable{

    private List<Gift> list;
    private int diamondCount;

    public int getDiamondCount() {
        return diamondCount;
    }

    public List<Gift> getList() {
        return list;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }
}
