package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.util.ToastUtil;
import com.torvenix.R;
import com.torvenix.modelBean.MyGift;
import com.torvenix.modelBean.response.GetReceiveGiftsResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.activity.GiftMeActivity;
import com.torvenix.ui.adapter.GiftReceiveListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * First page of GiftMeActivity: the gifts the user has received, loaded when the pager builds
 * the page. The empty hint takes the list's place when there are none.
 */
public class GiftReceiveFragment extends BaseFragment implements ApiCallback {

    private GiftMeActivity mActivity;
    private View rootView;
    private ListView listView;
    private TextView emptyView;
    private GiftReceiveListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (GiftMeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gift_list_fragment_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        emptyView = (TextView) rootView.findViewById(R.id.msg_empty);
        emptyView.setText(R.string.str_gift_me_no_received);
        adapter = new GiftReceiveListAdapter(this, new ArrayList<MyGift>(), mActivity);
        listView.setAdapter(adapter);
        // Both pages load as soon as the pager builds them, so both tab counts show at once.
        ApiManager.getInstance().getReceiveGifts(GetReceiveGiftsResponse.class, this);
        return rootView;
    }

    @Override
    public void onResponeStart(String apiName) {
        // The blocking dialog shows only while the list is still empty.
        if (adapter != null && adapter.getCount() == 0) {
            mActivity.showLoadingDialog("");
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        mActivity.dismissLoadingDialog();
        if ("/gift/getReceiveGifts".equals(apiName) && object instanceof GetReceiveGiftsResponse) {
            GetReceiveGiftsResponse response = (GetReceiveGiftsResponse) object;
            List<MyGift> list = response.getList();
            // Each answer carries the whole list, so it replaces the rows shown.
            adapter.clearMyGifts();
            if (list != null) {
                adapter.setMyGifts(list);
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            mActivity.setGiftCount(0, response.getCount());
            mActivity.setDiamondAmount(response.getDiamondAmount());
        }
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        mActivity.dismissLoadingDialog();
        ToastUtil.showToast("" + mActivity.getString(R.string.str_network_b));
    }
}
