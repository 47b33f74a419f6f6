package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.ToastUtil;
import com.torvenix.R;
import com.torvenix.modelBean.requestValue.PagingRequest;
import com.torvenix.modelBean.response.MeInformResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notices, newest as the server orders them: text and time per row. The empty hint
 * shows when there are none.
 */
public class MyInformActivity extends BCBaseActivity implements ApiCallback {

    private ListView listView;
    private TextView emptyView;
    private final List<MeInformResponse.NoticeViews> notices = new ArrayList<MeInformResponse.NoticeViews>();
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_inform_layout);

        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBarFragment.setTitle(getString(R.string.str_my_inform_title));

        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.msg_empty);
        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);

        ApiManager.getInstance().getNoticeList(new PagingRequest(), MeInformResponse.class, this);
    }

    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog("");
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        if ("/notice/getNotoceList".equals(apiName) && object instanceof MeInformResponse) {
            MeInformResponse response = (MeInformResponse) object;
            notices.clear();
            if (response.getNoticeViews() != null) {
                notices.addAll(response.getNoticeViews());
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        dismissLoadingDialog();
        emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        ToastUtil.showToast("" + getString(R.string.str_network_b));
    }

    private class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MyInformActivity.this, R.layout.my_inform_item, null);
            }
            MeInformResponse.NoticeViews notice = notices.get(position);
            ((TextView) convertView.findViewById(R.id.info_content)).setText(notice.getContent());
            ((TextView) convertView.findViewById(R.id.info_desc)).setText(notice.getTime());
            return convertView;
        }
    }
}
