/*
 * Shows a second purchase page for one service package passed in the launching intent, lets the
 * user choose one of three payment channels, and submits an order on the chosen channel. onCreate
 * reads the intent extras and the app-wide cached config, fills the top card, starts the in-app
 * billing helper and requests channel data from "/pay/paySelect". Every server answer comes back
 * through the ApiCallback methods, which branch on the request URL. The field payMode links the
 * channel rows, the price text and submitBuyPay. The Google path runs order creation, the billing
 * purchase flow, server verification and then consumption; the other two channels open a web page
 * or an external wallet app and close this page.
 */
package com.torvenix.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.ToastUtil;
import com.base.util.LogUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.net.ApiManager;
import com.torvenix.modelBean.PayUrlCfg;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.modelBean.requestValue.CardPayOrderRequest;
import com.torvenix.modelBean.requestValue.GoogleCallbackRequest;
import com.torvenix.modelBean.requestValue.GoogleOrderRequest;
import com.torvenix.modelBean.requestValue.PaySecondLevelRequest;
import com.torvenix.modelBean.response.CardBuPayOrderResponse;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.GoogleCallbackResponse;
import com.torvenix.modelBean.response.GoogleOrderResponse;
import com.torvenix.modelBean.response.PaySecondLevelResponse;
import com.torvenix.config.Constants;
import com.torvenix.event.RefreshEvent;
import com.torvenix.third.fackbook.FaceBookEventUtil;
import com.torvenix.third.googleplay.IabHelper;
import com.torvenix.third.googleplay.IabResult;
import com.torvenix.third.googleplay.Inventory;
import com.torvenix.third.googleplay.Purchase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.event.agent.AnalyticsAgent;

public class BuyProductSecondActivity extends BCBaseActivity implements ApiCallback, View.OnClickListener {

    private ActionBarFragment actionBarFragment;//顶部顶部导航栏
    private RelativeLayout rv_top_card_layout;//顶部套餐展示背景
    private ImageView iv_card_icon;//套餐icon
    private TextView tv_card_service_title;//套餐标题
    private TextView tv_card_service_desc;//套餐描述
    private TextView tv_card_open_desc;//开通会员，可以发送多少免费消息，或者钻石的个数
    private TextView tv_card_title;//聊天畅聊不止于表情
    private TextView tv_card_desc;//可以无限畅聊的生活描述
    private RelativeLayout ll_pay_select_doky;//doky支付Layout
    private TextView tv_pay_select_buy;//购买成为会员
    private RelativeLayout ll_buy_second_level_select_codepay;//codepay支付layout
    private RelativeLayout ll_pay_select_google;//google支付layout
    private ImageView iv_pay_doky_select;//doky支付选中图标
    private ImageView iv_pay_google_select;//google支付选中图标
    private ImageView iv_buy_second_level_codepay_select;//CodePay支付选中图标
    private ImageView codepay_image;//codepay二维码
    private TextView tv_redwrap_price;//优惠券推荐
    private TextView tv_total_price;//总价
    private TextView tv_agreement;//发送协议


    /**
     * Package being bought, read from the "config" extra. onCreate closes the page when it is
     * missing, so every later method reads it without a null check.
     */
    private ServiceConfig currentConfig;
    /**
     * Becomes -1 when the extra is absent; only the value 1 switches the buy button to the renewal
     * wording.
     */
    private int renewFlag;
    /**
     * "1" selects the membership layout of the top card and any other value, including null,
     * selects the diamond layout; "2" only changes the source reported for the buy click.
     */
    private String fromVipSrc;
    private String fromSrc;
    /**
     * Set by a tap on a channel row, by the channel fallback after paySelect succeeds, or to 1
     * when paySelect fails.
     */
    private int payMode = 0; // 0：Doky 1:CodePay 2:google
    /**
     * A value of 1 shows the matching channel row. When the cached config has no PayUrlCfg, both
     * channel flags stay 0, which hides both rows and moves payMode off 0.
     */
    private int hasDoky;//是否显示Dpkywallet通道
    private int hsaCodePay;//是否显示CodePay通道
    /**
     * Only the value 1 shows the total line and puts the price inside the buy button text.
     */
    private int showServiceDescs;//是否显示服务的一些描述
    /**
     * Discount taken from the paySelect response, and only when that response reports isSucceed ==
     * 1.
     */
    private double redWrapPrice = 0;//优惠券优惠的金额
    /**
     * Recomputed on every call to setPayModeState; it is also the amount handed to the wallet app.
     */
    private double totalPrice = 0;//合计多少
    /**
     * Stays 0 if getAmountDouble throws, so the total then shows 0.
     */
    private double serviceAmount;//VIP价格
    private String amountUnit;//金额单位

    /**
     * Used by checkClick to clear the click flag after 500 ms; onDestroy sets it to null.
     */
    public Handler uiHandler = new Handler();
    private boolean isClicked = false;
    /**
     * 1 means the Google flow launches a subscription rather than a one-time purchase;
     * submitBuyPay reads it again from the config.
     */
    private int isSubscribe;
    boolean iap_is_ok = false;
    /**
     * submitBuyPay replaces this initial value with the config product id, and a created Google
     * order then replaces it with the server's product id. It is also the key the inventory
     * listener looks up.
     */
    private String purchaseId = "tryst_vip_1month";
    /**
     * Server order id from createGooglePayOrder. It is passed as the billing developer payload,
     * checkPurchase requires it to be non-empty, and it is cleared when the page closes after
     * verification.
     */
    private String publicOrderId = "";
    /**
     * Purchase most recently sent for verification; it is consumed once the server confirms it.
     */
    private Purchase purchaseInventory;
    /**
     * True when verification follows a completed purchase and false when it follows an inventory
     * query; it decides whether the checkGooglePayOrder reply closes the page.
     */
    private boolean isCloseActivity = false;
    /**
     * Created in initGooglePlay and disposed and set to null in onDestroy. The billing callbacks
     * and onActivityResult test it for null before use.
     */
    private IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsInitViewShowMenu(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_second_level_layout);
        actionBarFragment = (ActionBarFragment) this.getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment);
        // The toolbar back button goes through closeActivty, the same path as onBackPressed.
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View view) {
                closeActivty();
            }
        });
        Intent intentData = getIntent();
        currentConfig = (ServiceConfig) intentData.getSerializableExtra("config");
        renewFlag = intentData.getIntExtra("renewFlag", -1);
        fromVipSrc = intentData.getStringExtra("fromVipSrc");
        fromSrc = intentData.getStringExtra("fromSrc");
        // The analytics event is recorded before the config check, so it is logged even when the
        // page closes straight away.
        AnalyticsAgent.recordEvent(mContext, "payPageIntercept", fromSrc);
        // finish does not stop onCreate, so the return is what keeps the view lookups, billing
        // setup and network request from running without a package.
        if (currentConfig == null) {
            closeActivty();
            return;
        }
        isSubscribe = currentConfig.getIsSubscribe();//是否为连续订阅，1为订阅
        rv_top_card_layout = (RelativeLayout) findViewById(ViewIds.rv_buy_second_level_top_card);
        iv_card_icon = (ImageView) findViewById(ViewIds.tv_buy_second_level_card_icon);
        tv_card_service_title = (TextView) findViewById(ViewIds.tv_buy_second_level_card_service_title);
        tv_card_service_desc = (TextView) findViewById(ViewIds.tv_buy_second_level_card_service_desc);
        tv_card_open_desc = (TextView) findViewById(ViewIds.tv_buy_second_level_card_open_desc);
        tv_card_title = (TextView) findViewById(ViewIds.tv_buy_second_level_card_title);
        tv_card_desc = (TextView) findViewById(ViewIds.tv_buy_second_level_card_desc);
        ll_pay_select_doky = (RelativeLayout) findViewById(ViewIds.ll_buy_second_level_select_doky);
        ll_pay_select_google = (RelativeLayout) findViewById(ViewIds.ll_buy_second_level_select_google);
        iv_pay_doky_select = (ImageView) findViewById(ViewIds.iv_buy_second_level_doky_select);
        iv_pay_google_select = (ImageView) findViewById(ViewIds.iv_buy_second_level_google_select);
        tv_pay_select_buy = (TextView) findViewById(ViewIds.tv_buy_second_level_select_buy);
        ll_buy_second_level_select_codepay = (RelativeLayout) findViewById(ViewIds.ll_buy_second_level_select_codepay);
        iv_buy_second_level_codepay_select = (ImageView) findViewById(ViewIds.iv_buy_second_level_codepay_select);
        codepay_image = (ImageView) findViewById(ViewIds.codepay_image);

        ll_pay_select_doky.setOnClickListener(this);
        ll_pay_select_google.setOnClickListener(this);
        tv_pay_select_buy.setOnClickListener(this);
        ll_buy_second_level_select_codepay.setOnClickListener(this);
        tv_redwrap_price = (TextView) findViewById(ViewIds.tv_buy_second_level_redwrap_price);
        tv_total_price = (TextView) findViewById(ViewIds.tv_buy_second_level_total_price);
        tv_agreement = (TextView) findViewById(ViewIds.tv_buy_second_level_agreement);
        tv_agreement.setOnClickListener(this);

        // The Google row is always shown here. The doky and codepay rows get their visibility
        // later in showPayImage, from the channel flags.
        if (ll_pay_select_google != null) {
            ll_pay_select_google.setVisibility(View.VISIBLE);
        }
        // Channel flags come from the config cached at application level. If the response or its
        // PayUrlCfg is missing, all three flags keep their default 0.
        GetConfigInfoResponse response = BCApplication.getInstance().getConfigInfoResponse();
        if (response != null) {
            PayUrlCfg payUrlCfg = response.getPayUrlCfg();
            if (payUrlCfg != null) {
                hasDoky = payUrlCfg.getHasPtmPay();
                hsaCodePay = payUrlCfg.getHasCodapay();
                showServiceDescs = payUrlCfg.getShowServiceDesc();
            }
        }

        // The top card depends only on the package and fromVipSrc, so it is drawn before the
        // network reply arrives.
        setFromVipSrcData(currentConfig);
        // A parse failure is swallowed and leaves serviceAmount at 0.
        try {
            serviceAmount = currentConfig.getAmountDouble();
        } catch (Exception ex) {
        }
        // Billing setup starts before the paySelect request; the Google purchase flow later needs
        // mHelper.
        initGooglePlay();
        getSecondLevelConfig();
    }


    /**
     * 获取页面的一些配置信息
     */
    private void getSecondLevelConfig() {
        if (null != currentConfig) {
            // The reply arrives in onSuccess or onFailure under the URL "/pay/paySelect", where
            // the channel defaults and the prices are set.
            PaySecondLevelRequest paySecondLevelRequest = new PaySecondLevelRequest(currentConfig.getServiceId());
            ApiManager.getInstance().paySelect(paySecondLevelRequest, PaySecondLevelResponse.class, this);
        }
    }

    /**
     * 根据来源（会员或钻石）设置顶部套餐的显示
     */
    private void setFromVipSrcData(ServiceConfig config) {
        if (config == null) {
            return;
        }
        // Membership layout: gold text colours, the SVIP icon and background, and the recommend
        // text. Html.fromHtml styles the service description, but concatenating it with "" turns
        // it into a plain String without styling.
        if ("1".equals(fromVipSrc)) {//会员升级
            actionBarFragment.setTitle("" + getResources().getString(R.string.str_member_center_lic));
            iv_card_icon.setBackgroundResource(R.drawable.buy_second_level_svip_icon);
            tv_card_service_title.setText("" + Html.fromHtml(config.getServiceDesc()));
            tv_card_service_desc.setText(getResources().getString(R.string.str_have_fun_chatting));
            tv_card_open_desc.setBackgroundResource(R.drawable.buy_second_level_svip_open_bg);
            // An empty recommend description shows the no-discount text instead of "open to enjoy"
            // plus the description.
            if (StringUtil.isEmpty(config.getRecommendDesc())) {
                tv_card_open_desc.setText(getResources().getString(R.string.str_no_discount));
            } else {
                tv_card_open_desc.setText(getResources().getString(R.string.str_open_to_enjoy) + " " + config.getRecommendDesc());
            }
            tv_card_title.setText(getResources().getString(R.string.str_chat_freely));
            rv_top_card_layout.setBackgroundResource(R.drawable.buy_second_level_svip_top_bg);
            tv_card_service_title.setTextColor(getResources().getColor(R.color.color_EED6A2));
            tv_card_service_desc.setTextColor(getResources().getColor(R.color.color_EED6A2));
            tv_card_open_desc.setTextColor(getResources().getColor(R.color.color_EED6A2));
            tv_card_title.setTextColor(getResources().getColor(R.color.color_EED6A2));
            tv_card_desc.setTextColor(getResources().getColor(R.color.color_EED6A2));

            if (tv_card_desc != null) {
                tv_card_desc.setVisibility(View.GONE);
            }
        } else {//兑换钻石
            // Diamond layout: the title shows the diamond count from the package, the open and
            // card descriptions are hidden, and the text is white.
            actionBarFragment.setTitle(getResources().getString(R.string.str_buy_diamond));
            iv_card_icon.setBackgroundResource(R.drawable.buy_second_level_diamond_icon);
            tv_card_service_title.setText(getResources().getString(R.string.str_buy_Buy)
                    + " " + config.getDiamondCount() + " " + getResources().getString(R.string.str_diamond));
            tv_card_service_desc.setText(getResources().getString(R.string.str_get_closer));
            tv_card_title.setText(getResources().getString(R.string.str_chatting_freely));
            if (tv_card_open_desc != null) {
                tv_card_open_desc.setVisibility(View.GONE);
            }
            if (tv_card_desc != null) {
                tv_card_desc.setVisibility(View.GONE);
            }
            rv_top_card_layout.setBackgroundResource(R.drawable.buy_second_level_diamond_top_bg);
            tv_card_service_title.setTextColor(getResources().getColor(R.color.white));
            tv_card_service_desc.setTextColor(getResources().getColor(R.color.white));
            tv_card_title.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 根据选中的支付方式刷新选中状态和价格
     */
    private void setPayModeState() {
        // The total is reset first so that every branch below assigns it again from serviceAmount.
        totalPrice = 0;
        // The chosen row gets the selected icon and the activity background colour; the other two
        // rows get the unselected icon and white. A payMode outside 0 to 2 leaves the icons as
        // they were, but the price is still recomputed.
        if (payMode == 0) {
            iv_pay_doky_select.setBackgroundResource(R.drawable.buy_selected_icon);
            iv_pay_google_select.setBackgroundResource(R.drawable.buy_unselect_icon);
            iv_buy_second_level_codepay_select.setBackgroundResource(R.drawable.buy_unselect_icon);
            ll_pay_select_doky.setBackgroundColor(getResources().getColor(R.color.default_activity_bg));
            ll_pay_select_google.setBackgroundColor(getResources().getColor(R.color.white));
            ll_buy_second_level_select_codepay.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (payMode == 1) {
            iv_buy_second_level_codepay_select.setBackgroundResource(R.drawable.buy_selected_icon);
            iv_pay_doky_select.setBackgroundResource(R.drawable.buy_unselect_icon);
            iv_pay_google_select.setBackgroundResource(R.drawable.buy_unselect_icon);
            ll_buy_second_level_select_codepay.setBackgroundColor(getResources().getColor(R.color.default_activity_bg));
            ll_pay_select_doky.setBackgroundColor(getResources().getColor(R.color.white));
            ll_pay_select_google.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (payMode == 2) {
            iv_pay_google_select.setBackgroundResource(R.drawable.buy_selected_icon);
            iv_pay_doky_select.setBackgroundResource(R.drawable.buy_unselect_icon);
            iv_buy_second_level_codepay_select.setBackgroundResource(R.drawable.buy_unselect_icon);
            ll_pay_select_google.setBackgroundColor(getResources().getColor(R.color.default_activity_bg));
            ll_pay_select_doky.setBackgroundColor(getResources().getColor(R.color.white));
            ll_buy_second_level_select_codepay.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // A coupon exists only when paySelect returned a positive discount; otherwise the total is
        // the plain service amount and the coupon line is hidden.
        if (redWrapPrice > 0) {
            if (tv_redwrap_price != null) {
                tv_redwrap_price.setVisibility(View.VISIBLE);
            }
            // The discount applies only from an amount of 390 upwards. For example, amount 499
            // with coupon 50 gives total 449.0 and the text "... -<unit> 50.0". Amount 300 keeps
            // total 300.0 and shows the coupons-over hint ending in 390.
            if (serviceAmount >= 390) {
                totalPrice = serviceAmount - redWrapPrice;
                if (!StringUtil.isEmpty(currentConfig.getAmountUnit())) {
                    tv_redwrap_price.setText(getResources().getString(R.string.str_deductible)
                            + " -" + currentConfig.getAmountUnit() + " " + redWrapPrice);
                } else {
                    tv_redwrap_price.setText(getResources().getString(R.string.str_deductible)
                            + "  - -- " + redWrapPrice);
                }
            } else {
                totalPrice = serviceAmount;
                if (!StringUtil.isEmpty(currentConfig.getAmountUnit())) {
                    tv_redwrap_price.setText(getResources().getString(R.string.str_coupons_over) +
                            currentConfig.getAmountUnit() + " 390");
                } else {
                    tv_redwrap_price.setText(getResources().getString(R.string.str_coupons_over) +
                            "-- 390");
                }
            }
        } else {
            totalPrice = serviceAmount;
            if (tv_redwrap_price != null) {
                tv_redwrap_price.setVisibility(View.GONE);
            }
            tv_redwrap_price.setText(Html.fromHtml(getResources().getString(R.string.str_deduction)));
        }
        // Clamps the total at zero when the discount exceeds the amount.
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        // The total line is shown only when showServiceDescs is 1; without a unit it is written
        // with "--" in its place.
        if (showServiceDescs == 1) {
            if (!StringUtil.isEmpty(currentConfig.getAmountUnit())) {
                tv_total_price.setText(getResources().getString(R.string.str_Total) + ": " + currentConfig.getAmountUnit() + " " + totalPrice);
            } else {
                tv_total_price.setText(getResources().getString(R.string.str_Total) + ": --" + " " + totalPrice);
            }
            if (tv_total_price != null) {
                tv_total_price.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_total_price != null) {
                tv_total_price.setVisibility(View.GONE);
            }
        }
        // The buy button shows the same total just computed.
        setBottomBtnText(totalPrice);
    }

    /**
     * 设置购买按钮的文字
     */
    private void setBottomBtnText(double priceDouble) {
        try {
            // Renewal wording only when renewFlag is 1; diamond purchases also get the membership
            // wording. With showServiceDescs 1, unit "USD" and total 449.0, the text ends in "（USD
            // 449.0）".
            if (renewFlag == 1) {
                if (showServiceDescs == 1) {
                    if (!StringUtil.isEmpty(currentConfig.getAmountUnit())) {
                        tv_pay_select_buy.setText(getResources().getString(R.string.str_renew_vip_membership) +
                                "（" + Html.fromHtml(currentConfig.getAmountUnit() + " " + priceDouble) + "）");
                    } else {
                        tv_pay_select_buy.setText(getResources().getString(R.string.str_renew_vip_membership) +
                                "（" + Html.fromHtml("--" + priceDouble) + " ）");
                    }
                } else {
                    tv_pay_select_buy.setText(getResources().getString(R.string.str_renew_vip_membership));
                }
            } else {
                if (showServiceDescs == 1) {
                    if (!StringUtil.isEmpty(currentConfig.getAmountUnit())) {
                        tv_pay_select_buy.setText(getResources().getString(R.string.str_get_vip_membership) +
                                "（" + Html.fromHtml(currentConfig.getAmountUnit() + " " + priceDouble) + "）");
                    } else {
                        tv_pay_select_buy.setText(getResources().getString(R.string.str_get_vip_membership) +
                                "（" + Html.fromHtml("-- " + priceDouble) + "）");
                    }
                } else {
                    tv_pay_select_buy.setText(getResources().getString(R.string.str_get_vip_membership));
                }
            }
            // The button is made visible only after its text is set; any exception above is
            // swallowed, so the button then keeps its layout visibility.
            if (tv_pay_select_buy != null) {
                tv_pay_select_buy.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Each channel row is shown only when its flag from the cached config is 1. The codepay image
     * is loaded from the URL in the paySelect reply only when that row is shown and the URL is not
     * empty.
     */
    private void showPayImage(String imgUrl) {//显示Codepay 、Dokypay 通道
        if (hasDoky == 1) {
            if (ll_pay_select_doky != null) {
                ll_pay_select_doky.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_pay_select_doky != null) {
                ll_pay_select_doky.setVisibility(View.GONE);
            }
        }
        if (hsaCodePay == 1) {
            if (ll_buy_second_level_select_codepay != null) {
                ll_buy_second_level_select_codepay.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(imgUrl)) {
                    ImageLoader.getInstance().loadImage(mContext, codepay_image, imgUrl);
                }
            }
        } else {
            if (ll_buy_second_level_select_codepay != null) {
                ll_buy_second_level_select_codepay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponeStart(String url) {
        // Each of the five payment endpoints shows the loading dialog; other URLs do not.
        if ("/pay/paySelect".equals(url)) {//通道选择
            showLoadingDialog("");
        } else if ("/pay/createGooglePayOrder".equals(url)) {//google通道
            showLoadingDialog("");
        } else if ("/pay/submitDokyPay".equals(url)) {//doky通道
            showLoadingDialog("");
        } else if ("/pay/submitCodapay".equals(url)) {//codepay通道
            showLoadingDialog("");
        } else if ("/pay/checkGooglePayOrder".equals(url)) {  //google通道
            showLoadingDialog("");
        }
        // Whatever loading dialog exists gets a back-cancel listener that cancels all pending
        // requests through cancelAll2.
        LoadingDialog loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(DialogInterface dialog) {
                    ApiManager.getInstance().cancelAll2();
                }
            });
        }
    }

    @Override
    public void onLoading(String url, long total, long current) {
    }

    @Override
    public void onFailure(String url, Throwable error, int statusCode, String content) {
        // Any server message is shown. When paySelect fails, the page falls back to payMode 1 and
        // draws prices without a coupon; showPayImage is not called, so the channel rows keep
        // their layout visibility.
        dismissLoadingDialog();
        if (!StringUtil.isEmpty(content)) {
            ToastUtil.showToast(content);
        }
        if ("/pay/paySelect".equals(url)) {
            payMode = 1;
            setPayModeState();
        }
    }

    @Override
    public void onSuccess(String url, Object object) {
        dismissLoadingDialog();
        // The channel data is applied even when isSucceed is not 1; in that case only the coupon
        // is left at its previous value.
        if ("/pay/paySelect".equals(url)) {  //获取二级支付相关配置
            if (object instanceof PaySecondLevelResponse) {
                PaySecondLevelResponse paySecondLevelResponse = (PaySecondLevelResponse) object;
                if (paySecondLevelResponse != null) {
                    if (paySecondLevelResponse.getIsSucceed() == 1) {
                        redWrapPrice = paySecondLevelResponse.getRedWrapCutPrice();
                    }
                    // Fallback order: payMode stays as it is while doky is available, becomes 1
                    // when only codepay is available, and becomes 2 when neither is. For example,
                    // hasDoky 0 and hsaCodePay 1 gives 1, and both 0 gives 2.
                    if (hasDoky != 1) {
                        payMode = 1;
                    }
                    if (hasDoky != 1 && hsaCodePay != 1) {
                        payMode = 2;
                    }
                    showPayImage(paySecondLevelResponse.getCodaPayShow());
                    setPayModeState();
                }
            }
        } else if ("/pay/createGooglePayOrder".equals(url)) {  //创建google订单
            // The server's product and order ids replace the local ones. The billing flow starts
            // only when the product id is non-empty, and the order event is then logged by
            // subscription type.
            if (object instanceof GoogleOrderResponse) {
                GoogleOrderResponse googleOrderResponse = (GoogleOrderResponse) object;
                if (googleOrderResponse != null) {
                    int isSucceed = googleOrderResponse.getIsSucceed();
                    String msg = googleOrderResponse.getMsg();
                    if (isSucceed == 1) {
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
                        ToastUtil.showToast(msg);
                    }
                }
            }
        } else if ("/pay/submitDokyPay".equals(url)) {  //doky订单
            // openType 1 opens the pay URL in a web view. openType 2 uses the wallet app when it
            // is installed and otherwise the web view. Any other openType only logs the event and
            // leaves the page open.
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
                        int openType = cardBuPayOrderResponse.getOpenType();
                        if (openType == 1) {//用webview打开
                            startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());
                        } else if (openType == 2) {//Dokypay的钱包支付
                            if (hasDokyWallet() == 1) {
                                // The wallet receives the total shown on this page together with
                                // the order id, token and mid from the reply.
                                startDokyWallet(totalPrice, cardBuPayOrderResponse.getOrderid(),
                                        cardBuPayOrderResponse.getTxnToken(), cardBuPayOrderResponse.getMid());
                            } else {
                                startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());
                            }
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
            }
        } else if ("/pay/submitCodapay".equals(url)) {  //提交codapay订单
            // Handled exactly like the doky reply, including the same event names and the same
            // openType rules.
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
                        int openType = cardBuPayOrderResponse.getOpenType();
                        if (openType == 1) {//用webview打开
                            startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());
                        } else if (openType == 2) {//Dokypay的钱包支付
                            if (hasDokyWallet() == 1) {
                                startDokyWallet(totalPrice, cardBuPayOrderResponse.getOrderid(),
                                        cardBuPayOrderResponse.getTxnToken(), cardBuPayOrderResponse.getMid());
                            } else {
                                startDokyWebViewPay(cardBuPayOrderResponse.getPayUrl());
                            }
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
            }
        } else if ("/pay/checkGooglePayOrder".equals(url)) {  //提交Google订单后回调
            // When verification succeeds, a RefreshEvent is posted and the stored purchase is
            // consumed so that the product can be bought again. The page closes after a completed
            // purchase whether or not verification succeeded.
            if (object instanceof GoogleCallbackResponse) {
                GoogleCallbackResponse googleCallbackResponse = (GoogleCallbackResponse) object;
                if (googleCallbackResponse != null) {
                    if (googleCallbackResponse.getIsSucceed() == 1) {
                        EventBusHelper.getInstance().post(new RefreshEvent());
                        consumeProductAsync(purchaseInventory);
                    }
                    if (isCloseActivity) {
                        publicOrderId = "";
                        closeActivty();
                    }
                }
            }
        }
    }

    /**
     * 点击资源响应方法
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Channel taps go through checkClick, so a second tap within 500 ms is ignored. The buy
        // button shares the same flag, so tapping buy right after a row is also ignored.
        if (viewId == ViewIds.ll_buy_second_level_select_doky) {
            if (checkClick()) {
                payMode = 0;
                setPayModeState();
            }
        } else if (viewId == ViewIds.ll_buy_second_level_select_codepay) {
            if (checkClick()) {
                payMode = 1;
                setPayModeState();
            }
        } else if (viewId == ViewIds.ll_buy_second_level_select_google) {
            if (checkClick()) {
                payMode = 2;
                setPayModeState();
            }
        } else if (viewId == ViewIds.tv_buy_second_level_agreement) {
            showWebViewActivity(Constants.USER_AGREEMENT_URL, "" + getResources().getString(R.string.str_protocol_of_usage));
        } else if (viewId == ViewIds.tv_buy_second_level_select_buy) {
            // submitBuyPay makes its own checkClick test, but the confirm-payment event is logged
            // even when that test rejects the click.
            submitBuyPay();
            if ("1".equals(fromVipSrc)) {
                EventReporter.logEvent(mContext, "Client_Confirm_Payment", "Source", "vip");
            } else if ("2".equals(fromVipSrc)) {
                EventReporter.logEvent(mContext, "Client_Confirm_Payment", "Source", "diamond");
            } else {
                EventReporter.logEvent(mContext, "Client_Confirm_Payment", "Source", "");
            }

        }
    }

    /**
     * Returns true only when no click was accepted in the last 500 ms, and each call restarts the
     * lock. For example, taps at 0 and 300 ms give true then false, while a tap at 600 ms gives
     * true again.
     */
    protected boolean checkClick() {
        boolean isFlag = isClicked;
        isClicked = true;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClicked = false;
            }
        }, 500);
        return !isFlag;
    }

    /**
     * 提交选定的支付通道的订单
     */
    private void submitBuyPay() {
        // The subscription flag and product id are read again from the package before ordering.
        // The Google path passes the product id, while the other two pass the service id and the
        // wallet-installed flag.
        if (checkClick() && currentConfig != null) {
            isSubscribe = currentConfig.getIsSubscribe();
            purchaseId = currentConfig.getProductId();
            if (payMode == 0) {
                payOrderDoky(currentConfig.getServiceId(), hasDokyWallet());
            } else if (payMode == 1) {
                payOrderCodePay(currentConfig.getServiceId(), hasDokyWallet());
            } else if (payMode == 2) {
                payOrderGoogle(currentConfig.getProductId());
            }
        }
    }

    /**
     * Returns 1 when the package manager finds the named wallet package and 0 otherwise; the
     * lookup's not-found exception is caught and leaves packageInfo null.
     */
    public int hasDokyWallet() {//是否安装了钱包，如果有安装，可以有钱包支付
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo("net.one97.paytm", 0);
        } catch (Exception ex) {
        }
        if (packageInfo == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Doky and codepay send the same request type and differ only in endpoint; both replies are
     * handled in onSuccess.
     */
    private void payOrderDoky(String serviceId, int walletFlag) {//DokyPay提交订单
        CardPayOrderRequest cardPayOrderRequest = new CardPayOrderRequest(serviceId, walletFlag);
        ApiManager.getInstance().submitDokyPay(cardPayOrderRequest, CardBuPayOrderResponse.class, this);
    }

    private void payOrderCodePay(String serviceId, int walletFlag) {//Codepay提交订单
        CardPayOrderRequest cardPayOrderRequest = new CardPayOrderRequest(serviceId, walletFlag);
        ApiManager.getInstance().submitCodapay(cardPayOrderRequest, CardBuPayOrderResponse.class, this);
    }

    /**
     * An empty URL does nothing and the page stays open; otherwise the web payment opens with the
     * tag "-2" and this page closes.
     */
    private void startDokyWebViewPay(String payUrl) {//打开webview的支付方式
        if (!StringUtil.isEmpty(payUrl)) {
            LogUtil.debug("Test", "payUrl:" + payUrl);
            startPayWebView(payUrl, "-2");
            closeActivty();
        }
    }

    /**
     * Order id, token and mid are all required. The bundle is passed under "bill" to an explicit
     * component in the wallet package; if that activity is missing, the exception is swallowed and
     * the page stays open.
     */
    private void startDokyWallet(double price, String orderId, String txnToken, String mid) {//打开本地支付的方式
        if (StringUtil.isEmpty(orderId) || StringUtil.isEmpty(txnToken) || StringUtil.isEmpty(mid)) {
            ToastUtil.showToast("Failed to pay the order");
            return;
        }
        try {
            Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putDouble("nativeSdkForMerchantAmount", price);
            bundle.putString("orderid", orderId);
            bundle.putString("txnToken", txnToken);
            bundle.putString("mid", mid);
            intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
            intent.putExtra("paymentmode", 2);
            intent.putExtra("bill", bundle);
            startActivity(intent);
            closeActivty();
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The reply, with the server's product id and order id, starts the billing flow in onSuccess.
     */
    private void payOrderGoogle(String service_id) {//Google支付提交订单
        GoogleOrderRequest googleOrderRequest = new GoogleOrderRequest(service_id);
        ApiManager.getInstance().createGooglePayOrder(googleOrderRequest, GoogleOrderResponse.class, this);
    }

    /**
     * 上传google回调
     */
    private void checkPurchase(Purchase purchase) {
        // Nothing is sent without a purchase and a server order id. The purchase is stored so that
        // onSuccess can consume it, and its original JSON and signature go to the server for
        // checking.
        if (purchase != null && !StringUtil.isEmpty(publicOrderId)) {
            this.purchaseInventory = purchase;
            GoogleCallbackRequest request = new GoogleCallbackRequest(publicOrderId,
                    purchase.getOriginalJson(), purchase.getSignature());
            ApiManager.getInstance().checkGooglePayOrder(request, GoogleCallbackResponse.class, this);
        }
    }


    /**
     * Runs after a failed purchase. If the product is still owned, it is sent for verification
     * again with isCloseActivity false, so the page stays open afterwards. A failed query only
     * logs.
     */
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            LogUtil.debug("Test", "Query inventory finished.");
            if (result.isFailure()) {
                LogUtil.debug("Test", "Failed to query inventory: " + result);
                return;
            }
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
     * 初始化GooglePlay
     */
    private void initGooglePlay() {
        // The helper's setup is asynchronous; iap_is_ok becomes true only when setup reports
        // success.
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mHelper = new IabHelper(BuyProductSecondActivity.this, base64EncodedPublicKey).enableDebugLogging(LogUtil.isDebug);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                LogUtil.debug("Test", "初始化完成.");
                if (!result.isSuccess()) {
                    LogUtil.debug("Test", "GooglePlay初始化失败 " + result);
                    return;
                }
                iap_is_ok = true;
                if (mHelper == null)
                    return;
                LogUtil.debug("Test", "Google支付初始化成功.");
            }
        });
    }

    /**
     * Subscriptions and one-time products use separate launch methods. The server order id travels
     * as the developer payload, and the result comes back through onActivityResult to
     * mPurchaseFinishedListener. Any launch exception shows a toast.
     */
    private void toBuyGooglepay(String purchaseID, String publicOrderId) {
        LogUtil.debug("Test", "开始购买:" + purchaseID + "   " + isSubscribe);
        try {
            if (isSubscribe == 1) {
                mHelper.launchSubscriptionPurchaseFlow(BuyProductSecondActivity.this, purchaseID, RC_REQUEST,
                        mPurchaseFinishedListener, publicOrderId);
            } else {
                mHelper.launchPurchaseFlow(BuyProductSecondActivity.this, purchaseID, RC_REQUEST,
                        mPurchaseFinishedListener, publicOrderId);
            }
        } catch (Exception ex) {
            ToastUtil.showToast(getString(R.string.str_google_a));
        }
    }

    /**
     * 查询库存
     */
    private void queryInventory() {
        // Same inventory query that the purchase listener runs after a failure; an async operation
        // already in progress is only printed.
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code used both to launch the billing flow and to match its result in
     * onActivityResult.
     */
    static final int RC_REQUEST = 1001;//google pay requestCode
    /**
     * On failure, the inventory is queried so that a product already owned still gets verified. On
     * success, the pay event is logged with the package's USD amount, the page is marked to close,
     * and the purchase is sent for verification.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            LogUtil.debug("Test", "Purchase finished: " + result + ", purchase: "
                    + purchase);
            if (mHelper == null)
                return;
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
                FaceBookEventUtil.getInstance().logSubscribe_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            } else {
                FaceBookEventUtil.getInstance().logPurchase_payEvent(purchaseId, "USD", currentConfig.getUsdAmount());
            }

            LogUtil.debug("Test", "购买完成.");
            isCloseActivity = true;
            checkPurchase(purchase);
            LogUtil.print("-----支付成功购买完成-----");
        }
    };
    /**
     * Reads the developer payload of a purchase; every purchase is accepted.
     */
    private boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * A null purchase or helper is skipped; if another async operation is busy, the exception is
     * swallowed and the purchase stays unconsumed.
     */
    private void consumeProductAsync(Purchase mPurchase) {
        try {
            if (mPurchase != null && mHelper != null) {
                mHelper.consumeAsync(mPurchase, mConsumeFinishedListener);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }

    /**
     * The consume result is not acted on; the page may already be closing by then.
     */
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper, the result goes straight to the base class.
        if (mHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        try {

            // The helper handles results for its own request code and calls the purchase listener;
            // any other result goes to the base class.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by in-app billing
                super.onActivityResult(requestCode, resultCode, data);
            }
            // For the billing request code with RESULT_OK, the purchase data is parsed to read
            // productId. A JSON error, or any other exception, is printed and ignored.
            if (requestCode == RC_REQUEST) {
                if (data == null) {
                    return;
                }
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                if (resultCode == RESULT_OK) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler field that checkClick uses.
        if (uiHandler != null) {
            uiHandler = null;
        }
        // Disposes the billing helper and sets it to null so that later billing callbacks and
        // onActivityResult return early.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same closing path as the toolbar button.
        closeActivty();
    }

    //关闭页面
    private void closeActivty() {

        // Only calls finish; callers that must stop running, such as onCreate, return on their
        // own.
        finish();
    }
}
