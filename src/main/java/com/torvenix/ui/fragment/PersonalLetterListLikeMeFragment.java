/*
 * Shows the current user's "see me" list: it requests pages from ApiManager with this fragment as
 * the callback, and checks the user's service state through the host activity's
 * judgeServiceByType. onCreateView builds the view once and wires it in initView, then asks for
 * the first page. onSuccess sends the result to one of two adapters, chosen by the VIP flag read
 * from the current user in onCreate: a grid for non-VIP users and a pull-to-refresh list for VIP
 * users. pageNum is shared by the request methods and the callbacks, and onLoad stops the refresh
 * indicators after every response.
 */
package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.BaseFragment;
import com.base.widget.pullrefresh.PullRefreshListView;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.SeeMe;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.GetSeeMeListRequest;
import com.torvenix.modelBean.response.GetSeeMeListResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.VisitorMeNewAdapter;
import com.torvenix.ui.adapter.PersonalLikeMeAdapter;
import com.torvenix.util.ClickTracker;

import java.util.ArrayList;

/**
 * Receives both the pull-to-refresh events and every getSeeMeList result, so the paging state and
 * the loading dialog are driven from this one instance.
 */
public class PersonalLetterListLikeMeFragment extends BaseFragment implements  PullRefreshListView.OnPullRefreshListener,ApiCallback {
    private View rootView;
    private BCBaseActivity mActivity;
    private PullRefreshListView like_me_listview;
    private GridView fg_visit_me_photo;
    private TextView emptyView;
    private TextView tv_name,tv_des,tv_dess,tv_desss,tv_dessss;
    private RelativeLayout unlock_vip_all_layout,have_like_me_layout,no_message_layout;
    private LinearLayout ll_visit_me_vip;
    private User currentUser;
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it. onResponeStart and
     * onSuccess read it to decide whether to show the dialog and whether to clear the VIP list.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private VisitorMeNewAdapter visitorMeAdapter;
    private PersonalLikeMeAdapter personalLikeMeAdapter;
    private TextView tv_visit_me_count;
    /**
     * Holds the grid item last tapped; the item-click listener reads it and can overwrite it.
     */
    private SeeMe seeMe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BCBaseActivity, otherwise it throws
        // ClassCastException. currentUser is read only here, so onSuccess branches on this
        // snapshot's VIP flag.
        mActivity = (BCBaseActivity) getActivity();
        currentUser = BCApplication.getInstance().getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached on the fragment, so when the view is recreated it is reused rather
        // than inflated again; a failed inflation is retried once and a second failure propagates.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.personal_letter_likeme_layout, container, false);
            }catch (Exception e){
                e.printStackTrace();
                rootView = inflater.inflate(R.layout.personal_letter_likeme_layout, container, false);
            }
        }
        // A cached view may still be attached to its old container, and returning a view that
        // already has a parent makes the framework throw IllegalStateException, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every onCreateView, so the listeners are reattached and the VIP check below is
        // repeated each time the view is recreated.
        initView();
        // Always asks for the current pageNum with pageSize 10; the answer arrives in
        // onResponeStart, then onSuccess or onFailure.
        ApiManager.getInstance().getSeeMeList(new GetSeeMeListRequest(pageNum, pageSize), GetSeeMeListResponse.class, this);
        return rootView;
    }

    private void initView() {
        tv_visit_me_count = rootView.findViewById(ViewIds.tv_visit_me_count);
        ll_visit_me_vip = rootView.findViewById(ViewIds.ll_visit_me_vip);
        ll_visit_me_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever isVip the service check returns, it goes straight to jumpBuyService;
                // this banner does not branch on it.
                mActivity.judgeServiceByType(0, 6, false, new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse response) {
                        int isVip = response.getIsVip();
                        mActivity.jumpBuyService(isVip,6, -1);
                    }
                });
            }
        });
        unlock_vip_all_layout = (RelativeLayout) rootView.findViewById(ViewIds.unlock_vip_all_layout);
        like_me_listview = rootView.findViewById(ViewIds.like_me_listview);
        // Pull-to-refresh is on and pull-to-load is off, with this fragment as the listener for
        // both gestures.
        like_me_listview.setFooterDividersEnabled(false);
        like_me_listview.setHeaderDividersEnabled(false);
        like_me_listview.setPullRefreshEnable(true);
        like_me_listview.setPullLoadEnable(false);
        like_me_listview.setPullLoadFooterView(false);
        like_me_listview.setXListViewListener(this);
        like_me_listview.setDivider(null);
        emptyView = rootView.findViewById(ViewIds.tv_visit_me_empty);
        tv_name = rootView.findViewById(ViewIds.tv_visit_me_name);
        tv_des = rootView.findViewById(ViewIds.tv_visit_me_des);
        tv_dess = rootView.findViewById(ViewIds.tv_visit_me_dess);
        tv_desss = rootView.findViewById(ViewIds.tv_visit_me_desss);
        tv_dessss = rootView.findViewById(ViewIds.tv_visit_me_dessss);
        have_like_me_layout = rootView.findViewById(ViewIds.have_like_me_layout);
        no_message_layout = rootView.findViewById(ViewIds.no_message_layout);
        tv_name.setText(getString(R.string.str_vistor_a));
        // Gender 0 selects the first set of four strings, and any other value selects the second
        // set.
        if (currentUser.getGender() == 0) {
            tv_des.setText("" + getString(R.string.str_see_your_profile_recently_boy));
            tv_dess.setText("" + getString(R.string.str_see_your_profile_recently_boys));
            tv_desss.setText("" + getString(R.string.str_see_your_profile_recently_boyss));
            tv_dessss.setText("" + getString(R.string.str_see_your_profile_recently_boysss));
        } else {
            tv_des.setText("" + getString(R.string.str_see_your_profile_recently_girl));
            tv_dess.setText("" + getString(R.string.str_see_your_profile_recently_girls));
            tv_desss.setText("" + getString(R.string.str_see_your_profile_recently_girlss));
            tv_dessss.setText("" + getString(R.string.str_see_your_profile_recently_girlsss));
        }

        fg_visit_me_photo = rootView.findViewById(ViewIds.fg_visit_me_photo);
        // The adapters are created once per fragment instance and kept across view recreation, so
        // their data survives until onSuccess replaces it.
        if (visitorMeAdapter == null) {
            visitorMeAdapter = new VisitorMeNewAdapter(mActivity);
        }
        fg_visit_me_photo.setAdapter(visitorMeAdapter);
        if (personalLikeMeAdapter == null) {
            personalLikeMeAdapter = new PersonalLikeMeAdapter(mActivity);
        }
        like_me_listview.setAdapter(personalLikeMeAdapter);
        //点击item事件
        fg_visit_me_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    VisitorMeNewAdapter.ViewHolder holder = (VisitorMeNewAdapter.ViewHolder) view.getTag();
                    // seeMe is a field; the async callback below uses the value captured at tap
                    // time, and a failed tag cast leaves the previous value in place.
                    seeMe = holder.seeMe;
                } catch (Exception e) {

                }
                // Nothing has been tapped and resolved yet, so there is no user to open.
                if (seeMe == null) {
                    return;
                }
                // A final copy lets the async listener capture it, and keeps the target fixed even
                // if another tap overwrites the seeMe field before the check returns.
                final SeeMe clickedSeeMe = seeMe;

                analytics.event.agent.AnalyticsAgent.onEvent(mActivity, "listItemClick");
                mActivity.judgeServiceByType(0, 6, false, new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse response) {
                        int isVip = response.getIsVip();
                        // An isVip of 1 marks the grid as paid, redraws it and opens the tapped
                        // user's space; any other value records an intercept and opens the
                        // purchase flow.
                        if (isVip == 1) {
                            visitorMeAdapter.setIsPayState(1);
                            visitorMeAdapter.notifyDataSetChanged();
                            //显示用户详情
                            mActivity.jumpUserSpace(clickedSeeMe.getUserBase(), 7);

                        } else {
                            ClickTracker.getInstance().track("MyVisitorIntercept");
                            mActivity.jumpBuyService(isVip,6, -1);
                        }
                    }
                });
            }
        });


        // The initial check switches between the unlock layout and the list. For a non-VIP result
        // it also opens the purchase flow right away, each time initView runs.
        mActivity.judgeServiceByType(0, 6, false, new Response.Listener<ServiceConfigResponse>() {
            @Override
            public void onResponse(ServiceConfigResponse response) {
                int isVip = response.getIsVip();
                if (isVip == 1) {
                    unlock_vip_all_layout.setVisibility(View.GONE);
                    like_me_listview.setVisibility(View.VISIBLE);
                    return;
                } else {
                    unlock_vip_all_layout.setVisibility(View.VISIBLE);
                    like_me_listview.setVisibility(View.GONE);
                    ClickTracker.getInstance().track("MyVisitorIntercept");
                    mActivity.jumpBuyService(isVip,6, -1);
                    return;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Going back to page 1 makes onSuccess clear the VIP list before it adds the fresh data.
        pageNum = 1;
        ApiManager.getInstance().getSeeMeList(new GetSeeMeListRequest(pageNum, pageSize), GetSeeMeListResponse.class, this);
    }

    //点击加载更多
    @Override
    public void onLoadMore() {
        pageNum++;
        ApiManager.getInstance().getSeeMeList(new GetSeeMeListRequest(pageNum, pageSize), GetSeeMeListResponse.class, this);
    }

    @Override
    protected void onVisible(boolean isVisible) {

    }

    @Override
    public void onLoading(String tag, long current, long count) {

    }

    @Override
    public void onResponeStart(String tag) {
        // The dialog appears only for the first page; both onSuccess and onFailure dismiss it.
        if (pageNum == 1) {
            mActivity.showLoadingDialog("");
        }
    }

    @Override
    public void onSuccess(String requestTag, Object obj) {
        if (obj != null) {
            if (obj instanceof GetSeeMeListResponse) {
                GetSeeMeListResponse response = (GetSeeMeListResponse) obj;
                if (response != null) {
                    // The total count is shown even when the returned list is empty.
                    tv_visit_me_count.setText(String.valueOf(response.getTotalCount()));
                    ArrayList<SeeMe> listSeeMe = response.getListSeeMe();
                    if (listSeeMe != null && listSeeMe.size() != 0) {
                        // The choice rests on the cached currentUser flag, not on the
                        // judgeServiceByType result. The non-VIP grid is cleared and refilled on
                        // every response, while the VIP list is cleared only when pageNum is 1.
                        if (currentUser.getIsVipUser() != 1) {
                            visitorMeAdapter.clear();
                            visitorMeAdapter.setIsPayState(currentUser.getIsVipUser());
                            visitorMeAdapter.setData(response.getListSeeMe());
                            visitorMeAdapter.notifyDataSetChanged();
                            if (fg_visit_me_photo != null)
                                fg_visit_me_photo.setVisibility(View.VISIBLE);
                            if (ll_visit_me_vip != null)
                                ll_visit_me_vip.setVisibility(View.VISIBLE);
                            if (have_like_me_layout != null)
                                have_like_me_layout.setVisibility(View.VISIBLE);
                        } else {
                            if (pageNum == 1)
                                personalLikeMeAdapter.clearData();
                            personalLikeMeAdapter.setData(response.getListSeeMe());
                            personalLikeMeAdapter.notifyDataSetChanged();
                            // The VIP list branch stops the pull-refresh and load-more
                            // indicators here as well.
                            onLoad();
                        }
                        // Any non-empty result hides the empty text and the no-message layout,
                        // whichever adapter received the data.
                        if (emptyView != null)
                            emptyView.setVisibility(View.GONE);
                        if (no_message_layout != null)
                            no_message_layout.setVisibility(View.GONE);
                    } else {
                        // For an empty or null list, the grid, the VIP banner and the content
                        // layout are hidden and no_message_layout is shown; emptyView gets its
                        // text but stays hidden.
                        if (fg_visit_me_photo != null)
                            fg_visit_me_photo.setVisibility(View.GONE);
                        if (emptyView != null) {
                            emptyView.setText("" + mActivity.getString(R.string.str_go_to_the_predestination_page));
                            emptyView.setVisibility(View.GONE);
                        }
                        if (ll_visit_me_vip != null)
                            ll_visit_me_vip.setVisibility(View.GONE);
                        if (have_like_me_layout != null)
                            have_like_me_layout.setVisibility(View.GONE);
                        if (no_message_layout != null)
                            no_message_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fg_visit_me_photo != null)
                        fg_visit_me_photo.setVisibility(View.GONE);
                    if (emptyView != null) {
                        emptyView.setText("" + mActivity.getString(R.string.str_go_to_the_predestination_page));
                        emptyView.setVisibility(View.GONE);
                    }
                    if (ll_visit_me_vip != null)
                        ll_visit_me_vip.setVisibility(View.GONE);
                    if (have_like_me_layout != null)
                        have_like_me_layout.setVisibility(View.GONE);
                    if (no_message_layout != null)
                        no_message_layout.setVisibility(View.VISIBLE);
                }
            }
        }
        // This runs for every response, including non-matching ones, so the indicators always stop
        // and the dialog always closes; the VIP branch has already called onLoad once.
        onLoad();
        mActivity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(String requestTag, Throwable error, int errorNo, String strMsg) {
        // The server's message is preferred; if it is empty, the generic network string is shown.
        if (!StringUtil.isEmpty(strMsg)) {
            ToastUtil.show(strMsg);
        } else {
            ToastUtil.show("" + mActivity.getString(R.string.str_network_b));
        }
        // On failure the grid and the list are hidden and emptyView shows the network text.
        // no_message_layout and the unlock layout keep their earlier visibility.
        if (fg_visit_me_photo != null)
            fg_visit_me_photo.setVisibility(View.GONE);
        if (like_me_listview != null)
            like_me_listview.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.setText("" + mActivity.getString(R.string.str_network_b));
            emptyView.setVisibility(View.VISIBLE);
        }
        onLoad();
        mActivity.dismissLoadingDialog();
    }

    /**
     * like_me_listview is assigned only in initView, so the null guard covers calls made before
     * the view exists.
     */
    private void onLoad() {
        if (like_me_listview != null) {
            like_me_listview.stopRefresh();
            like_me_listview.stopLoadMore();
        }
    }
}
