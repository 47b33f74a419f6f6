/*
 * Membership purchase screen. It shows a rotating poster carousel, an optional scrolling strip
 * built from the cached config's pay shuffle list, and a list of service plans loaded from
 * /pay/getServiceConfig. onCreate builds the fixed parts and sends the request; onSuccess binds
 * the plans, keeps the selected plan in priceConfig and wires up the buy button. The buy button
 * and any poster with clickFlag 1 both go through submitBuyPay, which checkClick's 500 ms lock
 * guards and which opens the second-level purchase page. The back icon and back press show an
 * intercept dialog instead of closing, and any RefreshEvent from the event bus finishes the
 * screen.
 */
package com.torvenix.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.event.agent.AnalyticsAgent;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.PosterInfo;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.modelBean.requestValue.ServiceConfigRequest;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.RefreshEvent;
import com.torvenix.third.fackbook.FaceBookEventUtil;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.BuyPosterViewPagerAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.RollBuyServiceView;
import com.torvenix.widget.dialog.InterceptHintDialog;
import com.torvenix.widget.viewflow.BuyVipMealLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 优质会员页面
 */
public class BuyProductVipActivity extends BCBaseActivity implements ApiCallback, View.OnClickListener {
    private ImageView iv_user_space_back;
    private TextView iv_user_space_content;
    private BuyVipMealLayout ll_vip_meal_layout;
    private LinearLayout ll_service_pay_roll;
    private UltraViewPager loopScrollViewPager;
    /**
     * Auto-scroll interval in milliseconds for the carousel; it is used only when there is more
     * than one poster.
     */
    private int ROLL_TIME = 4000;
    /**
     * Runs the delayed reset that checkClick posts.
     */
    public Handler uiHandler = new Handler();
    /**
     * Read from the intent with -1 as the default and passed unchanged to jumpBuySecondLevelPage.
     */
    private int renewFlag;//续费升级状态
    /**
     * Logged as the analytics label on entry and passed unchanged to the purchase page.
     */
    private String fromSrc;//进入页面来源标识
    /**
     * Set only after a successful load with a non-empty plan list; until then
     * getCurrentRecommendConfig returns null.
     */
    private List<ServiceConfig> serviceConfigList;
    /**
     * Plan that the buy button submits: the first plan after loading, then whichever plan the user
     * last tapped.
     */
    private ServiceConfig priceConfig;
    /**
     * Chooses the poster order; it defaults to -1 when the intent has no extra, and -1 falls into
     * the last branch.
     */
    private int selectPageTag = 0;
    private RollBuyServiceView rollView;
    /**
     * Last plan returned by getCurrentRecommendConfig.
     */
    private ServiceConfig currentConfig;
    private Button buy_vip_button;
    /**
     * True for 500 ms after a purchase attempt; see checkClick.
     */
    private boolean isClicked = false;//防连续快速点击

    private void closeActivty() {
        // onClickOk is empty, so OK leaves the user on this page; only the cancel choice finishes
        // the activity.
        InterceptHintDialog t1 = InterceptHintDialog.newInstance();
        t1.setOnHintClickListener(new InterceptHintDialog.OnHintClickListener() {
            @Override
            public void onClickOk() {
            }

            @Override
            public void onClickCancal() {
                finish();
            }
        });
        t1.show(getSupportFragmentManager(),"interceptHintDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsInitViewShowMenu(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_service_layout);
        buy_vip_button = findViewById(ViewIds.buy_vip_button);
        iv_user_space_back = (ImageView) findViewById(ViewIds.iv_user_space_back);
        iv_user_space_content = (TextView) findViewById(ViewIds.iv_user_space_content);

        // Registered here and unregistered in onDestroy; while registered, onEventMainThread can
        // close the page.
        EventBusHelper.getInstance().register(this);

        iv_user_space_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivty();
            }
        });

        iv_user_space_content.setText(getString(R.string.mine_membership) + "");

        renewFlag = getIntent().getIntExtra("renewFlag", -1);
        fromSrc = getIntent().getStringExtra("fromSrc");
        selectPageTag = getIntent().getIntExtra("selectPageTag", -1);
        // Logs that the page was opened, with fromSrc as the label.
        AnalyticsAgent.onEventWithLabel(mContext,"payPageIntercept",fromSrc);

        FaceBookEventUtil.getInstance().logPayment_dialogEvent();
        //轮播布局
        loopScrollViewPager = (UltraViewPager) findViewById(ViewIds.vp_svip_service_auto_loop);
        loopScrollViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Each tag gives the same five posters, rotated to start at a different one: 0 starts at
        // poster_vip_2, 1 at poster_vip_3 and 2 at poster_vip_4. Any other value, including the -1
        // default, uses the same order as 0.
        if(selectPageTag == 0){
            List<PosterInfo> posterViewList = new ArrayList<>();
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_2");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_5");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_3");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_4");
            PosterInfo posterInfo7 = new PosterInfo();
            posterInfo7.setImageUrl("poster_vip_1");
            posterViewList.add(posterInfo3);
            posterViewList.add(posterInfo4);
            posterViewList.add(posterInfo5);
            posterViewList.add(posterInfo6);
            posterViewList.add(posterInfo7);
            setPosterListView(posterViewList);
        }else if(selectPageTag == 1){
            List<PosterInfo> posterViewList = new ArrayList<>();
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_3");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_4");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_1");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_2");
            PosterInfo posterInfo7 = new PosterInfo();
            posterInfo7.setImageUrl("poster_vip_5");
            posterViewList.add(posterInfo3);
            posterViewList.add(posterInfo4);
            posterViewList.add(posterInfo5);
            posterViewList.add(posterInfo6);
            posterViewList.add(posterInfo7);
            setPosterListView(posterViewList);
        }else if(selectPageTag == 2){
            List<PosterInfo> posterViewList = new ArrayList<>();
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_4");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_1");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_2");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_5");
            PosterInfo posterInfo7 = new PosterInfo();
            posterInfo7.setImageUrl("poster_vip_3");
            posterViewList.add(posterInfo3);
            posterViewList.add(posterInfo4);
            posterViewList.add(posterInfo5);
            posterViewList.add(posterInfo6);
            posterViewList.add(posterInfo7);
            setPosterListView(posterViewList);
        }else{
            List<PosterInfo> posterViewList = new ArrayList<>();
            PosterInfo posterInfo3  = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_2");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_5");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_3");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_4");
            PosterInfo posterInfo7 = new PosterInfo();
            posterInfo7.setImageUrl("poster_vip_1");
            posterViewList.add(posterInfo3);
            posterViewList.add(posterInfo4);
            posterViewList.add(posterInfo5);
            posterViewList.add(posterInfo6);
            posterViewList.add(posterInfo7);
            setPosterListView(posterViewList);
        }

        ll_service_pay_roll = (LinearLayout) findViewById(ViewIds.ll_svip_service_roll);

        //轮播
        GetConfigInfoResponse configInfoResponse = BCApplication.getInstance().getConfigInfoResponse();
        // The strip is touched only when the config response and its other-config block both
        // exist; otherwise its visibility stays as the layout set it.
        if(configInfoResponse != null && configInfoResponse.getOtherCfg() != null){
            List<String> payShuffList = configInfoResponse.getPayShuffList();
            // A missing or empty list hides the strip; a non-empty list shows it and hands the
            // list to the roll view.
            if(payShuffList == null || payShuffList.size() == 0){
                if(ll_service_pay_roll != null){
                    ll_service_pay_roll.setVisibility(View.GONE);
                };
            }else{
                if(ll_service_pay_roll != null){
                    ll_service_pay_roll.setVisibility(View.VISIBLE);
                };
                try {
                    // rollView is null the first time, so the else branch creates it; if adding it
                    // throws, the stack trace is printed and setData is still called.
                    if(rollView != null){
                        ll_service_pay_roll.addView(rollView);
                    }else{
                        rollView = new RollBuyServiceView(this);
                        ll_service_pay_roll.addView(rollView);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                rollView.setData(payShuffList);
            }
        }
        //会员
        ll_vip_meal_layout = (BuyVipMealLayout) findViewById(ViewIds.ll_vip_meal_layout);

        //选择套餐
        ServiceConfigRequest request = new ServiceConfigRequest(1);
        // Asks for the plan configuration with argument 1; the result comes back through this
        // activity's onResponeStart, onSuccess and onFailure.
        ApiManager.getInstance().getServiceConfig(request, ServiceConfigResponse.class, this);
    }

    private void setPosterListView(List<PosterInfo> posterViewList){
        // An empty or null list hides the carousel instead of setting an adapter.
        if(posterViewList == null || posterViewList.size() == 0){
            if(loopScrollViewPager != null){
                loopScrollViewPager.setVisibility(View.GONE);
            }

        }else{
            BuyPosterViewPagerAdapter loopScrollViewPagerAdapter = new BuyPosterViewPagerAdapter(BuyProductVipActivity.this, posterViewList);
            loopScrollViewPagerAdapter.setPosterItemClickListener(new BuyPosterViewPagerAdapter.PosterItemClickListener() {
                @Override
                public void onItemClick(PosterInfo posterInfo) {
                    // Only posters whose clickFlag is 1 start a purchase, and they use the
                    // recommended plan, not the plan selected in the meal list.
                    if(posterInfo != null){
                        if(posterInfo.getClickFlag() == 1){
                            submitBuyPay(getCurrentRecommendConfig());
                        }
                    }
                }
            });
            loopScrollViewPager.setAdapter(loopScrollViewPagerAdapter);
            //内置indicator初始化
            loopScrollViewPager.initIndicator();
            //设置indicator样式
            loopScrollViewPager.getIndicator()
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(getResources().getColor(R.color.color_D8D9FF))
                    .setNormalColor(0xFFCCCCCC)
                    .setMargin(0, 0, 2, 20)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            //设置indicator位置
            loopScrollViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            //加载indicator
            loopScrollViewPager.getIndicator().build();
            // With two or more posters the pager loops and moves every ROLL_TIME ms; with one
            // poster auto-scroll is turned off.
            if (posterViewList.size() > 1){
                loopScrollViewPager.setInfiniteLoop(true);
                loopScrollViewPager.setAutoScroll(ROLL_TIME);
            } else {
                loopScrollViewPager.disableAutoScroll();
            }
            if (loopScrollViewPager != null) {
                loopScrollViewPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(uiHandler != null){
            uiHandler = null;
        }

        // Pairs with the register call in onCreate.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back press uses the same intercept dialog as the back icon instead of finishing at once.
        closeActivty();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void submitBuyPay(ServiceConfig priceConfig) {
        // checkClick runs first, so it starts its 500 ms lock even when the plan is null. The
        // intent values and the last argument "1" are passed through unchanged.
        if(checkClick() && priceConfig != null){
            LogUtil.log("Test","svip-进入二级页面:"+priceConfig.getAmountDouble());
            jumpBuySecondLevelPage(renewFlag, fromSrc, priceConfig,"1");
        }
    }

    private void setUiCenterLayout(List<ServiceConfig> serviceConfigList){
        if(serviceConfigList != null){
            // With one, two or three plans the meal layout is centered horizontally at full width
            // and wrapped height; with four or more it keeps its existing layout params.
            if(serviceConfigList.size() < 4){//显示3项或者2项或者1项
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParam.gravity  = Gravity.CENTER_HORIZONTAL;
                ll_vip_meal_layout.setLayoutParams(layoutParam);
            }
        }

    }

    @Override
    public void onSuccess(String url, Object result) {
        // The loading dialog is dismissed for any URL before the code checks which request
        // finished.
        dismissLoadingDialog();
        if("/pay/getServiceConfig".equals(url)){
            if(result != null && result instanceof ServiceConfigResponse){
                ServiceConfigResponse response = (ServiceConfigResponse) result;
                if(response != null){
                    int isSucceed = response.getIsSucceed();
                    // isSucceed 1 binds the plans; any other value shows the server's message in a
                    // toast.
                    if (isSucceed == 1) {
                        final List<ServiceConfig> configs = response.getConfigViews();
                        if(configs != null && configs.size() != 0){
                            // The first plan is the default selection until the user taps another.
                            priceConfig = configs.get(0);
                            //数据配置
                            ll_vip_meal_layout.bindMeals(this, configs);
                            //UI对齐处理
                            setUiCenterLayout(configs);
                            ll_vip_meal_layout.setOnSvipItemClickListener(new BuyVipMealLayout.OnMealClickListener() {
                                @Override
                                public void onItemClick(ServiceConfig config, View view, int index) {
                                    if(config != null){
                                        // A tap stores the plan in priceConfig, marks its index as
                                        // selected and binds the whole list again so the highlight
                                        // moves.
                                        priceConfig = config;
                                        ll_vip_meal_layout.setSelectedIndex(index);
                                        ll_vip_meal_layout.bindMeals(BuyProductVipActivity.this,configs);
                                    }
                                }
                            });
                            // Kept for getCurrentRecommendConfig, which poster clicks use.
                            serviceConfigList = configs;
                            // The button is shown and wired only after a non-empty plan list
                            // arrives; it submits whatever priceConfig holds at the moment of the
                            // click.
                            if(buy_vip_button != null){
                                buy_vip_button.setVisibility(View.VISIBLE);
                                buy_vip_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        submitBuyPay(priceConfig);
                                    }
                                });
                            }
                        }else{
                            // An empty plan list hides the meal layout, and the buy button is left
                            // in its initial state.
                            if(ll_vip_meal_layout != null){
                                ll_vip_meal_layout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        ToastUtil.show(response.getMsg());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String url, Throwable throwable, int errorNo, String errorMsg) {
        dismissLoadingDialog();
        // The error text is shown only when it is not empty.
        if(!StringUtil.isEmpty(errorMsg)){
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void onResponeStart(String url) {
        // Without braces the if covers only showLoadingDialog; the back-cancel listener below is
        // set on any existing loading dialog for every URL.
        if("/pay/getServiceConfig".equals(url))
        showLoadingDialog("");
        LoadingDialog loadingDialog = getLoadingDialog();
        if(loadingDialog != null){
            loadingDialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(DialogInterface dialog) {
                    // Pressing back while the loading dialog is open calls cancelAll2 on the API
                    // manager.
                    ApiManager.getInstance().cancelAll2();
                }
            });
        }
    }

    @Override
    public void onLoading(String url, long total, long current) {

    }

    /**
     * 获取选取推荐ITEM的VIP对象
     */
    private ServiceConfig getCurrentRecommendConfig(){
        // Returns null before any plans have loaded, so a poster click at that point submits
        // nothing.
        if(serviceConfigList == null || serviceConfigList.size() == 0){
            return null;
        }
        // Example: plans with isRecommend values 0, 1, 0 give index 1; if none is 1, index 0 is
        // used and the first plan is returned.
        int recommendIndex = getRecommendIndex(serviceConfigList);
        currentConfig = serviceConfigList.get(recommendIndex);
        return currentConfig;
    }

    /**
     * 获取推荐项下标
     */
    private int getRecommendIndex(List<ServiceConfig> serviceConfigList) {
        if(serviceConfigList == null || serviceConfigList.size() <= 0){
            return 0;
        }
        for(int i =0;i<serviceConfigList.size();i++){
            // Logs each index that is checked, up to and including the recommended one.
            LogUtil.log("Test", "index:"+i);
            ServiceConfig config = serviceConfigList.get(i);
            if(config.getIsRecommend() == 1){//推荐项
                return i;
            }
        }
        return 0;
    }

    /**
     * 防连续快速点击
     */
    protected boolean checkClick() {
        // The first call reads false, sets the flag and returns true; another call within 500 ms
        // reads true and returns false. Every call posts its own reset, so the flag clears 500 ms
        // after the earliest pending call.
        boolean result = isClicked;
        isClicked = true;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClicked = false;
            }
        }, 500);
        return !result;
    }

    /**
     * 收到事件后关闭页面
     */
    public void onEventMainThread(RefreshEvent refreshEvent){
        // A null event is ignored; any non-null RefreshEvent closes the page, whatever it
        // contains.
        if(refreshEvent == null){
            return;
        }

        finish();

    }

}
