/*
 * Shows the user's own red packets in a pull-to-refresh list, and shows a hint panel in its place
 * when there is nothing to display or the request fails. Every resume and every pull-down refresh
 * call the same list API. The success and failure callbacks replace the adapter's whole content
 * and then switch between the list and the hint, using the adapter's item count to decide. The
 * loading dialog appears only while the adapter is empty, and backing out of it cancels the
 * request by its API name. Load-more is switched off at setup and never switched on, so refresh is
 * the only reload path.
 */
package com.torvenix.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.util.time.DateUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.LoadingDialog;
import com.base.widget.pullrefresh.TowHeadRefreshListView;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.RedWrap;
import com.torvenix.modelBean.response.RedWrapMyselfResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.RedWrapListAdapter;
import com.torvenix.util.EventBusHelper;

import java.util.List;

/**
 * One instance is the API callback, the click listener and the refresh listener, so every callback
 * lands here and is told apart by API name or view id.
 */
public class RedWrapMyselfActivity extends BCBaseActivity implements ApiCallback, OnClickListener, TowHeadRefreshListView.OnRefreshListener {

    private RelativeLayout tv_red_wrap_hint_layout;
    private TextView tv_red_wrap_hint;

    private TowHeadRefreshListView lv_red_wrap_list_view;
    private RedWrapListAdapter redWrapListAdapter;

    /**
     * Only delays refresh requests; onDestroy empties its queue so no delayed request runs after
     * the screen is gone.
     */
    private Handler handler = new Handler() {

    };

    /**
     * True only when an adapter exists and holds at least one item; it chooses list versus hint,
     * and whether a blocking dialog is needed.
     */
    private boolean isHaveData() {
        if (redWrapListAdapter == null) {
            return false;
        }
        if (redWrapListAdapter != null && redWrapListAdapter.getCount() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Ends both header and footer animations and stamps the current minute as the last refresh
     * time; does nothing before the list view is found.
     */
    private void onLoadFinish() {
        if (lv_red_wrap_list_view != null) {
            lv_red_wrap_list_view.stopRefresh();
            lv_red_wrap_list_view.stopLoadMore();
            lv_red_wrap_list_view.setRefreshTime(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * The request carries no page or offset, so each response is the full list and callers replace
     * rather than append.
     */
    private void getRedWrapList() {
        ApiManager.getInstance().getMyRedPacket(RedWrapMyselfResponse.class, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setIsInitViewShowMenu(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.red_wrap_activity_layout);
        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);

        // 导航栏接口
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds.action_bar_fragment);
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        actionBarFragment.setTitle(getString(R.string.str_myspace_a));
        // 错误页面
        tv_red_wrap_hint_layout = (RelativeLayout) findViewById(ViewIds.tv_red_wrap_hint_layout);
        tv_red_wrap_hint = (TextView) findViewById(ViewIds.tv_red_wrap_hint);
        // list
        lv_red_wrap_list_view = (TowHeadRefreshListView) findViewById(ViewIds.lv_red_wrap_list_view);

        if (redWrapListAdapter == null) {
            redWrapListAdapter = new RedWrapListAdapter(this);
        }
        lv_red_wrap_list_view.setAdapter(redWrapListAdapter);

        lv_red_wrap_list_view.setPullLoadEnable(false);
        lv_red_wrap_list_view.setPullRefreshEnable(true);
        lv_red_wrap_list_view.setXListViewListener(this);
        lv_red_wrap_list_view.setRefreshTime(DateUtil.formatNow("yyyy-MM-dd HH:mm"));

        // Both list and hint start hidden; the request made in onResume decides which one becomes
        // visible.
        lv_red_wrap_list_view.setVisibility(View.GONE);
        tv_red_wrap_hint_layout.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh before the activity is released.
        handler.removeCallbacksAndMessages(null);
        try {
            EventBusHelper.getInstance().unregister(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void onResponeStart(final String apiName) {
        // The dialog is shown only for the list API with an empty adapter, so a refresh over
        // existing items relies on the list's own header instead.
        if ("/redpacket/myRedPacket".equals(apiName)) {
            if (!isHaveData()) {
                showLoadingDialog("");
            }
        }
        // The back-cancel listener is attached to whatever dialog is current, and it cancels the
        // request by the name passed into this call.
        LoadingDialog dialog = getLoadingDialog();
        if (dialog != null) {
            dialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(DialogInterface dialog) {
                    ApiManager.getInstance().cancelRequest(RedWrapMyselfActivity.this, apiName);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, including right after onCreate,
        // which is where the first load comes from.
        getRedWrapList();
    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    @Override
    public void onSuccess(String apiName, Object object) {
        // The dialog and the refresh header are closed before any check, so they end even when the
        // response is ignored.
        dismissLoadingDialog();
        onLoadFinish();
        if ("/redpacket/myRedPacket".equals(apiName)&&object!=null&&object instanceof RedWrapMyselfResponse) {
            RedWrapMyselfResponse response=(RedWrapMyselfResponse)object;
            if(response!=null){
                List<RedWrap>redWrapList= response.getRedWrapList();
                // An empty answer clears any items shown, since each response carries the full
                // list. The hint then replaces the list.
                if (redWrapList == null || redWrapList.size() == 0) {
                    redWrapListAdapter.clearData();
                    redWrapListAdapter.notifyDataSetChanged();
                    //数据加载完成
                    if (isHaveData()) {
                        ToastUtil.showToast(getString(R.string.str_no_other_coupons));
                        //没有数据加载完成
                        lv_red_wrap_list_view.setPullLoadEnable(false);
                    } else {
                        lv_red_wrap_list_view.setVisibility(View.GONE);
                        tv_red_wrap_hint.setText(getString(R.string.str_no_other_coupons));
                        tv_red_wrap_hint_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing before setData means the list shows exactly the new response, with
                    // no items left over from an earlier load.
                    redWrapListAdapter.clearData();
                    redWrapListAdapter.setData(redWrapList);
                    redWrapListAdapter.notifyDataSetChanged();
                    lv_red_wrap_list_view.setVisibility(View.VISIBLE);
                    tv_red_wrap_hint_layout.setVisibility(View.GONE);
                    lv_red_wrap_list_view.setPullLoadEnable(false);
                }
            }else{
                LogUtil.logWithTag("Test", "onSuccess--object--null");
                if (isHaveData()) {
                    onLoadFinish();
                    lv_red_wrap_list_view.setVisibility(View.VISIBLE);
                    tv_red_wrap_hint_layout.setVisibility(View.GONE);
                } else {
                    //网络错误
                    lv_red_wrap_list_view.setVisibility(View.GONE);
                    tv_red_wrap_hint.setText("" + getString(R.string.str_network_b));
                    tv_red_wrap_hint_layout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        // Closed for every API, but only the list API changes the layout below.
        dismissLoadingDialog();
        if ("/redpacket/myRedPacket".equals(apiName)) {
            onLoadFinish();
            // Items from an earlier load stay visible after a failed refresh; the hint panel
            // appears only when there is nothing to show.
            if (isHaveData()) {
                lv_red_wrap_list_view.setVisibility(View.VISIBLE);
                tv_red_wrap_hint_layout.setVisibility(View.GONE);
            } else {
                //网络错误
                lv_red_wrap_list_view.setVisibility(View.GONE);
                tv_red_wrap_hint.setText("" + getString(R.string.str_network_b));
                tv_red_wrap_hint_layout.setVisibility(View.VISIBLE);
            }
            // This toast appears in both cases, so the user also learns that a refresh over an
            // existing list failed.
            ToastUtil.showToast("" + getString(R.string.str_network_b));
        }
    }

    @Override
    public void onRefresh() {
        LogUtil.logWithTag("Test", "onRefresh");
        // A reload is scheduled only when the isFastClick check returns false, and the request
        // then runs one second later through the handler.
        if (!ToastUtil.isFastClick(1000)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRedWrapList();
                }
            }, 1000);
        }
    }

    @Override
    public void onLoadMore() {
        if (!ToastUtil.isFastClick(1000)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRedWrapList();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        // Each item view carries its RedWrap as the tag. Only a packet with use flag 0 leads to
        // jumpBuyService, with fixed arguments.
        if (view.getId() == ViewIds.rv_red_wrap_item_layout) {
            RedWrap redWrap = (RedWrap) view.getTag();
            if(redWrap==null){
                return;
            }
            if(redWrap.getUseFlag()==0){
                jumpBuyService(0, 21, -1);
            }
        }
    }

}
