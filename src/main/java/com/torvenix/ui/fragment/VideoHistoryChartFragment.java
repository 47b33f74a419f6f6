/*
 * Shows a paged list of past video chat records and opens a chat screen for the user of a tapped
 * row. onCreateView inflates the layout once, wires the pull-refresh list and adapter in
 * initViewById, then requests the current page through ApiManager with this fragment as the
 * callback. onSuccess and onFailure update the adapter and the no-data layout, stop the list
 * indicators and close the loading dialog. pageNumber is the state shared by the callbacks:
 * onRefresh resets it to 1, onLoadMore raises it, and a first-page response clears old rows before
 * new ones are set.
 */
package com.torvenix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.widget.pullrefresh.PullRefreshListView;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.GetVideoHistoryListRequest;
import com.torvenix.modelBean.response.VideoHistoryResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.ui.adapter.VideoHistoryAdapter;
import com.torvenix.util.EventReporter;

import java.util.List;

public class VideoHistoryChartFragment extends BaseFragment implements ApiCallback, PullRefreshListView.OnPullRefreshListener {

    private BCBaseActivity mActivity;
    /**
     * 1-based page last requested. It is stepped back after a failed later page so that the next
     * load-more asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with every request.
     */
    private int pageSize = 20;
    private PullRefreshListView video_history_chat_listviews;
    /**
     * Sent as the third request argument. It holds the int default 0 unless it is set.
     */
    private int type;
    private VideoHistoryAdapter videoHistoryAdapter;
    private View rootView;
    private LinearLayout no_video_history_data_layout;

	/**
	 * 判断当前是否已加载了数据 true - 已经有了数据 false - 还没有数据，需要请求数据
	 */
	private boolean isHaveData() {
		// Returns false before initViewById creates the adapter, and otherwise true only when the
		// adapter holds at least one row.
		if (videoHistoryAdapter == null) {
			return false;
		}

		if (videoHistoryAdapter == null || videoHistoryAdapter.getCount() == 0) {
			return false;
		}
		return true;
	}

    /**
     * 停止刷新
     */
    private void onLoad() {
        // The list is null until initViewById runs, so a callback that arrives earlier must not
        // touch it.
        if(null != video_history_chat_listviews) {
            video_history_chat_listviews.stopRefresh();
            video_history_chat_listviews.stopLoadMore();
        }
    }

    @Override
    public void onResponeStart(String apiName) {
        // Only a first-page request, from the initial load or a pull-refresh, opens the blocking
        // dialog. A later page loads without it.
        if (pageNumber == 1) {
            mActivity.showLoadingDialog("");
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    @Override
    public void onSuccess(String apiName, Object forWhat) {
        // Only a non-null result reaches the steps below, including stopping the indicators and
        // dismissing the dialog.
        if (forWhat != null) {
            if (forWhat instanceof VideoHistoryResponse) {
                VideoHistoryResponse videoHistoryResponse = (VideoHistoryResponse) forWhat;
                if (null != videoHistoryResponse) {
                    if (null != videoHistoryResponse.getVideoChatList() && videoHistoryResponse.getVideoChatList().size() > 0) {
                        no_video_history_data_layout.setVisibility(View.GONE);
                        // Clearing before setData makes a refresh replace the old rows. Later
                        // pages go to setData without a clear.
                        if (pageNumber == 1) {
                            videoHistoryAdapter.clearData();
                        }
                        List<VideoHistoryResponse.VideoChatListBean> videoChatListBeans = videoHistoryResponse.getVideoChatList();
                        videoHistoryAdapter.setData(videoChatListBeans);
                        videoHistoryAdapter.notifyDataSetChanged();
                    } else{
                        // An empty first page clears the rows and shows the no-data layout; a
                        // later empty page leaves rows already in the adapter in place.
                        if (pageNumber == 1) {
                            videoHistoryAdapter.clearData();
                            videoHistoryAdapter.notifyDataSetChanged();
                        }
                        no_video_history_data_layout.setVisibility(View.VISIBLE);
                    }
                } else{
                    no_video_history_data_layout.setVisibility(View.VISIBLE);
                }
            }
            // Runs for any non-null result, even one of another type, so the pull indicators stop.
            this.onLoad();
            mActivity.dismissLoadingDialog();
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        this.mActivity.dismissLoadingDialog();
        this.onLoad();
        // The server message is shown first. The network string is shown as well only when rows
        // are already on screen.
        ToastUtil.show(strMsg);
        if("/search/getVideoUserList".equals(apiName)) {
            if (isHaveData()) {
                ToastUtil.show("" + getString(R.string.str_network_b));
            }
            // Example: if page 3 fails, pageNumber drops to 2, and the next onLoadMore requests
            // page 3 again.
            if (pageNumber > 1) {
                pageNumber = pageNumber - 1;
            }
        }
    }

    @Override
    public void onLoadMore() {
        pageNumber ++;
        this.initLoadData(pageNumber);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over at the first page, and its response clears the adapter.
        pageNumber = 1;
        this.initLoadData(pageNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BCBaseActivity) this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // rootView is kept across view recreations, so the layout is inflated only the first
            // time or after a failed reuse.
            if (rootView == null ) {
                rootView = inflater.inflate(R.layout.video_history_chat_layout, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rootView = inflater.inflate(R.layout.video_history_chat_layout, container, false);
        }

        // A cached rootView can still be attached to its previous container, and Android throws if
        // a view with a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // initViewById must run before initLoadData because the response callbacks use the adapter
        // and the no-data layout. Each call builds a fresh adapter, so rows return only after the
        // new response.
        this.initViewById();
        this.initLoadData(pageNumber);

        return rootView;
    }
    public void initViewById() {
        no_video_history_data_layout = (LinearLayout) rootView.findViewById(R.id.no_video_history_data_layout);
        video_history_chat_listviews = (PullRefreshListView) rootView.findViewById(R.id.video_history_chat_listview);
        video_history_chat_listviews.setFooterDividersEnabled(false);
        video_history_chat_listviews.setHeaderDividersEnabled(false);
        video_history_chat_listviews.setPullRefreshEnable(true);

        // 加载更多
        video_history_chat_listviews.setPullLoadEnable(false);
        // With pull-load off and its footer hidden, only pull-refresh is enabled on this list.
        video_history_chat_listviews.setPullLoadFooterView(false);
        video_history_chat_listviews.setXListViewListener(this);
        video_history_chat_listviews.setDivider(null);

        videoHistoryAdapter = new VideoHistoryAdapter(mActivity);
        video_history_chat_listviews.setAdapter(videoHistoryAdapter);

        video_history_chat_listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                // Reading the item through the parent accounts for any header rows the list adds.
                // The instanceof check passes over anything that is not a chat record.
                Object object = parent.getItemAtPosition(arg2);
                if (object instanceof VideoHistoryResponse.VideoChatListBean) {
                    VideoHistoryResponse.VideoChatListBean videoChatListBean = (VideoHistoryResponse.VideoChatListBean) object;
                    if (videoChatListBean != null) {
                        UserBase user = videoChatListBean.getUserBase();
                        if (user != null) {
                            // The Intent is built with the application context, and the user
                            // object travels as the "userBase" extra.
                            Intent intent = new Intent(BCApplication.getInstance(), MessageContentActivity.class);
                            intent.putExtra("userBase", user);
                            VideoHistoryChartFragment.this.startActivity(intent);
                            EventReporter.onEvent(mActivity,"Client_Chating", "Souce","message_list");
                        }
                        videoHistoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onVisible(boolean isVisible) {

    }

    public void initLoadData(int pNumber){
        // Builds the request from the given page, the fixed pageSize and type. Results come back
        // to this fragment's callbacks.
        ApiManager.getInstance().getVideoChatManList(new GetVideoHistoryListRequest(pNumber, pageSize, type), VideoHistoryResponse.class, this);
    }
}
