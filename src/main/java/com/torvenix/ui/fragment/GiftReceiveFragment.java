/*
 * Supplies GiftListFragment's hooks for the received-gifts page: the constructor passes the empty
 * hint, the API name the base class matches answers against and the expected response class. load
 * sends the request with this fragment as callback, and the answer's rows and totals come back
 * through listOf and showCounts.
 */
package com.torvenix.ui.fragment;

import android.widget.BaseAdapter;

import com.torvenix.R;
import com.torvenix.modelBean.MyGift;
import com.torvenix.modelBean.response.GetReceiveGiftsResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.adapter.GiftReceiveListAdapter;

import java.util.List;

/**
 * First page of GiftMeActivity: the gifts the user has received.
 */
public class GiftReceiveFragment extends GiftListFragment {

    public GiftReceiveFragment() {
        // The API name must equal the one onSuccess reports, or the base class ignores the answer.
        super(R.string.str_gift_me_no_received, "/gift/getReceiveGifts", GetReceiveGiftsResponse.class);
    }

    @Override
    protected BaseAdapter newAdapter(List<MyGift> gifts) {
        return new GiftReceiveListAdapter(this, gifts, mActivity);
    }

    @Override
    protected void load() {
        ApiManager.getInstance().getReceiveGifts(GetReceiveGiftsResponse.class, this);
    }

    @Override
    protected List<MyGift> listOf(Object response) {
        return ((GetReceiveGiftsResponse) response).getList();
    }

    @Override
    protected void showCounts(Object response, List<MyGift> list) {
        // Tab 0 is this page; its count and the diamond amount come from the server's totals, not
        // from counting rows.
        mActivity.setGiftCount(0, ((GetReceiveGiftsResponse) response).getCount());
        mActivity.setDiamondAmount(((GetReceiveGiftsResponse) response).getDiamondAmount());
    }
}
