/*
 * Shows the users who recently viewed the current user's profile in a grid, and sends each tap
 * either to that viewer's profile or to a purchase screen. onCreate reads the current user, builds
 * the action bar and views, wires the adapter and the click listeners, and then requests the first
 * page of viewers with this activity as the ApiCallback. onResponeStart, onSuccess and onFailure
 * then drive the loading dialog, the count text and the adapter contents, and decide whether the
 * grid or the empty-state image and text is visible. Every tap runs a fresh judgeServiceByType
 * check and acts on the isVip value in that response.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import analytics.event.agent.AnalyticsAgent;

import com.base.ui.fragment.ActionBarFragment;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.SeeMe;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.GetSeeMeListRequest;
import com.torvenix.modelBean.response.GetSeeMeListResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.VisitorMeNewAdapter;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventBusHelper;

import java.util.ArrayList;

public class VisitorMeActivity extends BCBaseActivity implements
        ApiCallback {
    private GridView fg_visit_me_photo;
    private TextView tv_visit_me_count;
    private TextView vip_members_tv;
    private LinearLayout ll_visit_me_vip;
    private TextView emptyView;
    private TextView tv_name;
    private TextView tv_des;
    /**
     * Created once in initView and reused; onSuccess replaces its contents rather than building a
     * new adapter.
     */
    private VisitorMeNewAdapter visitorMeAdapter;
    /**
     * Nothing in this class changes pageNum, so the request always asks for page 1 and
     * onResponeStart always shows the loading dialog.
     */
    private int pageNum = 1;
    private int pageSize = 9;
    /**
     * Holds the item from the most recent grid tap, read from the tapped row's ViewHolder.
     */
    private SeeMe seeMe;
    private TextView no_vip_show_text;
    private ImageView no_visitor_data_image;
    /**
     * Read once in onCreate before initView runs. initView reads its gender and onSuccess reads
     * its VIP flag, so it must be set before either of them; a null user would make them throw.
     */
    private User currentUser;

    /**
     * Hides the right-hand action and sets the title. The back button logs a "btnBack" event
     * before finishing, so every back tap through the bar is counted.
     */
    private void initActionBarView() {
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds.action_bar_fragment);
        actionBarFragment.setRightVisibility(View.GONE);
        actionBarFragment.setTitle(getText(
                R.string.str_vist_me_title).toString());
        actionBarFragment.setLeftButton(
                R.drawable.nav_back_normal,
                new ActionBarFragment.OnNavigationClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.onEvent(mContext, "btnBack");
                        finish();
                    }
                });
    }

    private void initView() {
        no_visitor_data_image = (ImageView) findViewById(ViewIds.no_visitor_data_image);
        no_vip_show_text = (TextView) findViewById(ViewIds.no_vip_show_text);
        tv_visit_me_count = (TextView) findViewById(ViewIds.tv_visit_me_count);
        fg_visit_me_photo = (GridView) findViewById(ViewIds.fg_visit_me_photo);
        ll_visit_me_vip = (LinearLayout) findViewById(ViewIds.ll_visit_me_vip);
        emptyView = (TextView) findViewById(ViewIds.tv_visit_me_empty);
        tv_name = (TextView) findViewById(ViewIds.tv_visit_me_name);
        tv_des = (TextView) findViewById(ViewIds.tv_visit_me_des);
        vip_members_tv = (TextView) findViewById(ViewIds.vip_members_tv);
        tv_name.setText(getString(R.string.str_vistor_a));
        // A gender of 0 picks the "boy" description string, and any other value picks the "girl"
        // one.
        if (currentUser.getGender() == 0) {
            tv_des.setText(""
                    + getString(R.string.str_see_your_profile_recently_boy1));
        } else {
            tv_des.setText(""
                    + getString(R.string.str_see_your_profile_recently_girl1));
        }

        // The banner's visibility comes from the server response, not from the cached currentUser.
        // An isVip of 1 hides both the members text and the banner; any other value shows both.
        judgeServiceByType(0, 6, false,
                new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse response) {
                        int isVip = response.getIsVip();
                        if (isVip == 1) {
                            if (vip_members_tv != null) {
                                vip_members_tv.setVisibility(View.GONE);
                            }
                            if (ll_visit_me_vip != null) {
                                ll_visit_me_vip.setVisibility(View.GONE);
                            }
                        } else {
                            if (vip_members_tv != null) {
                                vip_members_tv.setVisibility(View.VISIBLE);
                            }
                            if (ll_visit_me_vip != null) {
                                ll_visit_me_vip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        // 添加适配器，
        if (visitorMeAdapter == null) {
            visitorMeAdapter = new VisitorMeNewAdapter(this);
        }
        fg_visit_me_photo.setAdapter(visitorMeAdapter);
        fg_visit_me_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // The row's tag is expected to be the adapter's ViewHolder, and an exception
                    // while reading it is ignored.
                    seeMe = ((VisitorMeNewAdapter.ViewHolder) view.getTag()).seeMe;
                } catch (Exception ex) {
                }
                // A tap that resolves to no item does nothing, so no VIP check is sent.
                if (seeMe == null) {
                    return;
                }
                AnalyticsAgent.onEvent(mContext, "listItemClick");
                // The clicked item is kept here, so a second click before the response arrives
                // does not change which profile opens.
                final SeeMe clickedSeeMe = seeMe;
                judgeServiceByType(0, 6, false, new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse response) {
                        int isVip = response.getIsVip();
                        // VIP status is checked again at tap time. For a VIP, the adapter is
                        // switched to the paid state and redrawn before the profile opens, so the
                        // grid matches the server's answer. For anyone else, the interception is
                        // tracked and the purchase screen opens with the returned isVip.
                        if (isVip == 1) {
                            visitorMeAdapter.setIsPayState(1);
                            visitorMeAdapter.notifyDataSetChanged();
                            jumpUserSpace(clickedSeeMe.getUserBase(), 7);
                        } else {
                            ClickTracker.getInstance().track("MyVisitorIntercept");
                            jumpBuyService(isVip, 6, 2);
                        }
                    }
                });


            }
        });

        // A banner tap always ends on the purchase screen, whatever isVip the check returns; that
        // value is only passed along.
        ll_visit_me_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeServiceByType(0, 6, false, new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse response) {
                        int isVip = response.getIsVip();
                        jumpBuyService(isVip, 6, 2);
                    }
                });

            }
        });
    }

    @Override
    protected boolean canShowHeadMenu() {

        // This local currentUser hides the field, and the method returns false whatever the user's
        // gender is.
        UserBase currentUser = BCApplication.getInstance().getCurrentUser();

        if (currentUser != null && currentUser.getGender() == 1) {
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_me_v2);
        // Pairs with the unregister in onDestroy, so the bus never keeps a destroyed activity
        // registered.
        EventBusHelper.getInstance().register(this);
        currentUser = BCApplication.getInstance().getCurrentUser();
        initActionBarView();
        initView();
        // Sent after initView so the adapter and views exist when the callbacks fire. With pageNum
        // 1 and pageSize 9, it asks for the first nine visitors.
        GetSeeMeListRequest params = new GetSeeMeListRequest(pageNum,
                pageSize);
        ApiManager.getInstance().getSeeMeList(params, GetSeeMeListResponse.class, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onFailure(String apiName, Throwable throwable, int errorCode, String errorMessage) {
        // The server's message is preferred. An empty one falls back to the generic network
        // string, which is also placed in the empty view below.
        if (!StringUtil.isEmpty(errorMessage)) {
            ToastUtil.show(errorMessage);
        } else {
            ToastUtil.show("" + getString(R.string.str_network_b));
        }
        // On failure the grid is hidden and the no-data image is shown in its place.
        if (fg_visit_me_photo != null) {
            fg_visit_me_photo.setVisibility(View.GONE);
            no_visitor_data_image.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setText("" + getString(R.string.str_network_b));
            emptyView.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onLoading(String apiName, long current, long total) {

    }

    @Override
    public void onResponeStart(String apiName) {
        // Only a first-page request shows the blocking dialog.
        if (pageNum == 1) {
            showLoadingDialog("");
        }
    }

    @Override
    public void onSuccess(String apiName, Object obj) {
        // The instanceof test is false for null, so a null result or any other response type skips
        // straight to the dismiss at the end.
        if (obj != null && obj instanceof GetSeeMeListResponse) {
            GetSeeMeListResponse response = (GetSeeMeListResponse) obj;
            if (response != null) {
                // Shows the server's total, not the size of the list. For example, a total of 25
                // with 9 entries returned shows 25.
                tv_visit_me_count.setText(String.valueOf(response.getTotalCount())); // 一共有
                ArrayList<SeeMe> seeMeList = response.getListSeeMe();
                if (seeMeList != null && seeMeList.size() != 0) {
                    // Clearing before setData replaces the data instead of appending to it. The
                    // pay state is set before the data so the rows draw with it.
                    visitorMeAdapter.clear();
                    visitorMeAdapter.setIsPayState(currentUser.getIsVipUser());
                    visitorMeAdapter.setData(response.getListSeeMe());
                    visitorMeAdapter.notifyDataSetChanged();
                    if (fg_visit_me_photo != null) {
                        fg_visit_me_photo.setVisibility(View.VISIBLE);
                        no_visitor_data_image.setVisibility(View.GONE);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    // The hint for non-VIP users uses the flag cached in onCreate, not the fresh
                    // server check used on taps.
                    if (currentUser.getIsVipUser() != 1) {
                        no_vip_show_text.setVisibility(View.VISIBLE);
                    } else {
                        no_vip_show_text.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty list shows the no-data image and a prompt text instead of
                    // the grid.
                    if (fg_visit_me_photo != null) {
                        fg_visit_me_photo.setVisibility(View.GONE);
                        no_visitor_data_image.setVisibility(View.VISIBLE);
                    }
                    if (emptyView != null) {
                        emptyView
                                .setText(""
                                        + getString(R.string.str_go_to_the_predestination_page));
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (fg_visit_me_photo != null) {
                    fg_visit_me_photo.setVisibility(View.GONE);
                    no_visitor_data_image.setVisibility(View.VISIBLE);
                }
                if (emptyView != null) {
                    emptyView.setText(""
                            + getString(R.string.str_go_to_the_predestination_page));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        }
        // Runs for every success callback, including ones with an unexpected result type, so the
        // dialog never stays up after a response.
        dismissLoadingDialog();
    }


}
