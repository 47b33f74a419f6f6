/*
 * Shows the diamond packages that the server offers and sells them through Google Play in-app
 * billing, with orders created and purchases verified on the server. onCreate builds the list,
 * requests the package config and starts the billing helper. Tapping a package stores it as
 * currentConfig and asks the server for a Google order, whose productId and orderId launch the
 * purchase flow. The purchase comes back through mPurchaseFinishedListener and is sent to the
 * server with its JSON and signature; on success a RefreshEvent is posted and the purchase is
 * consumed. Every network reply arrives in the one onSuccess/onFailure pair, keyed by endpoint
 * path, and fields such as currentConfig, purchaseId, isSubscribe and publicOrderId carry state
 * from one step to the next.
 */
package com.torvenix.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.ToastUtil;
import com.base.util.LogUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.widget.LoadingDialog;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.modelBean.requestValue.CardPayOrderRequest;
import com.torvenix.modelBean.requestValue.GoogleCallbackRequest;
import com.torvenix.modelBean.requestValue.GoogleOrderRequest;
import com.torvenix.modelBean.requestValue.PaySecondLevelRequest;
import com.torvenix.modelBean.requestValue.ServiceConfigRequest;
import com.torvenix.modelBean.response.CardBuPayOrderResponse;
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
import com.torvenix.ui.adapter.DiamondAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.dialog.DiamondDialog;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.event.agent.AnalyticsAgent;

public class MyDiamondActivity2 extends BCBaseActivity implements View.OnClickListener, ApiCallback {

    private ImageView iv_diamond_space_back;
    private TextView iv_diamond_space_content, tv_my_diamond_count;

    /**
     * Stays true until the first config request starts, so onResponeStart shows the loading dialog
     * only for that first fetch and later reloads run without it.
     */
    private boolean initFrist = true;

    private RecyclerView recycler_view;
    private DiamondAdapter diamondAdapter;
    private RefreshLayout srl_refresh_view;

    // 支付
    private List<ServiceConfig> serviceConfigList;
    /**
     * The package the user last tapped. It is set by the item click listener and read by the
     * order, discount, price and event-logging steps, which expect it to be non-null once a
     * purchase is under way.
     */
    private ServiceConfig currentConfig;
    private UltraViewPager loopScrollViewPager;
    private int ROLL_TIME = 4000;
    /**
     * Set on item click. The next onResume shows DiamondDialog once and then clears it.
     */
    private boolean isOpenDialog = false;
    private String fromSrc;

    // 支付
    private String purchaseId = "tryst_vip_1month";
    private Purchase purchaseInventory;
    private IabHelper mHelper;
    private int payTpe;
    private double redWrapPrice = 0; // 红包金额
    private double totalPrice = 0; // 实际价格(需要支付的)
    /**
     * Used by checkClick to clear the click flag 500 ms after a tap.
     */
    public Handler uiHandler = new Handler();
    private boolean isClicked = false;
    private int isSubscribe;  // 1：订阅，0：一次性
    /**
     * checkPurchase does nothing while this is empty. It is reset to empty after a verification
     * reply when isCloseActivity is true.
     */
    private String publicOrderId = "";   // 订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsInitViewShowMenu(false);
        setContentView(R.layout.my_diamond_layout);
        // Pairs with the unregister in onDestroy; while registered, RefreshEvent posts reach
        // onEventMainThread.
        EventBusHelper.getInstance().register(this);
        // Must run before getDiamondConfig, because the config reply writes into
        // tv_my_diamond_count and diamondAdapter, which are created here.
        initViews();
        getDiamondConfig();
        initGooglePlay();
    }


    private void initViews() {
        iv_diamond_space_back = (ImageView) findViewById(ViewIds.iv_diamond_space_back);
        iv_diamond_space_content = (TextView) findViewById(ViewIds.iv_diamond_space_content);
        iv_diamond_space_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_diamond_space_content.setText(R.string.str_mydiamond);

        // May be null when the caller sets no extra; it is passed to the analytics event as it
        // stands.
        fromSrc = getIntent().getStringExtra("fromSrc");
        AnalyticsAgent.onEvent(mContext, "diamondsIntercept", fromSrc);

        tv_my_diamond_count = (TextView) findViewById(ViewIds.tv_my_diamond_count);
        // Hidden until a successful config reply fills in the usable count.
        tv_my_diamond_count.setVisibility(View.GONE);

        srl_refresh_view = (RefreshLayout) findViewById(ViewIds.sr_diamond_layout);
        // 设置下拉刷新样式
        srl_refresh_view.setRefreshHeader(new MaterialHeader(mContext));
        // 设置加载更多样式
        srl_refresh_view.setRefreshFooter(new BallPulseFooter(mContext));
        srl_refresh_view.setEnableAutoLoadMore(false);
        // Both gestures are turned off further down, so these listeners only close the indicator
        // after 100 ms and load nothing.
        srl_refresh_view.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(100);
            }
        });

        //设置加载监听
        srl_refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(100);
            }
        });

        recycler_view = (RecyclerView) findViewById(ViewIds.recycler_view_diamond);

        // The guard keeps the existing adapter and its data if initViews runs again.
        if (diamondAdapter == null) {
            diamondAdapter = new DiamondAdapter(this);
        }
        recycler_view.setAdapter(diamondAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);

        srl_refresh_view.setEnableRefresh(false);
        srl_refresh_view.setEnableLoadMore(false);

        // 购买钻石
        diamondAdapter.setOnItemClickListener(new DiamondAdapter.ItemClickListener() {
            @Override
            public void onClickItem(ServiceConfig serviceConfig) {
                // A null item is ignored, so currentConfig keeps the previous selection.
                if (serviceConfig == null) {
                    return;
                }

                currentConfig = serviceConfig;
                // Tells onResume to show the pay-type dialog when the activity comes back to the
                // front.
                isOpenDialog = true;

                submitBuyPay(serviceConfig);
            }
        });

    }


    // 拉取钻石数据
    private void getDiamondConfig() {
        ServiceConfigRequest serviceConfigRequest = new ServiceConfigRequest(2);
        // The reply is handled in onSuccess under /pay/getServiceConfig.
        ApiManager.getInstance().getServiceConfig(serviceConfigRequest, ServiceConfigResponse.class, this);
    }


    private void getSecondLevelConfig() {
        // Called from the first config reply, when currentConfig is usually still null, so no
        // discount request is sent until a package has been selected.
        if (currentConfig != null) {
            PaySecondLevelRequest paySecondLevelRequest = new PaySecondLevelRequest(currentConfig.getServiceId());
            ApiManager.getInstance().paySelect(paySecondLevelRequest, PaySecondLevelResponse.class, this);
        }
    }

    //初始化Googel内购所需要的参数
    private void initGooglePlay() {

        String base64App = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
        mHelper = new IabHelper(this, base64App);
        mHelper.enableDebugLogging(LogUtil.isDebug);

        // Setup runs asynchronously. iap_is_ok becomes true only when the result is a success; on
        // failure the helper is left in place and only a log line is written.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                LogUtil.logWithTag("Test", "初始化完成.");

                if (!result.isSuccess()) {
                    LogUtil.logWithTag("Test", "GooglePlay初始化失败 " + result);
                    return;
                }
                iap_is_ok = true;

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                LogUtil.logWithTag("Test", "Google支付初始化成功.");
            }
        });
    }

    /**
     * Used after a failed purchase. If Google Play still holds an owned purchase for purchaseId,
     * that purchase is sent for server verification instead of being bought again.
     */
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            LogUtil.logWithTag("Test", "Query inventory finished.");

            if (result.isFailure()) {
                LogUtil.logWithTag("Test", "Failed to query inventory: " + result);
                return;
            }
            if (inventory.hasPurchase(purchaseId)) {
                LogUtil.logWithTag("Test", "库存存在用户购买的产品，先去消耗");
                // False here, so the verification reply keeps publicOrderId instead of clearing
                // it.
                isCloseActivity = false;
                checkPurchase(inventory.getPurchase(purchaseId));

            } else {
                LogUtil.logWithTag("Test", "库存不存在,可以购买");
            }

        }
    };


    /**
     * The reply, under /pay/createGooglePayOrder, supplies the productId and orderId that start
     * the Play purchase flow.
     */
    private void payOrderGoogle(String productId) {
        GoogleOrderRequest googleOrderRequest = new GoogleOrderRequest(productId);
        ApiManager.getInstance().createGooglePayOrder(googleOrderRequest, GoogleOrderResponse.class, this);
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            LogUtil.logWithTag("Test", "Purchase finished: " + result + ", purchase: " + purchase);

            if (mHelper == null) return;

            // On failure, for example when the item is already owned, the inventory is queried so
            // the owned purchase can be verified. An in-progress exception is only printed, and
            // then no query takes place.
            if (result.isFailure()) {
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                LogUtil.logWithTag("Test", "Error purchasing: " + result);
                return;
            }
            // The logged amount comes from currentConfig, so that field must still hold the tapped
            // package when the flow returns.
            if (isSubscribe == 1) {
                FaceBookEventUtil.getInstance().logSubscribe_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            } else {
                FaceBookEventUtil.getInstance().logPurchase_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            }

            LogUtil.logWithTag("Test", "购买完成.");
            // True here, so publicOrderId is cleared once the server answers the verification.
            isCloseActivity = true;
            checkPurchase(purchase);

            LogUtil.log("-----支付成功购买完成-----");
        }

    };

    /**
     * Passed to both launch methods and checked again in onActivityResult to pick out the billing
     * result.
     */
    static final int RC_REQUEST = 1001;


    /**
     * Runs only after the server has accepted the purchase. When the helper is busy, the exception
     * is dropped and no consume takes place.
     */
    private void consumeProductAsync(Purchase purchase) {
        try {
            if (purchase != null && mHelper != null) {
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }


    // Called when consumption is complete
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        }
    };


    // 有券时，金额不低于390才自动抵扣红包金额
    private void setPayModeState() {

        // Example: amount 400 with redWrapPrice 50 gives 350; amount 300 with redWrapPrice 50
        // stays 300 because it is below 390. The caller must have a non-null currentConfig.
        if (redWrapPrice > 0) {
            if (currentConfig.getAmountDouble() >= 390) {
                totalPrice = currentConfig.getAmountDouble() - redWrapPrice;
            } else {
                totalPrice = currentConfig.getAmountDouble();
            }

        } else { // 无券
            totalPrice = currentConfig.getAmountDouble();
        }


        // Example: amount 390 with redWrapPrice 500 would give -110, which is clamped to 0 here.
        if (totalPrice < 0) {
            totalPrice = 0;
        }

    }


    /**
     * 下单接口
     */
    private void payOrderDoky(String msiId, int payType) {
        CardPayOrderRequest cardPayOrderRequest = new CardPayOrderRequest(msiId, payType);
        // The reply, under /pay/submitDokyPay, chooses a web page or the wallet app through its
        // openType.
        ApiManager.getInstance().submitDokyPay(cardPayOrderRequest, CardBuPayOrderResponse.class, this);
    }


    // 代金密支付
    private void startDokyWebViewPay(String payUrl) {

        // An empty URL starts nothing, and the user gets no message.
        if (!StringUtil.isEmpty(payUrl)) {
            LogUtil.logWithTag("Test", "payUrl:" + payUrl);

            startPayWebView(payUrl, "-2");
        }
    }

    // 代金券输入钱包支付
    private void startDokyWallet(double price, String orderId, String txnToken, String mid) {

        // All three values are needed to open the wallet. If any is empty, a toast is shown and
        // nothing is launched.
        if (StringUtil.isEmpty(orderId) || StringUtil.isEmpty(txnToken) || StringUtil.isEmpty(mid)) {
            ToastUtil.show("Failed to pay the order");
            return;
        }

        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putDouble("nativeSdkForMerchantAmount", price);
            bundle.putString("orderid", orderId);
            bundle.putString("txnToken", txnToken);
            bundle.putString("mid", mid);
            // Names a fixed package and activity in an external wallet app. If it is not
            // installed, the catch below swallows ActivityNotFoundException and nothing happens.
            intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
            intent.putExtra("paymentmode", 2);
            intent.putExtra("bill", bundle);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    private void toBuyGooglepay(String productId, String orderId) {
        LogUtil.logWithTag("Test", "开始购买:" + productId + "   " + isSubscribe);

        try {
            // isSubscribe picks the subscription flow or the one-time flow. The server orderId is
            // passed as the extra-data argument, and any exception, such as a helper that was
            // never set up, shows a toast.
            if (isSubscribe == 1) {
                mHelper.launchSubscriptionPurchaseFlow(this, productId, RC_REQUEST, mPurchaseFinishedListener, orderId);
            } else {
                mHelper.launchPurchaseFlow(this, productId, RC_REQUEST, mPurchaseFinishedListener, orderId);
            }
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.str_google_a));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a helper the billing result is ignored.
        if (mHelper == null) return;

        try {
            // When handleActivityResult recognises the request, it delivers the purchase to
            // mPurchaseFinishedListener.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // 不是Google play处理的，就交给当前activity进行处理.
                super.onActivityResult(requestCode, resultCode, data);
            }

            if (requestCode == RC_REQUEST && data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    String identifier = "";
                    try {
                        JSONObject jsonObject = new JSONObject(purchaseData);
                        identifier = jsonObject.getString("productId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler = null;
        }
        // Matches the register in onCreate, so the destroyed activity stops receiving
        // RefreshEvent.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    // 实现接口回调
    @Override
    public void onSuccess(String methodName, Object object) {
        // The loading dialog is dismissed for every reply, before the endpoint is checked.
        dismissLoadingDialog();
        if ("/pay/getServiceConfig".equals(methodName)) {
            if (object != null && object instanceof ServiceConfigResponse) {
                ServiceConfigResponse serviceConfigResponse = (ServiceConfigResponse) object;
                if (serviceConfigResponse != null) {
                    if (serviceConfigResponse.getIsSucceed() == 1) {
                        tv_my_diamond_count.setText("" + serviceConfigResponse.getUsableCount());
                        tv_my_diamond_count.setVisibility(View.VISIBLE);

                        // Once the adapter has items, later config replies, such as those after a
                        // RefreshEvent, only update the diamond count and leave the list
                        // unchanged.
                        if (diamondAdapter.getItemCount() > 0) {
                            return;
                        }

                        List<ServiceConfig> configsViewlist = serviceConfigResponse.getConfigViews();
                        if (configsViewlist == null || configsViewlist.size() == 0) {
                            recycler_view.setVisibility(View.GONE);
                        } else {

                            // Sent before the list is filled. On the first load currentConfig is
                            // null, so getSecondLevelConfig sends nothing.
                            getSecondLevelConfig();

                            diamondAdapter.clearData();

                            serviceConfigList = configsViewlist;

                            diamondAdapter.setData(configsViewlist);

                            diamondAdapter.notifyDataSetChanged();
                            recycler_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(serviceConfigResponse.getMsg());
                    }

                }
            }
        } else if ("/pay/paySelect".equals(methodName)) {
            if (object instanceof PaySecondLevelResponse) {
                PaySecondLevelResponse paySecondLevelResponse = (PaySecondLevelResponse) object;
                if (paySecondLevelResponse != null) {
                    if (paySecondLevelResponse.getIsSucceed() == 1) {
                        // Only a successful reply updates the discount. Otherwise the previous
                        // redWrapPrice, 0 at first, is used by setPayModeState.
                        redWrapPrice = paySecondLevelResponse.getRedWrapCutPrice();
                    }
                    setPayModeState();
                }
            }
        } else if ("/pay/createGooglePayOrder".equals(methodName)) {
            if (object instanceof GoogleOrderResponse) {
                GoogleOrderResponse googleOrderResponse = (GoogleOrderResponse) object;
                if (googleOrderResponse != null) {
                    int isSucceed = googleOrderResponse.getIsSucceed();
                    String msg = googleOrderResponse.getMsg();

                    if (isSucceed == 1) {
                        // The server's productId replaces the one taken from the config. If it is
                        // empty, the flow stops here without a message.
                        purchaseId = googleOrderResponse.getProductId();
                        publicOrderId = googleOrderResponse.getOrderId();
                        if (StringUtil.isEmpty(purchaseId)) {
                            return;
                        }
                        // toBuyGooglepay catches its own exceptions, so the order event below is
                        // logged even when the flow fails to launch.
                        toBuyGooglepay(purchaseId, publicOrderId);
                        if (isSubscribe == 1) {
                            FaceBookEventUtil.getInstance().logSubscribe_orderEvent(purchaseId);
                        } else {
                            FaceBookEventUtil.getInstance().logPurchase_orderEvent(purchaseId);
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }

        } else if ("/pay/submitDokyPay".equals(methodName)) {
            if (object instanceof CardBuPayOrderResponse) {
                CardBuPayOrderResponse cardBuPayOrderResponse = (CardBuPayOrderResponse) object;
                if (cardBuPayOrderResponse != null) {
                    int isSucceed = cardBuPayOrderResponse.getIsSucceed();
                    String msg = cardBuPayOrderResponse.getMsg();

                    if (isSucceed == 1) {

                        if (isSubscribe == 1) {
                            FaceBookEventUtil.getInstance().logDokySubscribe_orderEvent(purchaseId);
                        } else {
                            FaceBookEventUtil.getInstance().logDokyPurchase_orderEvent(purchaseId);

                        }
                        // openType 1 opens the web page. openType 2 opens the wallet if it is
                        // installed and the web page if not. Any other value starts nothing.
                        int openType = cardBuPayOrderResponse.getOpenType();
                        if (openType == 1) {  //  h5方式
                            startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());

                        } else if (openType == 2) {

                            int hasDoky = hasDokyWallet();
                            if (hasDoky == 1) {   // 有代撒钱包
                                // totalPrice is the amount from setPayModeState after any
                                // discount.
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
        } else if ("/pay/checkGooglePayOrder".equals(methodName)) {
            if (object instanceof GoogleCallbackResponse) {
                GoogleCallbackResponse googleCallbackResponse = (GoogleCallbackResponse) object;
                if (googleCallbackResponse != null) {
                    // On success, the diamond count is refreshed through a RefreshEvent and the
                    // stored purchase is consumed so it can be bought again.
                    if (googleCallbackResponse.getIsSucceed() == 1) {
                        EventBusHelper.getInstance().post(new RefreshEvent());
                        consumeProductAsync(purchaseInventory);
                    }
                }

                // isCloseActivity is true after a normal purchase, so publicOrderId is cleared and
                // a later inventory check cannot verify against the old order. It is false after
                // inventory recovery, and then publicOrderId is kept.
                if (isCloseActivity) {
                    publicOrderId = "";
                }
            }
        }
    }

    @Override
    public void onFailure(String methodName, Throwable throwable, int errorNo, String strMsg) {
        dismissLoadingDialog();
        // Every failed request shows the server message.
        ToastUtil.show(strMsg);

        if ("/pay/paySelect".equals(methodName)) {
            // If the discount request fails, the price is still computed with the current
            // redWrapPrice, so a purchase can go on.
            setPayModeState();
        }
    }

    @Override
    public void onLoading(String methodName, long count, long current) {

    }

    @Override
    public void onResponeStart(String url) {

        // The first config load and both order requests show the loading dialog. Reloads and the
        // other endpoints do not.
        if ("/pay/getServiceConfig".equals(url) && initFrist) {
            showLoadingDialog("");
            initFrist = false;
        } else if ("/pay/createGooglePayOrder".equals(url)) {
            showLoadingDialog("");
        } else if ("/pay/submitDokyPay".equals(url)) {
            showLoadingDialog("");
        }


        // Whatever loading dialog exists gets a back-press handler that cancels every pending
        // request through ApiManager.
        LoadingDialog dialog = getLoadingDialog();
        if (dialog != null) {
            dialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(DialogInterface dialog) {
                    ApiManager.getInstance().cancelAll2();
                }
            });
        }
    }


    /**
     * Reloads the config, which updates the diamond count as explained at the list guard in
     * onSuccess.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            getDiamondConfig();
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs when returning to the activity after a package was tapped. The type the user picks
        // in the dialog is passed to showPayDiamond with the fixed first argument.
        if (isOpenDialog) {

            DiamondDialog diamondDialog = DiamondDialog.newInstance();

            diamondDialog.setOnPayTypeListener(new DiamondDialog.PayTypeListener() {
                @Override
                public void payType(String payTpe) {
                    showPayDiamond("6", payTpe);
                }
            });

            diamondDialog.show(getSupportFragmentManager(), "diamondsDialog");

            // Cleared so the dialog appears only once for each tap.
            isOpenDialog = false;
        }
    }

    // 判断是否安装代撒钱包
    public int hasDokyWallet() {
        // Any exception from the package lookup, including not-found, leaves packageInfo null, and
        // the result is 0.
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo("net.one97.paytm", 0);
        } catch (Exception nnfe) {
        }

        if (packageInfo == null) {
            return 0; // notInstalled
        } else {
            return 1;  // Installed
        }
    }


    /**
     * Debounces taps. The first call returns true and sets the flag, and each call schedules a
     * reset 500 ms later. Example: taps at 0 ms and 200 ms give true then false; a tap at 600 ms
     * gives true, because the reset from the first tap ran at 500 ms.
     */
    protected boolean checkClick() {
        boolean b = isClicked;
        isClicked = true;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClicked = false;
            }
        }, 500);
        return !b;
    }

    private void submitBuyPay(ServiceConfig serviceConfig) {
        if (!checkClick()) return;

        // Uses the field rather than the argument. The click listener has just set both to the
        // same package.
        if (currentConfig == null) {
            return;
        }

        submitBuyDiamondPay();
    }


    private void submitBuyDiamondPay() {
        if (currentConfig != null) {

            // Copied before the order request, because the order reply and the purchase listener
            // read isSubscribe and purchaseId rather than currentConfig.
            isSubscribe = currentConfig.getIsSubscribe();
            purchaseId = currentConfig.getProductId();

            // Google
            payOrderGoogle(currentConfig.getProductId());
        }
    }


    /**
     * Becomes true only after billing setup succeeds.
     */
    boolean iap_is_ok = false;

    // Google 支付完成后，由服务器验证
    private void checkPurchase(Purchase inventory) {
        // Verification needs both a purchase and the server order it belongs to. Without either,
        // nothing is sent.
        if (inventory == null || StringUtil.isEmpty(publicOrderId)) {
            return;
        }
        // Kept so that it can be consumed once the server accepts it.
        purchaseInventory = inventory;

        GoogleCallbackRequest googleCallbackRequest = new GoogleCallbackRequest(publicOrderId, inventory.getOriginalJson(), inventory.getSignature());
        ApiManager.getInstance().checkGooglePayOrder(googleCallbackRequest, GoogleCallbackResponse.class, this);
    }

    /**
     * Returns null for a missing or empty list. Otherwise it returns the recommended package and
     * also makes it the currentConfig.
     */
    private ServiceConfig getCurrentRecommendConfig() {
        if (serviceConfigList == null || serviceConfigList.size() == 0) {
            return null;
        }

        int recommendIndex = getRecommendIndex(serviceConfigList);

        currentConfig = serviceConfigList.get(recommendIndex);
        return currentConfig;
    }


    /**
     * Returns the index of the first item whose isRecommend is 1, or 0 when there is none.
     * Example: flags [0,1,1] give 1, and [0,0] give 0.
     */
    private int getRecommendIndex(List<ServiceConfig> serviceConfigList) {
        int selectIndex = 0;
        if (serviceConfigList != null) {
            for (int i = 0; i < serviceConfigList.size(); i++) {
                if (serviceConfigList.get(i).getIsRecommend() == 1) {
                    selectIndex = i;
                    break;
                }
            }
            return selectIndex;
        }
        return selectIndex;
    }

    /**
     * Decides whether a verification reply clears publicOrderId. It is set true after a normal
     * purchase and false when an owned purchase is recovered from inventory.
     */
    private boolean isCloseActivity = false;

}
