package com.torvenix.ui.fragment;

import android.widget.BaseAdapter;

import com.torvenix.R;
import com.torvenix.modelBean.MyGift;
import com.torvenix.modelBean.response.GetSendGiftsResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.adapter.GiftSendListAdapter;

import java.util.List;

/**
 * Second page of GiftMeActivity: the gifts the user has sent.
 */
public class GiftSendFragment extends GiftListFragment {

    public GiftSendFragment() {
        super(R.string.str_gift_me_no_given, "/gift/getSendGifts", GetSendGiftsResponse.class);
    }

    @Override
    protected BaseAdapter newAdapter(List<MyGift> gifts) {
        return new GiftSendListAdapter(this, gifts, mActivity);
    }

    @Override
    protected void load() {
        ApiManager.getInstance().getSendGifts(GetSendGiftsResponse.class, this);
    }

    @Override
    protected List<MyGift> listOf(Object response) {
        return ((GetSendGiftsResponse) response).getList();
    }

    /** The answer has no total, so the tab shows the number of gifts in the rows. */
    @Override
    protected void showCounts(Object response, List<MyGift> list) {
        int count = 0;
        if (list != null) {
            for (MyGift gift : list) {
                count += gift.getNum();
            }
        }
        mActivity.setGiftCount(1, count);
    }
}
