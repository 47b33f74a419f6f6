/*
 * Shows popular users for one country in a two-column staggered grid, loaded 60 at a time through
 * a pull-to-refresh layout, with a horizontal country strip above it. Picking a country in the
 * strip, or a VIP user picking a tag, sets defultCountryId and posts a CharmRefreshEvent, which
 * this fragment's own handler receives and answers by reloading page 1 for that country. For
 * non-VIP users a VIP dialog follows, and declining it, or coming back from the buy page still
 * non-VIP, switches back to noVipdefultCountryId. Requests report back through the ApiCallback
 * methods, which branch on the URL and keep loadPageNum, the adapter, the refresh layout and the
 * error view in step. onVisible starts the cycle by registering for events and loading page 1, and
 * onDestroy cancels pending requests and unregisters.
 */
package com.torvenix.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Response;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.BaseFragment;
import com.base.widget.LoadingDialog;
import com.google.android.material.internal.FlowLayout;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Area;
import com.torvenix.modelBean.Country;
import com.torvenix.modelBean.HotRemind;
import com.torvenix.modelBean.MatcherInfo;
import com.torvenix.modelBean.ReplyCfg;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.Yuanfen;
import com.torvenix.modelBean.requestValue.GetYuanfenRequest;
import com.torvenix.modelBean.requestValue.UploadMyInfoRequest;
import com.torvenix.modelBean.response.CheckIndexPositionResponse;
import com.torvenix.modelBean.response.GetYuanfenResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.modelBean.response.UploadMyInfoResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.CharmRefreshEvent;
import com.torvenix.event.CityPositionEvent;
import com.torvenix.event.HotRemindEvent;
import com.torvenix.event.RefreshEvent;
import com.torvenix.event.SayHelloEvent;
import com.torvenix.event.ScrollTopEvent;
import com.torvenix.event.ServiceCheckEvent;
import com.torvenix.event.UploadEnvironmentEvent;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.adapter.HomeShowAllCityAdapter;
import com.torvenix.ui.adapter.CityMoreTagAdapter;
import com.torvenix.ui.adapter.YuanFenRlvAdapter;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.DateUtil;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.TagFlowLayout;
import com.torvenix.widget.UploadUserImage;
import com.torvenix.widget.dialog.CharmHintVipDialog;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ApiCallback for every request it sends, so ApiManager reports start, success and
 * failure here and each callback branches on the request URL string.
 */
public class YuanFenGridThreeFragment extends BaseFragment implements View.OnClickListener, ApiCallback {
    /**
     * Sent as the page size next to the page number in every popular-user request.
     */
    public static final int initSize = 60;
    /**
     * Inflated once and reused each time onCreateView runs, so the widgets and their state outlive
     * a single view attachment.
     */
    private View view;
    /**
     * Set by a cast in onCreate, so the fragment must be hosted by HomeActivity or that cast
     * throws ClassCastException; the loading dialog, drawer, buy page and service checks all go
     * through it.
     */
    private HomeActivity mContext;
    private RecyclerView recyclerView;
    private YuanFenRlvAdapter adapter;
    private HomeShowAllCityAdapter homeShowAllCityAdapter;
    private TagFlowLayout more_city_flow;
    private ImageView select_city_more_image;
    private RelativeLayout show_more_city_layout;
    private RelativeLayout more_city_layout;
    private TextView showCityName;
    private TextView more_city_text;
    private RelativeLayout more_city_image_layout;
    /**
     * Refreshed from getYFArea each time onInitCreated runs. When null it is still passed to
     * GetYuanfenRequest, and the province id in UserPrefs is left unchanged.
     */
    private Area mArea = null;
    /**
     * 列表控件
     */
    private RefreshLayout smartRefreshLayout;
    /**
     * One-shot gate for the loading dialog in onResponeStart. Country changes and a failed page-1
     * load set it; showing the dialog clears it, so later pull-to-refresh and load-more requests
     * run without the dialog.
     */
    private boolean isInit = true;

    private LinearLayout footer_layout;
    private TextView net_error;
    private User currentUser;
    private Handler mHandler;

    /**
     * One-based page number. Refresh sets it to 1, load-more raises it before sending, and empty
     * or failed results lower it again, never below 1.
     */
    private int loadPageNum = 1;

    private boolean isOnDestroy = false;

    /**
     * Set only by an UploadEnvironmentEvent whose upload flag is true. Whichever of onVisible or
     * onResume runs first clears it and refreshes userImage once.
     */
    private boolean isUploadEnvent;

    private BCApplication application;

    private UserBase onClickMember = null;

    CityMoreTagAdapter tagAdapter = null;
    private boolean isMoreCityTag;
    /**
     * Index of the highlighted tag in the flow layout, or -1 for none; set by a VIP tag tap or by
     * a CityPositionEvent.
     */
    private int lastPosition = -1;
    /**
     * Runs the delayed reset of the click guard in checkClick; onDestroy removes whatever it still
     * has pending.
     */
    private Handler uiHandler = new Handler();

    private Runnable delayRunable;

    /**
     * Strip position taken from the last CharmRefreshEvent; -1 tells that handler to leave the
     * strip highlight as it is.
     */
    private int selectedPosition = -1;
    private RelativeLayout mImgReMeiLi;
    /**
     * Country id that loadYuanFenData puts into every request, so page loads and refreshes follow
     * the most recent country choice.
     */
    private int defultCountryId;
    public UploadUserImage userImage;
    /**
     * Country from the user's area, set in onInitCreated; non-VIP users are sent back here when
     * they decline the VIP dialog or return from the buy page without upgrading.
     */
    private int noVipdefultCountryId;

    /**
     * When visible is true, runs onInitCreated, which registers for events and reloads page 1. The
     * upload-image refresh below runs on both showing and hiding whenever the flag is set.
     */
    @Override
    protected void onVisible(boolean visible) {
        if (visible) {
            onInitCreated();
            BCApplication.getInstance().getCurrentUser();
        }
        if (isUploadEnvent) {
            isUploadEnvent = false;
            if (userImage != null) {
                userImage.refresh();
            }
        }
    }

    @Override
    public boolean isSaveState() {
        return false;
    }

    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * When the cached view still has a parent from an earlier attach, it is detached first,
     * because the container cannot add a view that already has a parent. init runs on every call
     * and binds the views and listeners again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.yuanfen_grid_layout, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        init();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (HomeActivity) getActivity();
    }

    /**
     * Uses the logged-in flag that onYesOnclick sets before opening the buy page. Only a user who
     * is still non-VIP is reset to the default country.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUploadEnvent) {
            isUploadEnvent = false;
            if (userImage != null) {
                userImage.refresh();
            }
        }
        // Back from the buy page without becoming VIP: return to the default country
        if (BCApplication.getInstance().isLoggedIn()) {
            User user = BCApplication.getInstance().getCurrentUser();
            if (user != null && user.getIsVipUser() == 0) {
                defultCountryId = noVipdefultCountryId;
                selectedPosition = -1;
                // homeShowAllCityAdapter is created in init, which runs from onCreateView before
                // onResume in the fragment lifecycle.
                homeShowAllCityAdapter.selectedPosition(0);
                homeShowAllCityAdapter.notifyDataSetChanged();
                BCApplication.getInstance().setTabIndex(noVipdefultCountryId);
                // This fragment's own CharmRefreshEvent handler receives the event, reloads page 1
                // for noVipdefultCountryId and highlights strip position 0 again.
                EventBusHelper.getInstance().post(CharmRefreshEvent.create(noVipdefultCountryId, false, 0));
            }
            // Cleared whether or not the user upgraded, so the reset runs only on the first resume
            // after the buy page.
            BCApplication.getInstance().setLoggedIn(false);
        }
    }

    /**
     * Reads the current user once into currentUser, which the tag-click VIP check uses later, then
     * binds views and listeners. It runs every time onCreateView runs.
     */
    private void init() {
        application = BCApplication.getInstance();
        currentUser = application.getCurrentUser();
        mHandler = new Handler();
        footer_layout = (LinearLayout) view.findViewById(ViewIds.yuanfen_grid_footer_layout);
        smartRefreshLayout = view.findViewById(ViewIds.yuanfen_grid_sr_layout);
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext));
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        more_city_flow = (TagFlowLayout) view.findViewById(ViewIds.city_more);
        select_city_more_image = view.findViewById(ViewIds.select_city_more_image);
        show_more_city_layout = view.findViewById(ViewIds.show_more_city_layout);
        show_more_city_recyclerview = view.findViewById(ViewIds.show_more_city_recyclerview);
        recyclerView = view.findViewById(ViewIds.yuanfen_grid_grid_view);
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter survives a new view, so items already loaded stay in the grid.
        if (null == adapter) {
            adapter = new YuanFenRlvAdapter(mContext);
        }
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Starting again from page 1 makes onSuccess clear the adapter before it adds the
                // new items.
                loadPageNum = 1;
                loadYuanFenData(loadPageNum);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending. If that page fails or returns nothing while the grid is
                // empty, onSuccess or onFailure lowers it again, so with page 3 failing the number
                // goes back to 2 and the next load-more asks for page 3 again.
                ++loadPageNum;
                loadYuanFenData(loadPageNum);
            }
        });
        mImgReMeiLi = view.findViewById(ViewIds.img_re_meili);
        mImgReMeiLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.getInstance().track("HomeClickCharm");
                mContext.jumpCharmActivity();
            }
        });

        net_error = view.findViewById(ViewIds.search_fragment_net_error_tv);
        net_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog here because isInit may already be false, in which case
                // onResponeStart would not show it.
                mContext.showLoadingDialog("");
                refreshYuanFenData();
            }
        });
        showUpLoadUserImage();
        ShowrRcyclerViewCityMore();
    }

    /**
     * The strip is shown only when the application's country list is non-empty, and its item
     * positions index that same list.
     */
    private void ShowrRcyclerViewCityMore() {
        if (homeShowAllCityAdapter == null) {
            homeShowAllCityAdapter = new HomeShowAllCityAdapter(mContext);

        }

        if (BCApplication.getInstance().getCountryList() != null && BCApplication.getInstance().getCountryList().size() > 0) {
            show_more_city_layout.setVisibility(View.VISIBLE);
            show_more_city_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            show_more_city_recyclerview.setAdapter(homeShowAllCityAdapter);
            homeShowAllCityAdapter.setList(BCApplication.getInstance().getCountryList());
        } else {
            show_more_city_layout.setVisibility(View.GONE);
        }


        homeShowAllCityAdapter.setOnItemClickLintent(new HomeShowAllCityAdapter.OnItemClickLintent() {
            @Override
            public void onSetSuccess(int position) {
                // The tapped position is highlighted at once; the CharmRefreshEvent posted below
                // carries the same position back to this fragment.
                selectedPosition = -1;
                homeShowAllCityAdapter.selectedPosition(position);
                homeShowAllCityAdapter.notifyDataSetChanged();
                isInit = true;
                if (BCApplication.getInstance().getCountryList() != null && BCApplication.getInstance().getCountryList().size() > 0) {
                    // The country id comes from the list entry at the tapped index, so tapping
                    // item 2 loads countryList.get(2).getId().
                    defultCountryId = BCApplication.getInstance().getCountryList().get(position).getId();
                    BCApplication.getInstance().setTabIndex(defultCountryId);
                    // Posted before the VIP check, so the chosen country starts loading for
                    // non-VIP users too; the dialog handlers below then switch back to the default
                    // country.
                    EventBusHelper.getInstance().post(CharmRefreshEvent.create(defultCountryId, false, position));
                }
                User user = BCApplication.getInstance().getCurrentUser();
                if (user != null && user.getIsVipUser() == 0) {
                    // Kept in a field so the listeners created here can dismiss this dialog.
                    charmHintVipDialog = new CharmHintVipDialog();
                    charmHintVipDialog.setActivity(mContext);
                    charmHintVipDialog.setVipDialogListener(new CharmHintVipDialog.VipDialogListener() {
                        @Override
                        public void onYesOnclick() {
                            mContext.jumpBuyService(0, 23, -1);
                            charmHintVipDialog.dismiss();
                            // Marks the trip to the buy page so that onResume can reset the
                            // country if the user comes back still non-VIP.
                            BCApplication.getInstance().setLoggedIn(true);
                        }

                        @Override
                        public void onCancleClick() {

                            defultCountryId = noVipdefultCountryId;
                            selectedPosition = -1;
                            homeShowAllCityAdapter.selectedPosition(0);
                            homeShowAllCityAdapter.notifyDataSetChanged();
                            BCApplication.getInstance().setTabIndex(noVipdefultCountryId);
                            EventBusHelper.getInstance().post(CharmRefreshEvent.create(noVipdefultCountryId, false, 0));
                            charmHintVipDialog.dismiss();
                        }
                    });
                    charmHintVipDialog.setDismissListener(new CharmHintVipDialog.DismissListener() {
                        @Override
                        public void onCancleDialog(boolean value) {
                            // A false value reverts to the default country, in the same way as
                            // onCancleClick above.
                            if (!value) {
                                defultCountryId = noVipdefultCountryId;
                                selectedPosition = -1;
                                homeShowAllCityAdapter.selectedPosition(0);
                                homeShowAllCityAdapter.notifyDataSetChanged();
                                BCApplication.getInstance().setTabIndex(noVipdefultCountryId);
                                EventBusHelper.getInstance().post(CharmRefreshEvent.create(noVipdefultCountryId, false, 0));
                            }
                        }
                    });
                    charmHintVipDialog.show(mContext.getSupportFragmentManager(), "charmHintVipDialog");
                }
            }
        });
        // The more button opens the host activity's drawer and does not change the selection.
        select_city_more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    mContext.openDrawerLayout();
                }

            }
        });

    }

    CharmHintVipDialog charmHintVipDialog;
    private RecyclerView show_more_city_recyclerview;

    /**
     * Builds the tag adapter only once, guarded by tagAdapter being null, and only when the
     * country list has entries. Tag views are inflated anew on each binding, and their highlight
     * comes from lastPosition.
     */
    private void flowLayout() {
        if (BCApplication.getInstance().getCountryList() != null && BCApplication.getInstance().getCountryList().size() > 0 && tagAdapter == null) {
            tagAdapter =
                    new CityMoreTagAdapter<Country>(BCApplication.getInstance().getCountryList(), isMoreCityTag) {
                        @Override
                        public View getView(FlowLayout parent, int position, Country s) {
                            more_city_layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.yuanfen_city_more_show_layout, more_city_flow, false);
                            showCityName = more_city_layout.findViewById(ViewIds.city_text);
                            more_city_text = more_city_layout.findViewById(ViewIds.more_city_text);
                            more_city_image_layout = more_city_layout.findViewById(ViewIds.more_city_image_layout);
                            showCityName.setText(s.getName());

                            // Only the seventh tag (position 6) shows the more button, and only
                            // while the list is collapsed.
                            if (position == 6 && !isMoreCityTag) {
                                more_city_image_layout.setVisibility(View.VISIBLE);
                            } else {
                                more_city_image_layout.setVisibility(View.GONE);
                            }
                            if (lastPosition == position) {
                                showCityName.setBackground(getResources().getDrawable(R.drawable.buy_service_button_click_bg));
                                showCityName.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                showCityName.setBackgroundColor(getResources().getColor(R.color.transparent));
                                showCityName.setTextColor(getResources().getColor(R.color.color_5742AC));
                            }

                            more_city_image_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With 10 countries, tapping more hides the button, marks the
                                    // list expanded and rebinds the full list. With 7 or fewer
                                    // countries it only shows the no-other-city toast.
                                    if (BCApplication.getInstance().getCountryList().size() > 7) {
                                        more_city_image_layout.setVisibility(View.GONE);

                                        isMoreCityTag = true;
                                        setCityMoreData(BCApplication.getInstance().getCountryList(), isMoreCityTag);
                                        notifyDataChanged();
                                    } else {
                                        ToastUtil.showResource(R.string.str_no_other_city);
                                    }

                                }
                            });
                            return more_city_layout;
                        }
                    };
            more_city_flow.setAdapter(tagAdapter);
            more_city_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Does nothing while currentUser is null. Non-VIP users get the VIP dialog and
                    // no change of selection. VIP users get the highlight, a load for the chosen
                    // country and the country event.
                    if (currentUser != null) {

                        if (currentUser.getIsVipUser() == 0) {
                            CharmHintVipDialog charmHintVipDialog = new CharmHintVipDialog();
                            charmHintVipDialog.setVipDialogListener(new CharmHintVipDialog.VipDialogListener() {
                                @Override
                                public void onYesOnclick() {
                                    mContext.jumpBuyService(0, 23, -1);
                                    charmHintVipDialog.dismiss();
                                }

                                @Override
                                public void onCancleClick() {

                                }
                            });
                            charmHintVipDialog.show(mContext.getSupportFragmentManager(), "charmHintVipDialog");
                        } else {
                            lastPosition = position;
                            tagAdapter.notifyDataChanged();
                            defultCountryId = BCApplication.getInstance().getCountryList().get(position).getId();
                            // Sends the current loadPageNum as it stands; the CharmRefreshEvent
                            // posted two lines below resets it to 1 in its handler.
                            getYuanFenData(defultCountryId);
                            BCApplication.getInstance().setTabIndex(defultCountryId);
                            EventBusHelper.getInstance().post(CharmRefreshEvent.create(defultCountryId, false, position));
                        }
                    }


                    return true;
                }
            });

        }
    }

    /**
     * Returns the matcher-info area of the current user, or null when the user, the matcher info
     * or the area is missing.
     */
    private static Area getMathcerInfoArea() {
        Area area;
        User user = BCApplication.getInstance().getCurrentUser();
        if (null != user) {
            MatcherInfo matcherInfo = user.getMatcherInfo();
            if (null != matcherInfo) {
                area = matcherInfo.getArea();
                if (null != area) {
                    return area;
                }
            }
        }
        return null;
    }

    /**
     * Returns the current user's own area, which may itself be null.
     */
    private static Area getMemberArea() {
        Area area;
        UserBase member = BCApplication.getInstance().getCurrentUser();
        if (null != member) {
            area = member.getArea();
            return area;

        }
        return null;
    }

    /**
     * Prefers the matcher area and falls back to the user's own area when the matcher area is null
     * or has province id 0. For example, a matcher area with province 0 and a user area with
     * province 5 gives the user area.
     */
    public static Area getYFArea() {
        Area area = getMathcerInfoArea();
        if (null == area || 0 == area.getProvinceId()) {
            area = getMemberArea();
        }
        return area;
    }

    /**
     * Runs each time the fragment becomes visible. It sets both the selected and the non-VIP
     * default country from the area, then reloads from page 1. With no
     * area, both ids keep their previous values, which is 0 before any area has been seen.
     */
    private void onInitCreated() {
        EventBusHelper.getInstance().register(this);
        mArea = getYFArea();
        if (mArea != null) {
            defultCountryId = (mArea.getCountryId());
            noVipdefultCountryId = (mArea.getCountryId());
            BCApplication.getInstance().setMaxAge(defultCountryId);
            BCApplication.getInstance().setTabIndex(defultCountryId);
            BCApplication.getInstance().setUserRole(noVipdefultCountryId);
        }
        refreshYuanFenData();
    }

    /**
     * Chooses between a toast that keeps the existing grid and the full-screen error view after an
     * empty or failed load.
     */
    private boolean isHaveData() {
        return null != adapter && 0 != adapter.getItemCount();
    }

    /**
     * Stores the area's province id in UserPrefs before sending, and requests the given page for
     * defultCountryId.
     */
    private void loadYuanFenData(int pageNum) {
        if (null != mArea) {
            UserPrefs.getInstance().setProvinceId(mArea.getProvinceId());
        }
        ApiManager.getInstance().getCityPopularUser(
                new GetYuanfenRequest(mArea, pageNum, initSize, defultCountryId),
                GetYuanfenResponse.class, false, this);
    }

    /**
     * Takes the country as an argument instead of reading defultCountryId, uses loadPageNum as it
     * stands and leaves UserPrefs untouched.
     */
    public void getYuanFenData(int countyId) {
        ApiManager.getInstance().getCityPopularUser(
                new GetYuanfenRequest(mArea, loadPageNum, initSize, countyId),
                GetYuanfenResponse.class, false, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }

    /**
     * Full reload that goes through onSuccess, where page 1 clears the adapter before the new
     * items are added.
     */
    private void refreshYuanFenData() {
        loadPageNum = 1;
        loadYuanFenData(loadPageNum);
    }

    /**
     * Jumps to the first grid item without animation, and only after the list has been bound.
     */
    private void setListViewTop() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1);
        }
    }

    /**
     * Removes the pending click-guard reset and cancels requests registered with this callback, so
     * no callback touches the views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isOnDestroy = true;
        if (delayRunable != null) {
            uiHandler.removeCallbacks(delayRunable);
            delayRunable = null;
        }

        ApiManager.getInstance().cancel(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Dispatches by runtime type. SayHelloEvent marks the matching clicked member as greeted,
     * UploadEnvironmentEvent sets the upload flag, ScrollTopEvent of type 1 scrolls to the top,
     * and ServiceCheckEvent asks the activity for the service status.
     */
    public void onEventMainThread(Object object) {
        if (object instanceof SayHelloEvent) {
            SayHelloEvent event = (SayHelloEvent) object;
            if (null != onClickMember) {
                if (onClickMember.getId().equals(event.getUserId())) {
                    onClickMember.setSayHello(true);
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    // Cleared after a match, so a repeated event for the same user has no further
                    // effect.
                    onClickMember = null;
                }
            }
        } else if (object instanceof UploadEnvironmentEvent) {
            UploadEnvironmentEvent event = (UploadEnvironmentEvent) object;
            // Only a true value is stored; a false event leaves an earlier true flag in place.
            if (event.isUpload()) {
                isUploadEnvent = event.isUpload();
            }
        } else if (object instanceof ScrollTopEvent) {
            ScrollTopEvent scrollTopEvent = (ScrollTopEvent) object;
            if (scrollTopEvent.getType() == 1) {
                setListViewTop();
            }
        } else if (object instanceof ServiceCheckEvent) {
            ServiceCheckEvent checkEvent = (ServiceCheckEvent) object;
            if (null != checkEvent) {
                mContext.judgeServiceByType(0, 0, false, new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(ServiceConfigResponse response) {
                        if (null != response) {
                            // A VIP answer updates the cached user so later VIP checks pass, then
                            // reloads page 1.
                            if (response.getIsVip() == 1) {
                                UserBase member = BCApplication.getInstance().getCurrentUser();
                                if (null != member) {
                                    member.setIsVipUser(1);
                                }
                                refreshYuanFenData();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. The dialog appears only for the first
     * popular-user request after isInit was set, and a back press on it cancels that request.
     */
    @Override
    public void onResponeStart(String url) {
        if (!isAdded()) {
            return;
        }
        if ("/search/getCityPopularUser".equals(url) && isInit) {
            mContext.showLoadingDialog("");
            isInit = false;

            setOnBackCancelListener(url);
        }
    }

    @Override
    public void onLoading(String url, long total, long leng) {

    }

    private boolean isClicked = false;

    /**
     * Returns true for the first call and false for any call made before the reset runs. The reset
     * is posted 500 ms after each call, and the earliest of these clears the flag, so calls at 0
     * ms and 200 ms give true and false, and a call at 600 ms gives true again.
     */
    protected boolean checkClick() {

        boolean ret = isClicked;
        isClicked = true;
        if (delayRunable == null) {
            delayRunable = new Runnable() {
                @Override
                public void run() {
                    isClicked = false;
                }
            };
        }
        uiHandler.postDelayed(delayRunable, 500);
        return !ret;
    }

    /**
     * Dismisses the dialog and hides the footer for every URL before branching.
     */
    @Override
    public void onSuccess(String url, Object obj) {

        mContext.dismissLoadingDialog();
        if (footer_layout.getVisibility() == View.VISIBLE) {
            footer_layout.setVisibility(View.GONE);
        }
        if ("/search/getCityPopularUser".equals(url)) {

            // A null result counts as a failed load: the page is rolled back, both refresh states
            // end as failed, and the user gets a toast if the grid has items or the error view if
            // it has none.
            if (null == obj) {
                if (loadPageNum > 1) {
                    --loadPageNum;
                }
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);

                if (isHaveData()) {
                    ToastUtil.show(getString(R.string.str_network_b));
                } else {
                    recyclerView.setVisibility(android.view.View.GONE);
                    net_error.setVisibility(android.view.View.VISIBLE);
                }
                return;
            }

            if (obj instanceof GetYuanfenResponse) {
                GetYuanfenResponse yfresp = (GetYuanfenResponse) obj;
                // Page 1 ends the refresh and clears the adapter, so a refresh replaces the list;
                // later pages skip the clear.
                if (1 == loadPageNum) {
                    smartRefreshLayout.finishRefresh(true);
                    adapter.clearData();
                }

                List<UserBase> hots = yfresp.getHotDriverViewList();
                ArrayList<Yuanfen> listYufen = yfresp.getListYuanfen();

                if (null != listYufen && listYufen.size() > 0) {
                    // Publishes the page's user list to the application before the adapter
                    // receives the same items.
                    setRecallBackUser(listYufen);
                    adapter.setData(listYufen,hots);
                    adapter.notifyDataSetChanged();
                    if (recyclerView.getVisibility() == android.view.View.GONE) {
                        recyclerView.setVisibility(android.view.View.VISIBLE);
                    }
                    if (net_error.getVisibility() == android.view.View.VISIBLE) {
                        net_error.setVisibility(android.view.View.GONE);
                    }
                    smartRefreshLayout.finishLoadMore(true);
                } else {

                    // An empty page with items already shown means the end of the list, so
                    // load-more is switched to no-more-data. An empty first load rolls the page
                    // back and shows the error view instead.
                    if (isHaveData()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtil.show(mContext.getString(R.string.str_no_more));
                    } else {
                        if (loadPageNum > 1) {
                            --loadPageNum;
                        }
                        if (recyclerView.getVisibility() == android.view.View.VISIBLE) {
                            recyclerView.setVisibility(android.view.View.GONE);
                        }
                        if (net_error.getVisibility() == android.view.View.GONE) {
                            net_error.setVisibility(android.view.View.VISIBLE);
                        }


                    }
                }
                // Sends the response's hot reminder to other subscribers whenever one is present,
                // whether the page had items or not.
                HotRemind hotRemind = yfresp.getHotRemind();
                if (null != hotRemind) {
                    EventBusHelper.getInstance().post(new HotRemindEvent(hotRemind));
                }
            }
        }

        else if ("/setting/uploadMyInfo".equals(url)) {
            if (obj instanceof UploadMyInfoResponse) {
                LogUtil.info("上传资料成功");
                UploadMyInfoResponse response = (UploadMyInfoResponse) obj;
                // Shows the server message only when isSucceed is 0.
                if (response.getIsSucceed() == 0) {
                    ToastUtil.show(response.getMsg());
                }
                mContext.dismissLoadingDialog();
            }
        } else if ("/setting/checkPosition".equals(url)) {
            if (obj instanceof CheckIndexPositionResponse) {
                CheckIndexPositionResponse checkIndexPositionResponse = (CheckIndexPositionResponse) obj;
                Area area = checkIndexPositionResponse.getArea();
                if (area != null) {
                    boolean isLocationDialogShown = BCApplication.getInstance().isDialogShown();
                    if (!isLocationDialogShown) {
                        area.getProvinceId();
                        Area memberArea = getMemberArea();
                        if (memberArea != null) {
                            memberArea.getProvinceId();
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends only the refresh or load-more that is actually running. A failure on page 1 sets isInit
     * again, so the next attempt shows the loading dialog.
     */
    @Override
    public void onFailure(String url, Throwable t, int errno, String strMsg) {
        mContext.dismissLoadingDialog();
        if ("/search/getCityPopularUser".equals(url)) {
            footer_layout.setVisibility(android.view.View.GONE);
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh(false);
            }

            if (smartRefreshLayout.isLoading()) {

                smartRefreshLayout.finishLoadMore(false);
            }

            if (1 == loadPageNum) {

                isInit = true;

            }

            if (isHaveData()) {
                // Uses the server message when there is one, and the generic network string
                // otherwise.
                if(!StringUtil.isEmpty(strMsg)){
                    ToastUtil.show(strMsg);
                }else {
                    ToastUtil.show(getString(R.string.str_network_b));
                }
            } else {
                LogUtil.error("Test", "LOAD_ERROR");
                recyclerView.setVisibility(android.view.View.GONE);
                net_error.setVisibility(android.view.View.VISIBLE);

            }
            // Undoes the increment for a failed popular-user request, but never goes below 1.
            if (loadPageNum > 1) {
                --loadPageNum;
            }

        } else if ("/setting/uploadMyInfo".equals(url)) {
            LogUtil.info("上传资料失败");
        }
    }

    /**
     * A back press on the activity's loading dialog cancels the request for this URL that this
     * fragment registered.
     */
    private void setOnBackCancelListener(final String url) {
        LoadingDialog loading = mContext.getLoadingDialog();
        if (null != loading) {
            loading.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(DialogInterface dialog) {
                    ApiManager.getInstance().cancelRequest(YuanFenGridThreeFragment.this, url);
                }
            });
        }
    }

    /**
     * Keeps only entries whose user is non-null, so [A, null, entry with no user] gives [A]. An
     * exception from setRecommendList is swallowed and the list is still returned.
     */
    private List<UserBase> setRecallBackUser(List<Yuanfen> yuanfens) {
        List<UserBase> reCallBacks = new ArrayList<>();
        for (Yuanfen yuanfen : yuanfens) {
            if (yuanfen != null && yuanfen.getUserBase() != null) {
                reCallBacks.add(yuanfen.getUserBase());
            }
        }
        try {
            BCApplication.getInstance().setRecommendList(reCallBacks);
        } catch (Exception ignored) {
        }
        return reCallBacks;
    }

    /**
     * Updates only the stored tag highlight; tag views pick it up the next time they are bound.
     */
    public void onEventMainThread(CityPositionEvent event) {
        if (event != null) {
            lastPosition = event.position;
        }
    }

    /**
     * Types 17 and 18 both reload page 1; any other type is ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (null != event) {
            if (event.getType() == 18) {
                refreshYuanFenData();
            } else if(event.getType() == 17){
                refreshYuanFenData();
            }
        }
    }

    /**
     * Also receives the events this fragment posts itself. It re-arms the loading dialog and loads
     * the country from page 1. The strip highlight moves only when the position is not -1.
     */
    public void onEventMainThread(CharmRefreshEvent event) {
        if (event != null) {
            isInit = true;
            selectedPosition = event.position;
            defultCountryId = event.countryId;
            // Reset before getYuanFenData, which reads loadPageNum instead of taking a page
            // argument.
            loadPageNum = 1;
            getYuanFenData(defultCountryId);
            if (homeShowAllCityAdapter != null && selectedPosition != -1 && homeShowAllCityAdapter != null) {
                homeShowAllCityAdapter.selectedPosition(selectedPosition);
                homeShowAllCityAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Binds the upload-image widget to the activity, sets its visibility from the current user and
     * reply config, then calls getTimerTask on it.
     */
    private void showUpLoadUserImage() {
        userImage = (UploadUserImage) view.findViewById(ViewIds.popup_upload_image_view);
        userImage.setYybase(mContext);
        if (BCApplication.getInstance().getCurrentUser() != null) {
            ReplyCfg cfg = DateUtil.getReplyCfg();
            if (cfg != null && isHaveHead() == false
                    && cfg.getNoImgUploadVoice() == 1
                    && BCApplication.getInstance().getCurrentUser().getGender() == 1
                    && TextUtils.isEmpty(cfg.getVoiceUrl())) {
                userImage.setVisibility(View.GONE);
            } else {
                userImage.setVisibility(View.GONE);
            }
        } else {
            userImage.setVisibility(View.GONE);
        }
        userImage.getTimerTask();
    }


    // Default avatar images do not count as a head image
    private boolean isHaveHead() {
        BCApplication ap = BCApplication.getInstance();

        if (ap != null) {
            User member = ap.getCurrentUser();

            if (member != null) {
                // A user with no image counts as having none. An image URL ending in man122.png
                // gives false, and any other URL that matches none of the three names gives true.
                if (member.getImage() != null) {
                    String url = member.getImage().getImageUrl();
                    if (url.endsWith("girl122.png") || url.endsWith("man122.png") || url.contains("nohead1.png")) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Puts the area on the cached user before the upload is sent, so the local copy changes even
     * if the request later fails.
     */
    private void uploadMyInfo(Area area) {
        UploadMyInfoRequest request = new UploadMyInfoRequest();
        BCApplication ap = BCApplication.getInstance();
        if (ap != null) {
            User member = ap.getCurrentUser();
            if (member != null) {
                member.setArea(area);
            }
        }


        request.setArea(area);
        ApiManager.getInstance().uploadMyInfo(request, UploadMyInfoResponse.class, this);
    }
}
