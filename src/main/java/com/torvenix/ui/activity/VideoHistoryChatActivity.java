/*
 * Shows the user's video chat history in a pull-to-refresh list, one page of 20 rows at a time.
 * onCreate builds the action bar and the list, then requests page 1. onRefresh resets the counter
 * to page 1 and onLoadMore advances it; both go through initLoadData with this activity as
 * callback. onSuccess fills or clears the adapter and toggles the no-data layout. For the video
 * user list API, onFailure steps the page counter back so a later load asks for the same page
 * again.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.pullrefresh.PullRefreshListView;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.requestValue.GetVideoHistoryListRequest;
import com.torvenix.modelBean.response.VideoHistoryResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.VideoHistoryAdapter;

/**
 * 视频历史记录
 */
public class VideoHistoryChatActivity extends BCBaseActivity implements ApiCallback, PullRefreshListView.OnPullRefreshListener {
	private VideoHistoryAdapter videoHistoryAdapter;// 视频历史记录适配器
	private ActionBarFragment fragmentActionBarContainer;// actionBar标题
	private LinearLayout no_video_history_data_layout;// 没有数据布局

	private PullRefreshListView video_history_chat_listviews;// 视频历史记录ListView

	private int pageNumber = 1; // 第一页
	private int pageSize = 20; // 每页条数
	/**
	 * Sent unchanged with every page request as the list type.
	 */
	private int type = 0;
	

	/**
	 * 初始化ListView
	 */
	public void initViewById() {
		no_video_history_data_layout = (LinearLayout) findViewById(ViewIds.no_video_history_data_layout);
		video_history_chat_listviews = (PullRefreshListView) findViewById(ViewIds.video_history_chat_listview);


		video_history_chat_listviews.setFooterDividersEnabled(false);
		video_history_chat_listviews.setHeaderDividersEnabled(false);
		// Only pull-to-refresh is switched on; load-more and its footer are turned off here.
		video_history_chat_listviews.setPullRefreshEnable(true);
		video_history_chat_listviews.setPullLoadEnable(false);
		video_history_chat_listviews.setPullLoadFooterView(false);
		video_history_chat_listviews.setXListViewListener(this);
		video_history_chat_listviews.setDivider(null);

		videoHistoryAdapter = new VideoHistoryAdapter(this);
		video_history_chat_listviews.setAdapter(videoHistoryAdapter);

		video_history_chat_listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

	}

	/**
	 * 列表中是否已有数据
	 */
	private boolean isHaveData() {
		// Returns true only when the adapter exists and holds at least one row.
		if (videoHistoryAdapter == null
				|| (videoHistoryAdapter != null && videoHistoryAdapter.getCount() == 0)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_history_chat_layout);
		fragmentActionBarContainer = (ActionBarFragment) (getSupportFragmentManager()
				.findFragmentById(ViewIds.video_history_chat_action_bar_fragment));
		fragmentActionBarContainer.setTitle("Video history");
		fragmentActionBarContainer.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initViewById();
		initLoadData(pageNumber);
	}

	/**
	 * 初始化ListView数据
	 */
	public void initLoadData(int pageNumber) {
		// Requests the page given as argument. Every result arrives in onSuccess or onFailure
		// below.
		ApiManager.getInstance().getVideoChatManList(new GetVideoHistoryListRequest(pageNumber, pageSize, type), VideoHistoryResponse.class, this);
	}

	/**
	 * 当ListView 加载更多时 ，关闭“正在加载”的脚布
	 */
	private void onLoad() {
		if (video_history_chat_listviews != null) {
			video_history_chat_listviews.stopRefresh();
			video_history_chat_listviews.stopLoadMore();
		}
	}

	@Override
	public void onLoadMore() {
		// The counter is raised before the request is sent, so a failed page has to be stepped
		// back in onFailure.
		pageNumber++;
		initLoadData(pageNumber);
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		initLoadData(pageNumber);
	}

	@Override
	public void onLoading(String apiString, long current, long total) {
	}

	@Override
	public void onResponeStart(String apiString) {
		// The blocking dialog appears only while loading the first page; later pages load without
		// it.
		if (pageNumber == 1) {
			showLoadingDialog("");
		}
	}

	@Override
	public void onSuccess(String apiString, Object response) {
		if (response == null) {
			return;
		} else if (response instanceof VideoHistoryResponse) {
			VideoHistoryResponse chatMenuResponse = (VideoHistoryResponse) response;
			if (chatMenuResponse != null) {
				// An empty or missing list shows the no-data layout; on page 1 the rows already in
				// the adapter are cleared.
				if (chatMenuResponse.getVideoChatList() != null && chatMenuResponse.getVideoChatList().size() > 0) {
					no_video_history_data_layout.setVisibility(View.GONE);
					// Page 1 replaces what is shown, so the old rows are cleared before the new
					// ones are set.
					if (pageNumber == 1) {
						videoHistoryAdapter.clearData();
					}
					videoHistoryAdapter.setData(chatMenuResponse.getVideoChatList());
					videoHistoryAdapter.notifyDataSetChanged();
				}else{
					if (pageNumber == 1) {
						videoHistoryAdapter.clearData();
						videoHistoryAdapter.notifyDataSetChanged();
					}
					no_video_history_data_layout.setVisibility(View.VISIBLE);
				}
			}else{
				no_video_history_data_layout.setVisibility(View.VISIBLE);
			}
		}

		// Stops the list's refresh and load-more indicators and closes the dialog for every
		// non-null response. A null response returns before reaching these calls.
		onLoad();
		dismissLoadingDialog();
	}

	@Override
	public void onFailure(String apiString, Throwable throwable, int errorNo, String strMsg) {
		dismissLoadingDialog();
		// strMsg is shown for every failure, whatever API produced it.
		ToastUtil.show(strMsg);
		onLoad();
		
		if ("/search/getVideoUserList".equals(apiString)) {
			// The busy toast happens only when rows are already shown.
			if (isHaveData()) {
				ToastUtil.show("" + getString(R.string.str_network_b)); // 网络繁忙
				onLoad();
			}

			// For example, a failed load of page 3 sets pageNumber to 2, so the next load-more
			// asks for page 3 again. Page 1 is never lowered.
			if (pageNumber > 1) {
				pageNumber--;
			}
		}

	}
}
