/*
 * Response body wrapping one List of MyGift records; the getter returns the stored list object
 * itself.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.MyGift;

import java.util.List;

/**
 * 我送出的礼物
 */
public class GetSendGiftsResponse {

    private List<MyGift> list; // 礼物列表, 可能为 null

    public List<MyGift> getList() {
        return list;
    }

    public void setList(List<MyGift> list) {
        this.list = list;
    }
}
