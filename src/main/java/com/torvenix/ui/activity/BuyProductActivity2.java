/*
 * Shows a membership purchase screen. It builds a poster carousel whose order depends on the
 * "selectPageTag" extra, an optional scrolling ticker from cached app config, and plan tiles
 * loaded from the server. Tapping a plan, the button, or a poster whose click flag is 1 asks the
 * server to create an order. The reply's product and order ids launch the Google Play purchase or
 * subscription flow through IabHelper, which onCreate sets up. A finished purchase goes back to
 * the server for checking with the stored order id, and on success a RefreshEvent is posted and
 * the item consumed. All network replies arrive in onSuccess/onFailure, dispatched on the request
 * path, and fields such as currentConfig, purchaseId, publicOrderId, isSubscribe and
 * isCloseActivity carry state between these asynchronous steps.
 */
package com.torvenix.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.event.agent.AnalyticsAgent;
import com.base.util.ToastUtil;
import com.base.util.LogUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.PosterInfo;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.modelBean.requestValue.CardPayOrderRequest;
import com.torvenix.modelBean.requestValue.GoogleCallbackRequest;
import com.torvenix.modelBean.requestValue.GoogleOrderRequest;
import com.torvenix.modelBean.requestValue.PaySecondLevelRequest;
import com.torvenix.modelBean.requestValue.ServiceConfigRequest;
import com.torvenix.modelBean.response.CardBuPayOrderResponse;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.GoogleCallbackResponse;
import com.torvenix.modelBean.response.GoogleOrderResponse;
import com.torvenix.modelBean.response.PaySecondLevelResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.event.RefreshEvent;
import com.torvenix.third.fackbook.FaceBookEventUtil;
import com.torvenix.third.googleplay.IabHelper;
import com.torvenix.third.googleplay.IabResult;
import com.torvenix.third.googleplay.Inventory;
import com.torvenix.third.googleplay.Purchase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.BuyPosterViewPagerAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.RollBuyServiceView;
import com.torvenix.widget.dialog.InterceptHintDialog;
import com.torvenix.widget.viewflow.BuyVipMealLayout2;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员购买页
 */
public class BuyProductActivity2 extends BCBaseActivity implements ApiCallback, View.OnClickListener {

    /**
     * Purchase button; once plans load it is hidden but still wired to buy with priceConfig.
     */
    private Button buy_vip_button;

    /**
     * Carousel auto-scroll interval in milliseconds: 1000 * 4 = 4000, so each poster shows for
     * four seconds.
     */
    private int ROLL_TIME = 1000 * 4;
    private int renewFlag;
    /**
     * Picks the poster order. Values 0, 1 and 2 give different rotations, and anything else,
     * including the -1 default, uses the same order as 0.
     */
    private int selectPageTag;
    private String fromSrc;
    public int selectPosition = -1;

    /**
     * Discount from the paySelect reply. It stays 0 until that reply arrives and is only
     * subtracted when the plan amount is at least 390 (see setPayModeState).
     */
    private double redWrapPrice = 0;
    /**
     * Amount after any discount, clamped to at least 0 by setPayModeState. It is the amount handed
     * to the wallet app in startDokyWallet.
     */
    private double totalPrice = 0;

    private ImageView iv_user_space_back;
    private TextView iv_user_space_content;

    private UltraViewPager loopScrollViewPager;
    private RollBuyServiceView rollView;
    private LinearLayout ll_service_pay_roll;

    private BuyVipMealLayout2 ll_vip_meal_layout;

    // 当前配置档位
    private ServiceConfig currentConfig;
    /**
     * First entry of the loaded plan list, used by the buy button. currentConfig instead follows
     * the recommended or tapped plan.
     */
    private ServiceConfig priceConfig;
    // 配置档位列表
    private List<ServiceConfig> serviceConfigList;
    // 是否是订阅
    private int isSubscribe;

    /**
     * Used by checkClick to clear the click guard after 500 ms; set to null in onDestroy.
     */
    public Handler uiHandler = new Handler();
    /**
     * Debounce flag: true for 500 ms after a purchase tap has been let through.
     */
    private boolean isClicked = false;

    /**
     * google pay
     */
    private IabHelper mHelper;
    /**
     * Request code passed to both IabHelper launch methods and matched again in onActivityResult.
     */
    static final int RC_REQUEST = 1001;


    /**
     * Becomes true only when billing setup reports success.
     */
    boolean iap_is_ok = false;

    /**
     * Product id being bought. submitBuyPay sets it from the chosen plan and the
     * createGooglePayOrder reply overwrites it. The inventory listener also looks the product up
     * by this id.
     */
    private String purchaseId = "tryst_vip_1month";

    //订单id这个是公用id
    private String publicOrderId = "";

    /**
     * Purchase currently being verified with the server, kept so it can be consumed once
     * checkGooglePayOrder reports success.
     */
    private Purchase purchaseInventory;

    /**
     * True after a fresh purchase and false when re-checking an item found in the inventory. Only
     * when true does a server check reply clear publicOrderId and show the exit dialog.
     */
    private boolean isCloseActivity = false;

    /**
     * Wires the views, registers for events and reads the intent extras, then builds the carousel
     * and ticker. It then requests the plan list asynchronously and starts billing setup. The plan
     * tiles are filled later, when the getServiceConfig reply reaches onSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsInitViewShowMenu(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_service_layout2);

        buy_vip_button = (Button) findViewById(R.id.buy_vip_button);
        iv_user_space_back = (ImageView) findViewById(R.id.iv_user_space_back);
        iv_user_space_content = (TextView) findViewById(R.id.iv_user_space_content);

        // Lets onEventMainThread(RefreshEvent) close this screen; onDestroy unregisters it.
        EventBusHelper.getInstance().register(this);

        iv_user_space_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow does not finish directly. It opens the intercept dialog, and only
                // that dialog's cancel choice finishes the activity.
                closeActivty();
            }
        });
        iv_user_space_content.setText("" + getString(R.string.mine_membership));

        renewFlag = getIntent().getIntExtra("renewFlag", -1);
        fromSrc = getIntent().getStringExtra("fromSrc");
        selectPageTag = getIntent().getIntExtra("selectPageTag", -1);
        // Records the page opening with the source taken from the "fromSrc" extra.
        AnalyticsAgent.onEvent(mContext, "payPageIntercept", fromSrc);
        FaceBookEventUtil.getInstance().logPayment_dialogEvent();

        loopScrollViewPager = (UltraViewPager) findViewById(R.id.vp_svip_service_auto_loop);

        loopScrollViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Each branch builds the same five poster names in a different rotation. For example, tag
        // 1 starts at poster_vip_3 and wraps round to poster_vip_5.
        if (selectPageTag == 0) {
            PosterInfo posterInfo2 = new PosterInfo();
            posterInfo2.setImageUrl("poster_vip_2");
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_5");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_3");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_4");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_1");
            List<PosterInfo> list = new ArrayList<>();
            list.add(posterInfo2);
            list.add(posterInfo3);
            list.add(posterInfo4);
            list.add(posterInfo5);
            list.add(posterInfo6);
            setPosterListView(list);
        } else if (selectPageTag == 1) {
            PosterInfo posterInfo2 = new PosterInfo();
            posterInfo2.setImageUrl("poster_vip_3");
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_4");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_1");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_2");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_5");
            List<PosterInfo> list = new ArrayList<>();
            list.add(posterInfo2);
            list.add(posterInfo3);
            list.add(posterInfo4);
            list.add(posterInfo5);
            list.add(posterInfo6);
            setPosterListView(list);
        } else if (selectPageTag == 2) {
            PosterInfo posterInfo2 = new PosterInfo();
            posterInfo2.setImageUrl("poster_vip_4");
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_1");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_2");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_5");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_3");
            List<PosterInfo> list = new ArrayList<>();
            list.add(posterInfo2);
            list.add(posterInfo3);
            list.add(posterInfo4);
            list.add(posterInfo5);
            list.add(posterInfo6);
            setPosterListView(list);
        } else {
            PosterInfo posterInfo2 = new PosterInfo();
            posterInfo2.setImageUrl("poster_vip_2");
            PosterInfo posterInfo3 = new PosterInfo();
            posterInfo3.setImageUrl("poster_vip_5");
            PosterInfo posterInfo4 = new PosterInfo();
            posterInfo4.setImageUrl("poster_vip_3");
            PosterInfo posterInfo5 = new PosterInfo();
            posterInfo5.setImageUrl("poster_vip_4");
            PosterInfo posterInfo6 = new PosterInfo();
            posterInfo6.setImageUrl("poster_vip_1");
            List<PosterInfo> list = new ArrayList<>();
            list.add(posterInfo2);
            list.add(posterInfo3);
            list.add(posterInfo4);
            list.add(posterInfo5);
            list.add(posterInfo6);
            setPosterListView(list);
        }

        ////////////////////////////////////////////////////////////////////
        ll_service_pay_roll = (LinearLayout) findViewById(R.id.ll_svip_service_roll);
        // The ticker is shown only when the cached config has an other-config section and a
        // non-empty shuffle list. With no cached config the container keeps its layout visibility.
        GetConfigInfoResponse configInfoResponse = BCApplication.getInstance().getConfigInfoResponse();
        if (configInfoResponse != null && configInfoResponse.getOtherCfg() != null) {
            List<String> payShuffList = configInfoResponse.getPayShuffList();
            if (payShuffList != null && payShuffList.size() != 0) {
                ll_service_pay_roll.setVisibility(View.VISIBLE);
                try {
                    // On a freshly created activity rollView is still null, so the else branch
                    // builds the view.
                    if (rollView != null) {
                        ll_service_pay_roll.addView(rollView);
                    } else {
                        rollView = new RollBuyServiceView(this);
                        ll_service_pay_roll.addView(rollView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                rollView.setRollData(payShuffList);
            } else {
                ll_service_pay_roll.setVisibility(View.GONE);
            }
        }

        ll_vip_meal_layout = (BuyVipMealLayout2) findViewById(R.id.ll_vip_meal_layout);

        // Asks for the plan list with argument 1. The reply is handled under
        // "/pay/getServiceConfig" in onSuccess and shows a loading dialog while pending.
        ServiceConfigRequest request = new ServiceConfigRequest(1);
        ApiManager.getInstance().getServiceConfig(request, ServiceConfigResponse.class, this);

        // Billing setup is asynchronous. toBuyGooglepay calls into mHelper, which is created here.
        initGooglePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler = null;
        }
        // Matches the register call in onCreate.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * 获取二级配置信息
     */
    private void getSecondLevelConfig() {
        // With no plan chosen yet this returns without sending a request. A sent request's reply
        // sets redWrapPrice and recomputes totalPrice.
        if (currentConfig == null) return;
        PaySecondLevelRequest request = new PaySecondLevelRequest(currentConfig.getServiceId());
        ApiManager.getInstance().paySelect(request, PaySecondLevelResponse.class, this);
    }

    private void payOrderDoky(String serviceId, int payType) {
        // Its reply is handled under "/pay/submitDokyPay" in onSuccess, which opens a web page or
        // the wallet app.
        CardPayOrderRequest request = new CardPayOrderRequest(serviceId, payType);
        ApiManager.getInstance().submitDokyPay(request, CardBuPayOrderResponse.class, this);
    }

    private void payOrderGoogle(String productId) {
        // The server creates an order for this product. Its reply carries the product id and order
        // id that launch the billing flow.
        GoogleOrderRequest request = new GoogleOrderRequest(productId);
        ApiManager.getInstance().createGooglePayOrder(request, GoogleOrderResponse.class, this);
    }

    /**
     * Returns the index of the first plan with isRecommend 1, else 0. For example, flags [0,1,1]
     * give 1, [0,0] give 0, and a null list gives 0.
     */
    private int getRecommendIndex(List<ServiceConfig> list) {
        int index = 0;
        if (list == null) return index;
        for (int i = 0; i < list.size(); i++) {
            LogUtil.logTag("Test", "index:" + i);
            if (list.get(i).getIsRecommend() == 1) {
                return i;
            }
        }
        return index;
    }

    private ServiceConfig getCurrentRecommendConfig() {
        // Returns null when there are no plans; otherwise it also stores the recommended plan in
        // currentConfig, which submitBuyPay reads.
        if (serviceConfigList == null || serviceConfigList.size() == 0) return null;
        int currentIndex = getRecommendIndex(serviceConfigList);
        currentConfig = serviceConfigList.get(currentIndex);
        return currentConfig;
    }

    private void setUiCenterLayout(List<ServiceConfig> serviceConfigList) {
        // With fewer than four plans the layout becomes full width (-1) and wrap-content height
        // (-2), centred horizontally. With four or more, the XML parameters are kept.
        if (serviceConfigList.size() < 4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            ll_vip_meal_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置派发的图片
     *
     * @param list
     */
    private void setPosterListView(List<PosterInfo> list) {
        // An empty or null list hides the carousel entirely.
        if (list == null || list.size() == 0) {
            loopScrollViewPager.setVisibility(View.GONE);
        } else {
            BuyPosterViewPagerAdapter adapter = new BuyPosterViewPagerAdapter(this, list);
            adapter.setPosterItemClickListener(new BuyPosterViewPagerAdapter.PosterItemClickListener() {
                @Override
                public void onItemClick(PosterInfo mPosterInfo) {
                    // Only posters with click flag 1 start a purchase, and they always use the
                    // recommended plan rather than a tapped one.
                    if (mPosterInfo != null) {
                        if (mPosterInfo.getClickFlag() == 1) {
                            submitBuyPay(getCurrentRecommendConfig());
                        }
                    }
                }
            });
            loopScrollViewPager.setAdapter(adapter);
            loopScrollViewPager.initIndicator();
            // The indicator dot radius of 3 dp is converted to pixels for the current screen
            // density.
            loopScrollViewPager.getIndicator()
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    // 选中时的颜色
                    .setFocusColor(getResources().getColor(R.color.color_D8D9FF))
                    // 未选中时的颜色
                    .setNormalColor(Color.LTGRAY)
                    .setMargin(0, 0, 2, 20)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            loopScrollViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Called after the setters so the indicator is built with the configured colours,
            // margins and gravity.
            loopScrollViewPager.getIndicator().build();

            // Looping and auto-scroll run only with more than one poster; a single poster stays
            // still.
            if (list.size() > 1) {
                loopScrollViewPager.setInfiniteLoop(true);
                loopScrollViewPager.setAutoScroll(ROLL_TIME);
            } else {
                loopScrollViewPager.disableAutoScroll();
            }
            loopScrollViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a non-null currentConfig. For example, amount 499 with a discount of 50 gives 449.
     * Amount 300 with the same discount stays 300 because it is below 390. Amount 390 with a
     * discount of 500 gives -110, which is clamped to 0.
     */
    private void setPayModeState() {
        if (redWrapPrice > 0) {
            if (currentConfig.getAmountDouble() >= 390) {
                //如果大于等于390，此时红包可使用
                totalPrice = currentConfig.getAmountDouble() - redWrapPrice;
            } else {
                //小于390，此时红包不可用
                totalPrice = currentConfig.getAmountDouble();
            }
        } else {
            totalPrice = currentConfig.getAmountDouble();
        }
        if (totalPrice < 0) {
            totalPrice = 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * The first tap returns true and blocks further taps for 500 ms. For example, taps at 0 and
     * 300 ms let only the first through, and a tap at 600 ms passes again.
     */
    protected boolean checkClick() {
        boolean clicked = isClicked;
        isClicked = true;
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                isClicked = false;
            }
        }, 500);
        return !clicked;
    }


    private void submitBuyPay(ServiceConfig config) {
        // The debounce runs before the null check, so even a null config starts the 500 ms block.
        // The order itself is built from currentConfig, not from the argument.
        if (checkClick()) {
            if (config == null) return;
            submitBuyPay();
        }
    }


    @Override
    public void onFailure(String requestUrl, Throwable error, int responseCode, String msg) {
        // The server message is shown only when non-empty. A failed paySelect still recomputes
        // totalPrice with whatever redWrapPrice already holds.
        dismissLoadingDialog();
        if (!StringUtil.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
        if ("/pay/paySelect".equals(requestUrl)) {
            setPayModeState();
        }

    }

    @Override
    public void onLoading(String requestUrl, long count, long current) {

    }

    @Override
    public void onResponeStart(String requestUrl) {
        // Only these three request paths show the loading dialog. The back-cancel listener below
        // goes on whichever loading dialog exists, and pressing back while it shows cancels all
        // pending requests.
        if ("/pay/getServiceConfig".equals(requestUrl)) {
            showLoadingDialog("");
        } else if ("/pay/createGooglePayOrder".equals(requestUrl)) {
            showLoadingDialog("");
        } else if ("/pay/submitDokyPay".equals(requestUrl)) {
            showLoadingDialog("");
        }

        LoadingDialog dialog = getLoadingDialog();
        if (dialog != null) {
            dialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {

                @Override
                public void onBackCancel(DialogInterface mDialog) {
                    ApiManager.getInstance().cancelAll2();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String requestUrl, Object jsonString) {
        // Replies are dispatched on the request path. Each branch checks the response type first,
        // so an unexpected object type is ignored.
        dismissLoadingDialog();
        if ("/pay/getServiceConfig".equals(requestUrl)) {
            // 拿到档位数据
            if (jsonString != null && jsonString instanceof ServiceConfigResponse) {
                ServiceConfigResponse configResponse = (ServiceConfigResponse) jsonString;
                if (configResponse != null) {
                    if (configResponse.getIsSucceed() == 1) {
                        List<ServiceConfig> configViews = configResponse.getConfigViews();
                        if (configViews != null && configViews.size() != 0) {
                            // Runs before serviceConfigList is set below, so it only sends a
                            // request if currentConfig was already chosen.
                            getSecondLevelConfig();
                            priceConfig = configViews.get(0);
                            // A tapped tile becomes currentConfig before ordering, so the order,
                            // the subscription flag and the later analytics all use that tile.
                            ll_vip_meal_layout.bindMeals(this, configViews);
                            setUiCenterLayout(configViews);
                            ll_vip_meal_layout.setOnSvipItemClickListener(new BuyVipMealLayout2.OnMealClickListener2() {
                                @Override
                                public void onItemClick(ServiceConfig option) {
                                    if (option != null) {
                                        currentConfig = option;
                                        submitBuyPay(option);
                                    }
                                }
                            });
                            // Stored for getCurrentRecommendConfig, which poster clicks use.
                            serviceConfigList = configViews;

                            buy_vip_button.setVisibility(View.GONE);
                            buy_vip_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitBuyPay(priceConfig);
                                }
                            });
                        } else {
                            ll_vip_meal_layout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show(configResponse.getMsg());
                    }
                }
            }
        } else if ("/pay/paySelect".equals(requestUrl)) {
            if (jsonString instanceof PaySecondLevelResponse) {
                PaySecondLevelResponse secondLevelResponse = (PaySecondLevelResponse) jsonString;
                if (secondLevelResponse != null) {
                    // A failed flag leaves redWrapPrice unchanged, but totalPrice is recomputed
                    // either way.
                    if (secondLevelResponse.getIsSucceed() == 1) {
                        redWrapPrice = secondLevelResponse.getRedWrapCutPrice();
                    }
                    setPayModeState();
                }
            }
        } else if ("/pay/createGooglePayOrder".equals(requestUrl)) {
            if (jsonString instanceof GoogleOrderResponse) {
                GoogleOrderResponse googleOrderResponse = (GoogleOrderResponse) jsonString;
                if (googleOrderResponse != null) {
                    int isSucceed = googleOrderResponse.getIsSucceed();
                    String msg = googleOrderResponse.getMsg();
                    if (isSucceed == 1) {
                        // The server's product id replaces the local one, and an empty id means no
                        // billing flow starts. publicOrderId is kept for the later server check.
                        purchaseId = googleOrderResponse.getProductId();
                        publicOrderId = googleOrderResponse.getOrderId();
                        if (!StringUtil.isEmpty(purchaseId)) {
                            toBuyGooglepay(purchaseId, publicOrderId);
                            if (isSubscribe == 1) {
                                FaceBookEventUtil.getInstance().logSubscribe_orderEvent(purchaseId);
                            } else {
                                FaceBookEventUtil.getInstance().logPurchase_orderEvent(purchaseId);
                            }
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }
        } else if ("/pay/submitDokyPay".equals(requestUrl)) {
            if (jsonString instanceof CardBuPayOrderResponse) {
                CardBuPayOrderResponse cardBuPayOrderResponse = (CardBuPayOrderResponse) jsonString;
                if (cardBuPayOrderResponse != null) {
                    int isSucceed = cardBuPayOrderResponse.getIsSucceed();
                    String msg = cardBuPayOrderResponse.getMsg();
                    if (isSucceed == 1) {
                        if (isSubscribe == 1) {
                            FaceBookEventUtil.getInstance().logDokySubscribe_orderEvent(purchaseId);
                        } else {
                            FaceBookEventUtil.getInstance().logDokyPurchase_orderEvent(purchaseId);
                        }
                        // openType 1 opens the pay URL in a web view. Type 2 prefers the wallet
                        // app when installed and otherwise falls back to the web view. Any other
                        // value does nothing.
                        int type = cardBuPayOrderResponse.getOpenType();
                        if (type == 1) {
                            startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());
                        } else if (type == 2) {
                            if (hasDokyWallet() == 1) {
                                startDokyWallet(totalPrice, cardBuPayOrderResponse.getOrderid(), cardBuPayOrderResponse.getTxnToken(), cardBuPayOrderResponse.getMid());
                            } else {
                                startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());
                            }
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }
        } else if ("/pay/checkGooglePayOrder".equals(requestUrl)) {
            if (jsonString instanceof GoogleCallbackResponse) {
                GoogleCallbackResponse googleCallbackResponse = (GoogleCallbackResponse) jsonString;
                if (googleCallbackResponse != null) {
                    int isSucceed = googleCallbackResponse.getIsSucceed();
                    // On success a RefreshEvent is posted, which this activity also receives and
                    // finishes on. The purchase stored by checkPurchase is then consumed, so the
                    // same product can be bought again.
                    if (isSucceed == 1) {
                        EventBusHelper.getInstance().post(new RefreshEvent());
                        // 消耗商品
                        consumeProductAsync(purchaseInventory);
                    }
                    // After a fresh purchase the order id is cleared and the exit dialog shown.
                    // For an inventory re-check neither happens.
                    if (isCloseActivity) {
                        publicOrderId = "";
                        closeActivty();
                    }
                }
            }
        }
    }

    private void submitBuyPay() {
        // Copies the subscription flag and product id from currentConfig before ordering, because
        // the order reply and purchase listener read isSubscribe later. Without a current plan
        // nothing is sent.
        if (null != currentConfig) {
            isSubscribe = currentConfig.getIsSubscribe();
            purchaseId = currentConfig.getProductId();
            payOrderGoogle(currentConfig.getProductId());
        }
    }

    private void closeActivty() {
        // Only the dialog's cancel choice finishes the activity; its ok choice leaves the user on
        // the page.
        InterceptHintDialog interceptHintDialogFragment = InterceptHintDialog.newInstance();
        interceptHintDialogFragment.setOnHintClickListener(new InterceptHintDialog.OnHintClickListener() {
            @Override
            public void onClickCancal() {
                finish();
            }

            @Override
            public void onClickOk() {
            }
        });
        interceptHintDialogFragment.show(getSupportFragmentManager(), "interceptHintDialog");
    }


    /**
     * Receives RefreshEvent posts, including the one sent after a verified purchase. Any non-null
     * event finishes the screen directly, without the intercept dialog.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (null != event) {
            finish();
        }
    }

    /**
     * Doky start
     */
    public int hasDokyWallet() {
        // Returns 1 when the package manager finds the wallet package. If the lookup throws, info
        // stays null and the method returns 0.
        PackageInfo info = null;
        try {
            info = mContext.getPackageManager().getPackageInfo("net.one97.paytm", 0);
        } catch (Exception e) {
        }
        if (info == null) {//没安装
            return 0;
        } else {
            return 1;
        }
    }

    private void startDokyWallet(double money, String orderId, String txnToken, String mid) {
        // A missing order id, token or merchant id aborts with a toast before anything is
        // launched.
        if (StringUtil.isEmpty(orderId) || StringUtil.isEmpty(txnToken) || StringUtil.isEmpty(mid)) {
            ToastUtil.show("Failed to pay the order");
            return;
        }
        try {
            // Starts the wallet's splash activity explicitly, with amount and order data bundled
            // under "bill" and payment mode 2. The intercept dialog is then shown over this
            // screen.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putDouble("nativeSdkForMerchantAmount", money);//支付的金额
            bundle.putString("orderid", orderId);
            bundle.putString("txnToken", txnToken);
            bundle.putString("mid", mid);
            intent.setComponent(
                    new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
            intent.putExtra("paymentmode", 2);
            intent.putExtra("bill", bundle);
            startActivity(intent);
            closeActivty();
        } catch (ActivityNotFoundException e) {
        }
    }

    private void startDokyWebViewPay(String payUrl) {
        // An empty URL does nothing. Otherwise the base class's pay web view opens with type "-2"
        // and the intercept dialog follows.
        if (StringUtil.isEmpty(payUrl)) {
            return;
        }
        LogUtil.logTag("Test", "payUrl:" + payUrl);
        startPayWebView(payUrl, "-2");
        closeActivty();
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void initGooglePlay() {
        // Creates the billing helper with the key string shown; its debug logging follows
        // LogUtil.isDebug.
        mHelper = new IabHelper(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(LogUtil.isDebug);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                LogUtil.logTag("Test", "初始化完成.");
                // On failure iap_is_ok stays false and setup ends here.
                if (!result.isSuccess()) {
                    LogUtil.logTag("Test", "GooglePlay初始化失败 " + result);
                    return;
                }
                iap_is_ok = true;
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                LogUtil.logTag("Test", "Google支付初始化成功.");
            }
        });
    }

    /**
     * isSubscribe picks the subscription or one-time flow. The server order id goes in as the
     * last, extra-data argument. Any exception from the launch shows a toast and no purchase
     * starts.
     */
    private void toBuyGooglepay(final String purchaseId, String publicId) {

        LogUtil.logTag("Test", "开始购买:" + purchaseId + "   " + isSubscribe);
        try {
            if (isSubscribe == 1) {
                mHelper.launchSubscriptionPurchaseFlow(this, purchaseId, RC_REQUEST, mPurchaseFinishedListener, publicId);
            } else {
                mHelper.launchPurchaseFlow(this, purchaseId, RC_REQUEST, mPurchaseFinishedListener, publicId);
            }

        } catch (Exception e) {
            ToastUtil.show(getString(R.string.str_google_a));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a helper, no billing result is processed.
        if (mHelper == null) return;

        try {
            // The helper parses results for its own request and reports them through
            // mPurchaseFinishedListener. The server check is driven from there, not from the raw
            // extras read below.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the in-app billing helper
                super.onActivityResult(requestCode, resultCode, data);
            }

            /**
             * google pay
             */
            if (requestCode == RC_REQUEST) {
                if (data == null) {
                    return;
                }

                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                if (resultCode == RESULT_OK) {
                    // successfully bought, use data to get purchase info.
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we
    // own
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after a failed purchase attempt. If the product is already owned, that purchase is
        // sent for server checking with isCloseActivity false, so the screen stays open.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            LogUtil.logTag("Test", "Query inventory finished.");

            if (result.isFailure()) {
                LogUtil.logTag("Test", "Failed to query inventory: " + result);
                return;
            }
            if (inventory.hasPurchase(purchaseId)) {
                LogUtil.logTag("Test", "库存存在用户购买的产品，先去消耗");
                isCloseActivity = false;
                checkPurchase(inventory.getPurchase(purchaseId));
            } else {
                LogUtil.logTag("Test", "库存不存在,可以购买");
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            LogUtil.logTag("Test", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            // On failure the inventory is queried to recover an item that is owned but not yet
            // consumed. An async operation already in progress makes the query throw, and it is
            // then only logged.
            if (result.isFailure()) {
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                LogUtil.logTag("Test", "Error purchasing: " + result);
                return;
            }

            // Reports the plan's USD amount to analytics; this requires currentConfig to still be
            // set.
            if (isSubscribe == 1) {
                FaceBookEventUtil.getInstance().logSubscribe_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            } else {
                FaceBookEventUtil.getInstance().logPurchase_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            }

            LogUtil.logTag("Test", "购买完成.");
            // Marks this as a fresh purchase so a verified server reply clears the order id and
            // shows the exit dialog.
            isCloseActivity = true;
            checkPurchase(purchase);
            LogUtil.log("-----支付成功购买完成-----");
        }
    };

    private void checkPurchase(Purchase purchase) {
        // Sends nothing without a purchase and a non-empty publicOrderId. The purchase is stored
        // so it can be consumed after the server confirms its original JSON and signature.
        if (purchase != null && !StringUtil.isEmpty(publicOrderId)) {
            purchaseInventory = purchase;
            GoogleCallbackRequest requestJson = new GoogleCallbackRequest(publicOrderId, purchase.getOriginalJson(), purchase.getSignature());
            ApiManager.getInstance().checkGooglePayOrder(requestJson, GoogleCallbackResponse.class, this);
        }
    }

    /**
     * Asynchronous 消耗商品
     */
    private void consumeProductAsync(Purchase purchase) {
        // Consumption is asynchronous. If another helper operation is still running, the exception
        // is swallowed and the purchase stays unconsumed.
        try {
            if (purchase != null) {
                if (mHelper != null) {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }

    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        }
    };

    /**
     * The system back key behaves like the back arrow and shows the intercept dialog instead of
     * finishing.
     */
    @Override
    public void onBackPressed() {
        closeActivty();
    }
}
