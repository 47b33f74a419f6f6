package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.util.ToastUtil;
import com.torvenix.R;
import com.torvenix.modelBean.MyGift;
import com.torvenix.ui.activity.GiftMeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of GiftMeActivity: a list of gifts, loaded when the pager builds the page. The empty hint
 * takes the list's place when there are none. Each page gives its empty hint, adapter, request and
 * answer.
 */
public abstract class GiftListFragment extends BaseFragment implements ApiCallback {

    protected GiftMeActivity mActivity;
    private View rootView;
    private ListView listView;
    private TextView emptyView;
    /** The adapter's own list: the adapter shows what is in it. */
    private final List<MyGift> gifts = new ArrayList<MyGift>();
    private BaseAdapter adapter;
    private final int emptyText;
    private final String apiName;
    private final Class<?> responseClass;

    protected GiftListFragment(int emptyText, String apiName, Class<?> responseClass) {
        this.emptyText = emptyText;
        this.apiName = apiName;
        this.responseClass = responseClass;
    }

    protected abstract BaseAdapter newAdapter(List<MyGift> gifts);

    /** Sends the page's request, answered to this. */
    protected abstract void load();

    protected abstract List<MyGift> listOf(Object response);

    /** Shows the page's counts on GiftMeActivity once the rows are shown. */
    protected abstract void showCounts(Object response, List<MyGift> list);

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
        emptyView.setText(emptyText);
        adapter = newAdapter(gifts);
        listView.setAdapter(adapter);
        // Both pages load as soon as the pager builds them, so both tab counts show at once.
        load();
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
        if (this.apiName.equals(apiName) && responseClass.isInstance(object)) {
            List<MyGift> list = listOf(object);
            // Each answer carries the whole list, so it replaces the rows shown.
            gifts.clear();
            if (list != null) {
                gifts.addAll(list);
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            showCounts(object, list);
        }
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        mActivity.dismissLoadingDialog();
        ToastUtil.showToast("" + mActivity.getString(R.string.str_network_b));
    }
}
