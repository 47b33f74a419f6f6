/*
 * Runs a vertically paged video feed on the home screen's video tab. onCreateView only inflates
 * the layout once; when onVisible reports the fragment visible, initView wires the refresh layout
 * and recycler and requests page 1. Responses fill a VideoPlayListAdapter that is created after
 * the recycler's first layout, using its measured size. The page callbacks of
 * CustomLinearLayoutManager start the selected item, release the item leaving and record the
 * current item view. onPause, onResume and PlayerStateEvent then stop or restart that view. The
 * videoPlayStart flag gates start, restart and release; onVisible sets it true and
 * CharmRefreshEvent overwrites it.
 */
package com.torvenix.ui.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.VideoPlayRequest;
import com.torvenix.modelBean.response.VideoTabUserResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.PlayerStateEvent;
import com.torvenix.event.CharmRefreshEvent;
import com.torvenix.listener.VideoPageListener;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.adapter.VideoPlayListAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.CustomLinearLayoutManager;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class VideoPlayFragment extends BaseFragment implements View.OnClickListener, ApiCallback{

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeActivity mActivity;

    private VideoPlayListAdapter adapter;

    private UserBase mUserBase;
    /**
     * Result codes for sendHandlerMsg. The values only tell the three cases apart.
     */
    private static final int LOAD_SUCCSSED = 3;
    private static final int LOAD_EMPTY = 2;
    private static final int LOAD_ERROR = 1;
    /**
     * Item view last passed to videoPlay, and the target of stop and restart. It is null until a
     * page is first shown.
     */
    private View currentItemView;
    /**
     * Root view kept across view recreations so that it is inflated once.
     */
    private View view;
    /**
     * Kept from onCreateView so that onVisible can hand it to initView.
     */
    private LayoutInflater inflater = null;
    private final int PAGE_SIZE = 20;
    /**
     * 1-based page last requested. It is stepped back when a later page fails or comes back empty.
     */
    private int pageNum = 1;
    private int currentShowPosition = 0;
    /**
     * Playback gate. It is false until onVisible runs, so nothing plays before the fragment has
     * been made visible once.
     */
    private boolean videoPlayStart = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (HomeActivity) this.getActivity();
        // Registering in onCreate and unregistering in onDestroy lets both onEventMainThread
        // handlers receive events for the fragment's whole life.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (view == null) {
            view = inflater.inflate(R.layout.video_play_fragment_layout, container, false);
        }
        // A cached view may still sit in its old container, and Android throws when a view that
        // has a parent is added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    public void onEventMainThread(PlayerStateEvent event) {
        if (event != null) {
            // Any tab other than the video tab stops playback, and the video tab restarts it.
            // onResume makes the same check.
            if (event.getTabId() != HomeActivity.TAB_VIDEO) {
                // 离开，播放停止
                videoStopPlay(currentItemView);
            } else {
                // 回来，播放重启
                videoRestartPlay(currentItemView);
            }
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // When rows already exist, the list stays and only the indicators stop. With no rows,
        // LOAD_ERROR hides the list.
        ToastUtil.show(strMsg);
        if ("/search/getVideoUserList".equals(apiName)) {
            if (isHaveData()) {
                ToastUtil.show("" + getString(R.string.str_network_b));
                this.onLoadFinish();
            } else {
                this.sendHandlerMsg(LOAD_ERROR);
            }
            if (pageNum > 1) {
                pageNum = pageNum - 1;
            }
        }
        // Both response callbacks end by passing this fragment and apiName to cancelRequest.
        ApiManager.getInstance().cancelRequest(VideoPlayFragment.this, apiName);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("Test", "videoPlayFragment--onPause");
        // Leaving the screen stops the current item.
        videoStopPlay(currentItemView);
    }

    @Override
    public void onResponeStart(final String apiName) {
        if ("/search/getVideoUserList".equals(apiName)) {
            isHaveData();
        }

        // Pressing back on the activity's loading dialog cancels this fragment's request for the
        // same apiName.
        LoadingDialog loadingDialog = mActivity.getLoadingDialog();
        if (null != loadingDialog) {
            loadingDialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {

                @Override
                public void onBackCancel(DialogInterface dialog) {
                    ApiManager.getInstance().cancelRequest(VideoPlayFragment.this, apiName);
                }

            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Test", "videoPlayFragment--onResume");
        // 回来，播放重启
        if (mActivity.getCurrentTabId() == HomeActivity.TAB_VIDEO) {
            videoRestartPlay(currentItemView);
        }
    }

    @Override
    public void onSuccess(String apiName, Object forWhat) {
        // Indicators stop first, even when the response is dropped below.
        this.onLoadFinish();

        // The adapter is created only after the recycler's first layout, so a response that
        // arrives before then is ignored.
        if (null == adapter) {
            return;
        }

        if ("/search/getVideoUserList".equals(apiName)) {
            if (forWhat != null) {
                VideoTabUserResponse videoTabUserResponse = (VideoTabUserResponse) forWhat;
                if (videoTabUserResponse == null) {
                    if (isHaveData()) {
                        ToastUtil.show("" + getString(R.string.str_network_b));
                    } else {
                        sendHandlerMsg(LOAD_ERROR);
                    }
                    return;
                }
                // Page 1 clears before the empty check. An empty refresh therefore leaves no rows,
                // isHaveData turns false and LOAD_EMPTY hides the list.
                if (pageNum == 1) {
                    this.adapter.clearDatas();
                }

                List<UserBase> userBases = videoTabUserResponse.getUserViewList();
                if (userBases == null || userBases.size() == 0) {
                    if (isHaveData()) {
                        ToastUtil.show("" + getString(R.string.str_network_b));
                    } else {
                        sendHandlerMsg(LOAD_EMPTY);
                    }
                    // Example: if page 3 comes back empty, pageNum returns to 2, and the next
                    // load-more asks for page 3 again.
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                } else {
                    this.adapter.setDatas(userBases);
                    this.adapter.notifyDataSetChanged();
                    sendHandlerMsg(LOAD_SUCCSSED);
                    // 加载更多
                    if (userBases.size() < PAGE_SIZE) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            } else {
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                sendHandlerMsg(LOAD_ERROR);
            }
        }
        ApiManager.getInstance().cancelRequest(VideoPlayFragment.this, apiName);
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Each visible call rebuilds the listeners and reloads page 1. The adapter is kept only if
        // it already exists.
        if (isVisible) {
            initView(inflater, view);
        }
        // Set true on every call, whether or not the fragment is visible.
        videoPlayStart = true;
        LogUtil.log("Test", "videoPlayFragment--onVisible:" + isVisible);
    }

    public void onEventMainThread(CharmRefreshEvent event) {
        if (event != null) {
            // The event's canPlay value replaces the gate, so later play, restart and release
            // calls follow it.
            videoPlayStart = event.canPlay;
        }
    }

    private void initView(LayoutInflater inflater, View view) {
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refresh_layout_video_play);
        //设置 Header 为 Material 样式
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(mActivity));
        refreshLayout.setEnableAutoLoadMore(true);
        //触发刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getVideoTabUserData(pageNum, BCApplication.getInstance().getMaxAge());
                // finishRefresh(100) closes the header after 100 ms without waiting for the
                // response. onLoadFinish closes it again when the response arrives.
                refreshlayout.finishRefresh(100);
            }
        });
        //触发加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // This request goes out with the page already raised. The response handlers step
                // the page back on failure or an empty result.
                pageNum += 1;
                getVideoTabUserData(pageNum, BCApplication.getInstance().getMaxAge());
                refreshlayout.finishLoadMore(100);
            }
        });

        recyclerView = view.findViewById(R.id.recycler_video_play);
        // The recycler's width and height are known only after layout. The listener removes itself
        // so that it runs once per initView.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16, so older releases use the
                // older removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < 16) {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The adapter is built once, with the recycler's measured width and height.
                if (adapter == null) {
                    adapter = new VideoPlayListAdapter(mActivity, recyclerView.getWidth(), recyclerView.getHeight());
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOnPageListener(new VideoPageListener() {
            @Override
            public void onInitComplete(View view) {
                LogUtil.log("Test", "onInitComplete");
                //自动播放第一条
                videoPlay(view, 0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                LogUtil.log("Test", "onPageRelease:" + position);
                // The page scrolling away has its player released.
                videoReleasePlayer(itemView);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                LogUtil.log("Test", "onPageSelected" + position);
                // videoPlay also records the selected view as currentItemView.
                videoPlay(itemView, position);
            }
        });

        // Every initView starts over at the first page.
        pageNum = 1;
        getVideoTabUserData(pageNum, BCApplication.getInstance().getMaxAge());
    }


    private boolean isHaveData() {
        // Returns false before the adapter exists, and otherwise true only when it holds at least
        // one item.
        if (adapter == null) {
            return false;
        }

        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        return true;
    }

    private void onLoadFinish() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    // 处理查询后，界面的显示状态
    private void sendHandlerMsg(int what) {
        // The recycler is null until initView runs, so a result that arrives earlier changes
        // nothing on screen.
        if(recyclerView == null) {
            return;
        }

        switch (what) {
            case LOAD_ERROR:
                LogUtil.log("Test", "LOAD_ERROR");
                recyclerView.setVisibility(View.GONE);
                onLoadFinish();
                break;
            case LOAD_EMPTY:
                LogUtil.log("Test", "LOAD_EMPTY");
                recyclerView.setVisibility(View.GONE);
                // An empty result also turns load-more off so that the footer does not ask for
                // more.
                refreshLayout.setEnableLoadMore(false);
                onLoadFinish();
                break;
            case LOAD_SUCCSSED:
                LogUtil.log("Test", "LOAD_EMPTY");
                // Success only shows the list, because onSuccess has already finished the
                // indicators.
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 获取视频播放页面的用户信息
    private void getVideoTabUserData(int pageNum, int maxAge) {
        // Each request carries the page, PAGE_SIZE and the application's maxAge value.
        VideoPlayRequest videoTabUserRequest = new VideoPlayRequest(pageNum, PAGE_SIZE, maxAge);
        ApiManager.getInstance().getVideoUserList(videoTabUserRequest, VideoTabUserResponse.class, VideoPlayFragment.this);
    }

    private void videoStopPlay(View itemView) {
        // Nothing happens when no item has been shown yet or the adapter does not exist.
        if (itemView != null && adapter != null) {
            adapter.videoStop(itemView);
        }
    }

    private void videoRestartPlay(View itemView) {
        if (itemView != null && adapter != null) {
            // Restart is skipped while the gate is false.
            if (videoPlayStart) {
                adapter.videoRestartPlay(itemView);
            }
        }
    }

    private void videoPlay(View view, int position) {
        if (view != null && adapter != null) {
            // The view is recorded even when the gate is false, so a later restart targets it.
            currentItemView = view;
            if (videoPlayStart) {
                adapter.videoStatrPlay(view, position);
            }
        }
    }

    private void videoReleasePlayer(View view) {
        if (view != null && adapter != null) {
            // Release is gated like start, so a page left while the gate is false is not released.
            if (videoPlayStart) {
                adapter.releasePlayer(view);
            }
        }
    }


    /**
     * 当前是否继续保存我们的状态
     */
    @Override
    public boolean isSaveState() {
        return false;
    }

    @Override
    public void onLoading(String url, long total, long current) {
    }
}
