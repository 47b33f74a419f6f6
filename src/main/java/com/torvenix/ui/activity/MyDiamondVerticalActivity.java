/*
 * Shows the diamond packages offered by the server in a three-column grid and runs the purchase
 * once the user taps one. A tap asks /pay/paySelect for any red-packet discount and payment
 * choice, computes totalPrice, and then creates either a CodaPay order or a Google Play order,
 * depending on the "payType" extra. Every network result comes back through onSuccess and
 * onFailure, keyed by the request path. For Google Play, the purchase flow result goes to the
 * server at /pay/checkGooglePayOrder, and the purchase is consumed only after the server accepts
 * it. CodaPay and Doky orders open either a web page or the wallet app, and then close this page.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.event.agent.AnalyticsAgent;

import com.base.util.ToastUtil;
import com.base.util.LogUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.PayUrlCfg;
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
import com.torvenix.ui.adapter.DiamondAdapter;
import com.torvenix.ui.adapter.DiamondVerticaAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.widget.banner.decoration.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 我的钻石页面
*/
public class MyDiamondVerticalActivity extends BCBaseActivity implements View.OnClickListener, ApiCallback {

    /**
     * Hidden until the first successful /pay/getServiceConfig response fills it with the usable
     * diamond count.
     */
    private TextView tv_my_diamond_count;

    private RecyclerView recycler_view;
    private RefreshLayout srl_refresh_view;
    private DiamondVerticaAdapter diamondAdapter;
    /**
     * Lets only the first /pay/getServiceConfig request show the loading dialog, so reloads
     * triggered by RefreshEvent run silently.
     */
    private boolean initFrist = true;
    private List<ServiceConfig> serviceConfigList;
    private int isSubscribe;
    /**
     * Replaced by the product id of the tapped item in submitBuyPay, and then by the id the server
     * returns from /pay/createGooglePayOrder. Inventory recovery looks up this value.
     */
    private String purchaseId = "tryst_vip_1month";      //产品id
    /**
     * Set in checkPurchase, so the same purchase can be consumed once the server confirms it.
     */
    private Purchase purchaseInventory;
    private String fromSrc;
    private String payType;
    /**
     * The server order id from /pay/createGooglePayOrder. checkPurchase sends nothing while it is
     * empty, and it is cleared again when the page closes after verification.
     */
    private String publicOrderId = "";//订单号
    /**
     * Discount taken from a successful /pay/paySelect response. It is only applied when
     * serviceAmount is at least 390.
     */
    private double redWrapPrice = 0; //红包优惠价格
    private double serviceAmount;//商品费用
    /**
     * Computed in setPayModeState and passed as the amount when the Doky wallet is launched.
     */
    private double totalPrice = 0;//当前支付金额
    private ServiceConfig currentConfig;//当前选中的商品信息
    private int payMode = 0; //0:codePay  1: googlePay;
    /**
     * Read once in onCreate from the cached app config. Any value other than 1 forces payMode to 1
     * in setPayModeState.
     */
    private int hasDoky = 0;//是否有PayTm支付
    boolean iap_is_ok = false;
    /**
     * True after a completed purchase flow and false after inventory recovery. It decides whether
     * the /pay/checkGooglePayOrder response closes the page.
     */
    private boolean isCloseActivity = false;
    /**
     * Request code given to both purchase flows; onActivityResult checks against it.
     */
    static final int RC_REQUEST = 1001;
    /**
     * Used by checkClick to clear the double-tap flag after 500 ms. onDestroy nulls it.
     */
    public Handler uiHandler = new Handler();
    /**
     * Debounce flag read and set by checkClick.
     */
    private boolean isClicked = false;
    //谷歌支付核心类
    private IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化UI
        setIsInitViewShowMenu(false);
        setContentView(R.layout.my_diamond_vertical_layout);
        EventBusHelper.getInstance().register(this);

        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment);

        actionBarFragment.setLeftButton(R.drawable.nav_back_normal, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The empty-string prefix turns the resource string into a new String instance before it
        // is passed to setTitle.
        actionBarFragment.setTitle("" + getString(R.string.mine_my_diamond));

        fromSrc = getIntent().getStringExtra("fromSrc");
        payType = getIntent().getStringExtra("payType");
        // Records which entry point opened the page, using the "fromSrc" extra. The same value
        // later chooses the label in the Client_Confirm_Payment report.
        AnalyticsAgent.trackEvent(mContext, "diamondsIntercept", fromSrc);
        tv_my_diamond_count = (TextView) findViewById(ViewIds.tv_my_diamond_count);
        tv_my_diamond_count.setVisibility(View.GONE);
        srl_refresh_view = (RefreshLayout) findViewById(ViewIds.sr_diamond_layout);
        srl_refresh_view.setRefreshHeader(new MaterialHeader(mContext));
        srl_refresh_view.setRefreshFooter(new BallPulseFooter(mContext));
        srl_refresh_view.setEnableAutoLoadMore(false);
        // Both handlers finish after 100 ms without loading anything. Refresh and load-more are
        // disabled further down in any case.
        srl_refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(100);
            }
        });
        srl_refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(100);
            }
        });
        recycler_view = (RecyclerView) findViewById(ViewIds.recycler_view_diamond);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));

        if (diamondAdapter == null) {
            diamondAdapter = new DiamondVerticaAdapter(this);
        }
        recycler_view.setAdapter(diamondAdapter);
        // The second argument matches the three-column span of the grid layout manager.
        recycler_view.addItemDecoration(new SpaceItemDecoration(20, 3));
        srl_refresh_view.setEnableRefresh(false);
        srl_refresh_view.setEnableLoadMore(false);
        //点击item监听
        diamondAdapter.setOnItemClickListener(new DiamondAdapter.ItemClickListener() {
            @Override
            public void onClickItem(ServiceConfig serviceConfig) {
                // A tap sets the selected item and its amount before asking for the discount. The
                // rest of the payment chain runs from the /pay/paySelect response.
                if (serviceConfig == null) return;
                currentConfig = serviceConfig;
                serviceAmount = currentConfig.getAmountDouble();
                getSecondLevelConfig();//查询二级接口支付，比如Doky支付及优惠金额
            }
        });

        GetConfigInfoResponse configInfoResponse = BCApplication.getInstance().getConfigInfoResponse();
        if (configInfoResponse != null) {
            PayUrlCfg payUrlCfg = configInfoResponse.getPayUrlCfg();
            if (payUrlCfg != null) {
                hasDoky = payUrlCfg.getHasPtmPay();//是否有PayTm支付
            }
        }

        // Google Play setup starts before the package list loads, so the helper can be ready by
        // the time a user taps an item.
        initGooglePlay();

        getDiamondConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler stops checkClick from scheduling further resets after the page is
        // gone.
        if (uiHandler != null) uiHandler = null;
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The purchase and inventory listeners return early when mHelper is null, so callbacks
            // that arrive after disposal do nothing.
            mHelper = null;
        }
        EventBusHelper.getInstance().unregister(this);
    }

    private void closeActivty() {
        finish();
    }

    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (refreshEvent != null) {//刷新页面数据
            // Reloads the package list. onSuccess only updates the diamond count once the adapter
            // already has items.
            getDiamondConfig();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResponeStart(String tag) {
        // The loading dialog is shown for the first config load, paySelect, submitDokyPay and
        // submitCodapay. The Google order creation and verification requests run without it.
        if ("/pay/getServiceConfig".equals(tag) && initFrist) {
            showLoadingDialog("");
            initFrist = false;
        } else if ("/pay/submitDokyPay".equals(tag)) {
            showLoadingDialog("");
        } else if ("/pay/paySelect".equals(tag)) {
            showLoadingDialog("");
        } else if ("/pay/submitCodapay".equals(tag)) {
            showLoadingDialog("");
        }

        LoadingDialog dialog = getLoadingDialog();
        if (dialog != null) {
            // Pressing back on the dialog cancels every request in progress through ApiManager, so
            // the chain started by a tap stops at the current step.
            dialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(DialogInterface dialog) {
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
    public void onLoading(String tag, long current, long count) {

    }

    @Override
    public void onSuccess(String tag, Object object) {
        dismissLoadingDialog();
        if ("/pay/getServiceConfig".equals(tag)) { //会员产品列表配置
            if (object != null && object instanceof ServiceConfigResponse) {
                ServiceConfigResponse response = (ServiceConfigResponse) object;
                if (response != null) {
                    if (response.getIsSucceed() == 1) {
                        tv_my_diamond_count.setText("" + response.getUsableCount());
                        tv_my_diamond_count.setVisibility(View.VISIBLE);
                        // The list is filled only once; later successful loads refresh the count
                        // text and return here.
                        if (diamondAdapter.getItemCount() > 0) return;
                        List<ServiceConfig> serviceConfigs = response.getConfigViews();
                        // A null or empty package list hides the grid instead of showing an empty
                        // one.
                        if (serviceConfigs == null || serviceConfigs.size() == 0) {
                            recycler_view.setVisibility(View.GONE);
                        } else {
                            diamondAdapter.clearData();
                            serviceConfigList = serviceConfigs;
                            diamondAdapter.setData(serviceConfigList);
                            diamondAdapter.notifyDataSetChanged();
                            recycler_view.setVisibility(View.VISIBLE);
                        }
                    } else {//失败提示
                        ToastUtil.show(response.getMsg());
                    }
                }
            }
        } else if ("/pay/paySelect".equals(tag)) {
            if (object instanceof PaySecondLevelResponse) {
                PaySecondLevelResponse response = (PaySecondLevelResponse) object;
                if (response != null) {
                    if (response.getIsSucceed() == 1) {
                        // When the response reports failure, redWrapPrice keeps its previous
                        // value, which is zero until some earlier paySelect succeeded.
                        redWrapPrice = response.getRedWrapCutPrice();
                    }
                    // payMode and the price are set whether or not isSucceed is 1, and the order
                    // is submitted either way.
                    payMode = response.getDefaultPayType();
                    setPayModeState();
                    submitBuyPay(currentConfig);
                }
            }
        } else if ("/pay/createGooglePayOrder".equals(tag)) {
            if (object instanceof GoogleOrderResponse) {
                GoogleOrderResponse response = (GoogleOrderResponse) object;
                if (response != null) {
                    int isSucceed = response.getIsSucceed();
                    String msg = response.getMsg();
                    if (isSucceed == 1) {
                        // The server's product id replaces the local one. If it is empty, no
                        // purchase flow is launched and nothing is shown to the user.
                        purchaseId = response.getProductId();
                        publicOrderId = response.getOrderId();
                        if (!StringUtil.isEmpty(purchaseId)) {
                            toBuyGooglepay(purchaseId, publicOrderId);
                            // isSubscribe was set from the tapped item in submitBuyPay, so the
                            // event logged here matches the flow that toBuyGooglepay started.
                            if (isSubscribe == 1) {//是订阅
                                FaceBookEventUtil.getInstance().logSubscribe_orderEvent(purchaseId);
                            } else {
                                FaceBookEventUtil.getInstance().logPurchase_orderEvent(purchaseId);
                            }
                        }
                    } else { //失败提示
                        ToastUtil.show(msg);
                    }
                }
            }
        } else if ("/pay/submitDokyPay".equals(tag)) {//PayTm下单成功后，打开wap页面或者钱包
            if (object instanceof CardBuPayOrderResponse) {
                CardBuPayOrderResponse response = (CardBuPayOrderResponse) object;
                if (response != null) {
                    int isSucceed = response.getIsSucceed();
                    String msg = response.getMsg();
                    if (isSucceed == 1) {
                        if (isSubscribe == 1) {
                            FaceBookEventUtil.getInstance().logDokySubscribe_orderEvent(purchaseId);
                        } else {
                            FaceBookEventUtil.getInstance().logDokyPurchase_orderEvent(purchaseId);
                        }
                        //下单成功的，去支付
                        int openType = response.getOpenType();   //1:webview打开   2:doky钱包打开
                        // openType 1 always goes to the web page. With openType 2, the wallet app
                        // is used only when hasDokyWallet finds it installed; otherwise the web
                        // page opens. Other values do nothing.
                        if (openType == 1) {  //webview打开
                            String payUrl = response.getPayUrl();
                            startDokyWebViewPay(payUrl);
                        } else if (openType == 2) {   //doky钱包打开
                            // This local value is the installed-package check. It hides the field
                            // of the same name that was read from config.
                            int hasDoky = hasDokyWallet();
                            if (hasDoky == 1) {//有DokyPay
                                String orderid = response.getOrderid();//订单id
                                String txnToken = response.getTxnToken();//txnToken
                                String mid = response.getMid();//商户id(PayTm)
                                //DokyPay  开始支付
                                startDokyWallet(totalPrice, orderid, txnToken, mid);
                            } else { //没有DokyPay，webview打开
                                String payUrl = response.getPayUrl();
                                startDokyWebViewPay(payUrl);
                            }
                        }
                    } else { //失败提示
                        ToastUtil.show(msg);
                    }
                }
            }
        } else if ("/pay/submitCodapay".equals(tag)) {//CodePay下单成功后，打开wap页面或者钱包
            // Handled exactly as the submitDokyPay branch above: same events, same openType choice
            // between web page and wallet.
            if (object instanceof CardBuPayOrderResponse) {
                CardBuPayOrderResponse response = (CardBuPayOrderResponse) object;
                if (response != null) {
                    int isSucceed = response.getIsSucceed();
                    String msg = response.getMsg();
                    if (isSucceed == 1) {
                        if (isSubscribe == 1) {
                            FaceBookEventUtil.getInstance().logDokySubscribe_orderEvent(purchaseId);
                        } else {
                            FaceBookEventUtil.getInstance().logDokyPurchase_orderEvent(purchaseId);
                        }
                        //下单成功的，去支付
                        int openType = response.getOpenType();   //1:webview打开   2:doky钱包打开
                        if (openType == 1) {  //webview打开
                            String payUrl = response.getPayUrl();
                            startDokyWebViewPay(payUrl);
                        } else if (openType == 2) {   //doky钱包打开
                            int hasDoky = hasDokyWallet();
                            if (hasDoky == 1) {//有DokyPay
                                String orderid = response.getOrderid();//订单id
                                String txnToken = response.getTxnToken();//txnToken
                                String mid = response.getMid();//商户id(PayTm)
                                //DokyPay  开始支付
                                startDokyWallet(totalPrice, orderid, txnToken, mid);
                            } else { //没有DokyPay，webview打开
                                String payUrl = response.getPayUrl();
                                startDokyWebViewPay(payUrl);
                            }
                        }
                    } else { //失败提示
                        ToastUtil.show(msg);
                    }
                }
            }
        } else if ("/pay/checkGooglePayOrder".equals(tag)) {
            if (object instanceof GoogleCallbackResponse) {
                GoogleCallbackResponse response = (GoogleCallbackResponse) object;
                if (response != null) {
                    // Consumption waits for server approval. A purchase the server rejects stays
                    // unconsumed, so inventory recovery after a later failed purchase can send it
                    // again.
                    if (response.getIsSucceed() == 1) {//验签成功后，消耗掉凭证
                        //刷新钻石会员页面数据
                        EventBusHelper.getInstance().post(new RefreshEvent());
                        consumeProductAsync(purchaseInventory);
                    }
                    // Runs whether or not verification succeeded. A normal purchase closes the
                    // page, while a purchase recovered from inventory leaves it open.
                    if (isCloseActivity) {
                        publicOrderId = "";
                        closeActivty();
                    }
                }
            }
        }

    }

    /**
     * Builds the billing helper with the key string below and starts asynchronous setup. The
     * result only sets iap_is_ok and logs.
     */
    private void initGooglePlay() {
        //初始化IabHelper
        mHelper = new IabHelper(MyDiamondVerticalActivity.this, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxX261jP7KneXjKaH8mi/hntuNNa1lVGDMGyIxfiPtYXDn23buf+puOIIHTs3JZL7Yq43/dsYB8O4xLPaU+fcdntr1Jvl7neIhQUw43uijyQbkXc4s5a/F7hN7yQ8/plIP5IucTYw9kWb52pE0j56g4rfscaD80z38YMQk1UykLsmXnO+D8RvAz+SRmhmxWb+/z+ppmr//ewSL57IxlSmTj98A8vHfRxqINCa6/RXcJo+F58/nb2SCfCzGJl3jAhMlpaiE0bCTuQ6b6/gON2fZZ3XVyyGGThZuquHf4BVEmVGv0Ur1TZccgnkpW6H//FWPtYn1JuK9K51UB/6a7fqIQIDAQAB");

        mHelper.enableDebugLogging(LogUtil.isDebug);// debug mode

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                LogUtil.debug("Test", "初始化完成.");
                if (!result.isSuccess()) {
                    LogUtil.debug("Test", "GooglePlay初始化失败 " + result);
                    return;
                }
                iap_is_ok = true;
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                LogUtil.debug("Test", "Google支付初始化成功.");
            }
        });

    }

    /**
     * Receives the outcome of the flows started in toBuyGooglepay, after onActivityResult hands
     * the result to the helper.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            LogUtil.debug("Test", "Purchase finished: " + result + ", purchase: " + purchase);
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            // On any failure, including a user cancel, the inventory is queried, so an owned but
            // unconsumed purchaseId can still be verified and consumed.
            if (result.isFailure()) {
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                LogUtil.debug("Test", "Error purchasing: " + result);
                return;
            }
            if (isSubscribe == 1) {
                //订阅成功后，通过SDK上报该事件给Facebook
                FaceBookEventUtil.getInstance().logSubscribe_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            } else {
                //购买成功后，通过SDK上报该事件给Facebook，不包括订阅的产品
                FaceBookEventUtil.getInstance().logPurchase_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            }

            // Marks this as a fresh purchase, so the page closes after the server's response.
            int tmpIsSubscribe = isSubscribe;
            //谷歌支付成功后回调服务端验证订单
            LogUtil.debug("Test", "购买完成.");
            isCloseActivity = true;
            checkPurchase(purchase);
        }
    };

    /**
     * 消耗商品
     */
    private void consumeProductAsync(Purchase purchase) {
        try {
            // A null purchase or a disposed helper skips consumption. A consume already in
            // progress raises an exception, which is swallowed.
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

    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            LogUtil.debug("Test", "Query inventory finished.");
            if (result.isFailure()) {
                LogUtil.debug("Test", "Failed to query inventory: " + result);
                return;
            }
            // Only the current purchaseId is checked. A match is verified without closing the
            // page, and checkPurchase still needs a non-empty publicOrderId.
            if (inventory.hasPurchase(purchaseId)) {
                LogUtil.debug("Test", "库存存在用户购买的产品，先去消耗");
                isCloseActivity = false;
                checkPurchase(inventory.getPurchase(purchaseId));
            } else {
                LogUtil.debug("Test", "库存不存在,可以购买");
            }
        }
    };

    /**
     * 谷歌支付成功后回调服务端验证订单
     * @param purchase
     */
    private void checkPurchase(Purchase purchase) {
        // Both conditions must hold. For example, after a successful verification closes the page,
        // publicOrderId is "" and a later call sends nothing.
        if (purchase != null && !StringUtil.isEmpty(publicOrderId)) {
            purchaseInventory = purchase;
            GoogleCallbackRequest request = new GoogleCallbackRequest(publicOrderId, purchase.getOriginalJson(), purchase.getSignature());
            ApiManager.getInstance().checkGooglePayOrder(request, GoogleCallbackResponse.class, this);
        }
    }

    @Override
    public void onFailure(String tag, Throwable throwable, int Code, String strMsg) {
        dismissLoadingDialog();
        if (!StringUtil.isEmpty(strMsg)) {
            ToastUtil.show(strMsg);
        }

        // When the discount lookup fails, Google Play is forced and the price is recomputed, but
        // no order is submitted, so the user has to tap the item again.
        if ("/pay/paySelect".equals(tag)) {
            payMode = 1;//二级支付查询失败默认为谷歌支付
            setPayModeState();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHelper == null) return;
        try {
            // The helper consumes results for its own purchase requests and calls
            // mPurchaseFinishedListener. Only results it does not handle go to the superclass
            // again.
            if (!mHelper.handleActivityResult(requestCode,
                    resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }

            if (requestCode == RC_REQUEST) {
                if (data != null) {
                    int response = data.getIntExtra("RESPONSE_CODE", 0);
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    if (resultCode == RESULT_OK) {
                        // A malformed purchase payload is only logged, so the purchase listener's
                        // outcome is not affected.
                        try {
                            JSONObject jo = new JSONObject(purchaseData);
                            String sku = jo.getString("productId");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//获取服务列表

    private void getDiamondConfig() {
        // The response is handled in onSuccess under /pay/getServiceConfig.
        ServiceConfigRequest request = new ServiceConfigRequest(2);
        ApiManager.getInstance().getServiceConfig(request, ServiceConfigResponse.class, this);
    }

    /**
     * 获取最优惠的产品价格信息
     */
    private void getSecondLevelConfig() {
        if (currentConfig != null) {
            // Does nothing when no item has been selected. Otherwise the response continues the
            // chain in onSuccess under /pay/paySelect.
            PaySecondLevelRequest request = new PaySecondLevelRequest(currentConfig.getServiceId());
            ApiManager.getInstance().paySelect(request, PaySecondLevelResponse.class, this);
        }
    }

    /**
     * 查询doky订单
     */
    private void payOrderDoky(String serviceId, int hasDoky) {
        // The second argument is the result of hasDokyWallet at the call site, telling the server
        // whether the wallet app is installed.
        CardPayOrderRequest request = new CardPayOrderRequest(serviceId, hasDoky);
        ApiManager.getInstance().submitDokyPay(request, CardBuPayOrderResponse.class, this);
    }

    /**
     * 查询codePay订单
     */
    private void payOrderCodePay(String serviceId, int hasDoky) {
        CardPayOrderRequest request = new CardPayOrderRequest(serviceId, hasDoky);
        ApiManager.getInstance().submitCodapay(request, CardBuPayOrderResponse.class, this);
    }

    /**
     * 查询google订单
     */
    private void payOrderGoogle(String productId) {
        GoogleOrderRequest request = new GoogleOrderRequest(productId);
        ApiManager.getInstance().createGooglePayOrder(request, GoogleOrderResponse.class, this);
    }

    /**
     * Example: with serviceAmount 500 and redWrapPrice 100, totalPrice is 400. With serviceAmount
     * 300, the discount is ignored and totalPrice is 300. With 400 and 450, the result is -50 and
     * is clamped to 0.
     */
    private void setPayModeState() {
        totalPrice = 0;
        if (hasDoky != 1) {//没有PayTm 默认谷歌支付
            payMode = 1;
        }
        if (redWrapPrice > 0) {//有红包价
            if (serviceAmount >= 390) {//满足390，可以优惠，需要减扣
                totalPrice = serviceAmount - redWrapPrice;
            } else {//不可以优惠
                totalPrice = serviceAmount;
            }
        } else { //没有红包价，那就是原价
            totalPrice = serviceAmount;
        }
        if (totalPrice < 0) totalPrice = 0;

    }

//支付购买

    private void submitBuyPay(ServiceConfig serviceConfig) {
        // A second call within 500 ms of the previous one is dropped, so a repeated tap cannot
        // create two orders.
        if (!checkClick()) return;
        if (serviceConfig == null) return;
        isSubscribe = serviceConfig.getIsSubscribe();//1 订阅
        purchaseId = serviceConfig.getProductId();
        // The "payType" extra decides the route: "codePay" creates a CodaPay order, and any other
        // value creates a Google Play order. This overwrites the payMode chosen in
        // setPayModeState.
        if (payType.equals("codePay")) {
            payMode = 0;
            payOrderCodePay(currentConfig.getServiceId(), hasDokyWallet());//codePay支付
        } else {//谷歌支付
            payMode = 1;
            payOrderGoogle(serviceConfig.getProductId());
        }
        // fromSrc "1" reports "vip", "2" reports "diamond", and anything else reports an empty
        // source.
        EventReporter.report(mContext, "Client_Confirm_Payment", "Source", "1".equals(fromSrc) ? "vip" : "2".equals(fromSrc) ? "diamond" : "");
    }


    private void toBuyGooglepay(String productId, String publicOrderId) {
        LogUtil.debug("Test", "开始购买:" + productId);
        // The server order id is passed to both flows, together with RC_REQUEST and
        // mPurchaseFinishedListener. Any exception, including a launch while setup is unfinished
        // or another flow is running, only shows a toast.
        try {
            if (isSubscribe == 1) {
                //  订阅
                mHelper.launchSubscriptionPurchaseFlow(this, productId,
                        RC_REQUEST, mPurchaseFinishedListener, publicOrderId);
            } else { // 非订阅
                mHelper.launchPurchaseFlow(this, productId, RC_REQUEST,
                        mPurchaseFinishedListener, publicOrderId);
            }
        } catch (Exception exception) {
            ToastUtil.show(getString(R.string.str_google_a));
        }
    }

    protected boolean checkClick() {
        // Reads the old flag and sets it in one step. For example, calls at 0 ms and 200 ms give
        // true and then false, and a call after the 500 ms reset gives true again.
        boolean isClicked = this.isClicked;
        this.isClicked = true;
        if (null != uiHandler)
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyDiamondVerticalActivity.this.isClicked = false;
                }
            }, 500L);
        return (!isClicked);
    }

//判断是否有DokyPay的客户端，有：1 --没有：0

    public int hasDokyWallet() {
        PackageInfo info = null;
        try {
            // getPackageInfo throws when the package is missing. The exception is caught, so info
            // stays null and the method returns 0.
            info = mContext.getPackageManager().getPackageInfo("net.one97.paytm", 0);
        } catch (Exception e) {

        }
        if (info == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * DokyPay原生SDK支付
     */
    private void startDokyWallet(double amount, String orderid, String txnToken, String mid) {
        // All three server values are required. If any is empty, a toast is shown and the page
        // stays open.
        if (StringUtil.isEmpty(orderid) || StringUtil.isEmpty(txnToken) || StringUtil.isEmpty(mid)) {
            ToastUtil.show("Failed to pay the order");
            return;
        }
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putDouble("nativeSdkForMerchantAmount", amount);
            bundle.putString("orderid", orderid);
            bundle.putString("txnToken", txnToken);
            bundle.putString("mid", mid);
            // The explicit component starts the wallet app directly with the bill bundle. If that
            // activity is missing, the exception is caught and the page stays open, because
            // closeActivty runs only after a successful start.
            intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
            intent.putExtra("paymentmode", 2);
            intent.putExtra("bill", bundle);
            startActivity(intent);
            closeActivty();
        } catch (ActivityNotFoundException e) {

        }
    }

    //开辟webview打开Wap打开支付

    private void startDokyWebViewPay(String payUrl) {
        // An empty URL neither opens anything nor closes the page. Otherwise the web view is
        // started and this activity finishes.
        if (!StringUtil.isEmpty(payUrl)) {
            LogUtil.debug("Test", "payUrl:" + payUrl);
            startPayWebView(payUrl,"-2");
            closeActivty();
        }
    }

}
