/*
 * Loads the notice list when the screen is created and keeps it in one list that the adapter reads
 * directly. Each successful load replaces the list, updates the empty hint and then calls
 * getMsgNotice. A delete is confirmed in a dialog and the notice is remembered, so the delete
 * answer, which does not name a notice, can remove it. Every request start shows the loading
 * dialog and every answer dismisses it.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.http.ApiCallback;
import com.base.util.ToastUtil;
import com.torvenix.R;
import com.torvenix.modelBean.requestValue.DelNoticeRequest;
import com.torvenix.modelBean.requestValue.GetMsgNoticeRequest;
import com.torvenix.modelBean.requestValue.PagingRequest;
import com.torvenix.modelBean.response.DeleteNoticeResponse;
import com.torvenix.modelBean.response.GetMsgNoticeResponse;
import com.torvenix.modelBean.response.MeInformResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.widget.dialog.OptionDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notices, newest as the server orders them: text and time per row. The empty hint
 * shows when there are none. Once the list shows, the server is told the notices were seen
 * (getMsgNotice). A long press on a notice asks whether to delete it.
 */
public class MyInformActivity extends BCBaseActivity implements ApiCallback {

    private ListView listView;
    private TextView emptyView;
    /**
     * The adapter reads this list directly, so each change to it must be followed by
     * notifyDataSetChanged() and an update of the empty hint.
     */
    private final List<MeInformResponse.NoticeViews> notices = new ArrayList<MeInformResponse.NoticeViews>();
    private NoticeAdapter adapter;
    /**
     * The notice last confirmed for deletion. The delete answer removes whatever this holds when
     * that answer arrives.
     */
    private MeInformResponse.NoticeViews deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_inform_layout);

        initBackActionBar(R.string.str_my_inform_title);

        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.msg_empty);
        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index straight into notices, the same list the
                // adapter shows. Returning true consumes the press.
                deleteNotice(notices.get(position));
                return true;
            }
        });

        // Sent with a PagingRequest built with its defaults; no later page is ever requested.
        ApiManager.getInstance().getNoticeList(new PagingRequest(), MeInformResponse.class, this);
    }

    private void deleteNotice(final MeInformResponse.NoticeViews notice) {
        // The three strings are the title, the message and the confirm label. Only confirming
        // sends a request; cancelling does nothing.
        OptionDialogFragment.newInstance(2, new String[]{getString(R.string.str_my_inform_delete_title),
                getString(R.string.str_my_inform_delete_message), getString(R.string.dlg_delete)},
                new OptionDialogFragment.OptionDialogListener() {
                    @Override
                    public void onClickOk() {
                        // Set before the request goes out, because the delete answer carries no id
                        // of its own.
                        deleting = notice;
                        ApiManager.getInstance().delNotice(new DelNoticeRequest(notice.getNoticeId()),
                                DeleteNoticeResponse.class, MyInformActivity.this);
                    }

                    @Override
                    public void onClickCancal() {
                    }
                }).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onResponeStart(String apiName) {
        // Runs for every request, including getMsgNotice and delNotice, so onSuccess and onFailure
        // both have to dismiss the dialog.
        showLoadingDialog("");
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        // apiName must match exactly the path string that ApiManager reports; if it differs, the
        // list is never filled.
        if ("/notice/getNotoceList".equals(apiName) && object instanceof MeInformResponse) {
            MeInformResponse response = (MeInformResponse) object;
            // Clearing first makes each load a full replacement. A null list from the server
            // leaves the list empty and shows the hint.
            notices.clear();
            if (response.getNoticeViews() != null) {
                notices.addAll(response.getNoticeViews());
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
            // Sent after each list load. Its answer matches neither branch, so it only dismisses
            // the loading dialog.
            ApiManager.getInstance().getMsgNotice(new GetMsgNoticeRequest(), GetMsgNoticeResponse.class, this);
        } else if ("/msg/delNotice".equals(apiName) && object instanceof DeleteNoticeResponse) {
            // the answer does not name the notice: it is the one asked for
            if (((DeleteNoticeResponse) object).getIsSucceed() == 1 && notices.remove(deleting)) {
                // The list is refreshed only when isSucceed is 1 and the notice was still in the
                // list. In any other case nothing changes and no message is shown.
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        dismissLoadingDialog();
        // Keeps the hint in line with whatever list is already shown, so a failed first load shows
        // the hint, while a failed delete leaves the rows as they are.
        emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        // Shows a fixed network message and ignores strMsg.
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
            // The id is the position, the same index the long-press handler uses.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and inflated only when none is given. The two text views
            // are looked up again on every bind.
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
