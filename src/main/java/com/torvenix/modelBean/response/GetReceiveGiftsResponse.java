/*
 * Holds a list of MyGift entries with four int figures: count, diamondAmount, withDraw and
 * withDrawCost. Each is a plain field behind a getter and setter with no checks, so the ints read
 * 0 and the list reads null until set. Nothing here ties count to the size of the list.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.MyGift;

import java.util.List;

public class GetReceiveGiftsResponse {

    private List<MyGift> list;
    private int count;
    private int diamondAmount;
    private int withDraw;
    private int withDrawCost;

    public int getCount() {
        return count;
    }

    public int getDiamondAmount() {
        return diamondAmount;
    }

    public List<MyGift> getList() {
        return list;
    }

    public int getWithDraw() {
        return withDraw;
    }

    public int getWithDrawCost() {
        return withDrawCost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiamondAmount(int diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public void setList(List<MyGift> list) {
        this.list = list;
    }

    public void setWithDraw(int withDraw) {
        this.withDraw = withDraw;
    }

    public void setWithDrawCost(int withDrawCost) {
        this.withDrawCost = withDrawCost;
    }
}
