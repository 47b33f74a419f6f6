/*
 * The settings screen sends each of its six rows to one of three things: another screen, a web
 * page whose address comes from server config or the device language, or a logout confirmation.
 * Logout goes through ApiManager with this activity as the callback. onResponeStart shows a
 * loading dialog that can cancel the request, and onSuccess saves the account without a password
 * and restarts login. The screen can close three ways: the back button and the close broadcast
 * both go through onBackPressed, which clears the stored update-version response, while a
 * CloseActivityEvent from the event bus only finishes. The receiver and bus subscription set up in
 * onCreate are removed in onDestroy.
 */
package com.torvenix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.base.util.time.DateUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.data.AccountInfoStore;
import com.torvenix.modelBean.AboutCfg;
import com.torvenix.modelBean.AccountInfo;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.ReturnMsgResponse;
import com.torvenix.modelBean.response.UpdateVersionResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.config.Constants;
import com.torvenix.event.CloseActivityEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.dialog.OptionDialogFragment;

import analytics.event.agent.AnalyticsAgent;

import java.util.Locale;

public class SettingActivity extends BCBaseActivity implements ApiCallback, View.OnClickListener {
    
    /**
     * Held only so initView can attach this activity as their click listener; onClick tells the
     * rows apart by view id.
     */
    private RelativeLayout rv_setting_userinfo, rv_setting_safety, rv_setting_help,
            rv_setting_online_service, rv_setting_about, rv_setting_switch_user;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only acts while this screen
     * exists; it closes through onBackPressed, not finish, so the update-version response is
     * cleared too.
     */
    private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the close action is acted on, and any other intent reaching the receiver is
            // ignored.
            if ("com.alw.CLOSE_ACTIVITY".equals(intent.getAction())) {
                onBackPressed();
            }
        }
    };
    
    /**
     * Returns false for every user, whatever the gender value is, so this screen never asks for
     * the head menu.
     */
    @Override
    protected boolean canShowHeadMenu() {
        UserBase currentUser = BCApplication.getInstance().getCurrentUser();
        if (null != currentUser && 1 == currentUser.getGender()) {
        }
        return false;
    }
    
    /**
     * Shared by every request this activity starts, logout included: the loading dialog is dropped
     * and the failure message is shown, with no handling per service.
     */
    @Override
    public void onFailure(final String serviceName, final Throwable t, final int errorNo,
            final String strMsg) {
        dismissLoadingDialog();
        ToastUtil.show(strMsg);
    }
    
    /**
     * Must run after setContentView, because every lookup reads the inflated layout and a missing
     * view would fail at setOnClickListener.
     */
    private void initView() {
        rv_setting_userinfo = (RelativeLayout) findViewById(ViewIds.rv_setting_userinfo);
        rv_setting_safety = (RelativeLayout) findViewById(ViewIds.rv_setting_safety);
        rv_setting_help = (RelativeLayout) findViewById(ViewIds.rv_setting_help);
        rv_setting_online_service = (RelativeLayout) findViewById(ViewIds.rv_setting_online_service);
        rv_setting_about = (RelativeLayout) findViewById(ViewIds.rv_setting_about);
        rv_setting_switch_user = (RelativeLayout) findViewById(ViewIds.rv_setting_switch_user);
        
        rv_setting_userinfo.setOnClickListener(this);
        rv_setting_safety.setOnClickListener(this);
        rv_setting_help.setOnClickListener(this);
        rv_setting_online_service.setOnClickListener(this);
        rv_setting_about.setOnClickListener(this);
        rv_setting_switch_user.setOnClickListener(this);
    }
    
    /**
     * Also reached from the action bar back button and the close broadcast, so every one of those
     * exits drops the update-version response kept on the application.
     */
    @Override
    public void onBackPressed() {
        BCApplication.getInstance().setUpdateVersionResponse(null);
        finish();
    }
    
    @Override
    public void onClick(final View v) {
        int id2 = v.getId();
        if (id2 == ViewIds.rv_setting_userinfo) {
            AnalyticsAgent.onEvent(mContext, "settingUserInfoClick");
            Intent intent = new Intent(getApplicationContext(), SettingUserInfoActivity.class);
            startActivity(intent);
        } else if (id2 == ViewIds.rv_setting_safety) {// 安全中心
            AnalyticsAgent.onEvent(mContext, "securityCenterClick");
            // The security-center address comes from the config response held by the application;
            // if that config or its AboutCfg has not loaded, the tap only logs the event and opens
            // nothing.
            GetConfigInfoResponse response = BCApplication.getInstance().getConfigInfoResponse();
            if (null != response) {
                AboutCfg aboutCfg = response.getAboutCfg();
                if (null != aboutCfg) {
                    showWebViewActivity(aboutCfg.getSecurityCenter(), "安全中心");
                }
            }
        } else if (id2 == ViewIds.rv_setting_help) {// 帮助与反馈
            AnalyticsAgent.onEvent(mContext, "helpAnswerClick");
            // Same lookup as the security row, but it reads the help-answer address and uses the
            // help-and-feedback title.
            GetConfigInfoResponse response = BCApplication.getInstance().getConfigInfoResponse();
            if (null != response) {
                AboutCfg aboutCfg = response.getAboutCfg();
                if (null != aboutCfg) {
                    showWebViewActivity(aboutCfg.getHelpAnswer(),
                            "" + getString(R.string.setting_help_feedback));
                }
            }
        } else if (id2 == ViewIds.rv_setting_online_service) {// 在线客服
            // The page name is built from the default locale's language code: for example "en"
            // gives webBaseUrl + "faq_en.html". No event is logged for this row.
            String language = Locale.getDefault().getLanguage();
            if(language != null) {
                showWebViewActivity(Constants.webBaseUrl + "faq_" + language + ".html",
                        "" + getResources().getString(R.string.str_help_feed_c));
            }
        } else if (id2 == ViewIds.rv_setting_about) {// 关于likeeu
            // Opens the about screen with no analytics event.
            Intent intent = new Intent(getApplicationContext(), AboutTorvenixActivity.class);
            startActivity(intent);
        } else if (id2 == ViewIds.rv_setting_switch_user) {// 切换用户
            changeUser();
        }
    }
    
    /**
     * Shows a confirm dialog built from five strings in this order: description, message, detail,
     * OK text, cancel text. Only OK sends the logout request, and cancel just closes the dialog.
     */
    private void changeUser() {
        OptionDialogFragment.newInstance(
                5,
                new String[] {getString(R.string.str_logout_describe),
                        getString(R.string.str_notification_message),
                        getString(R.string.str_notification_desc),
                        getString(R.string.str_ok),
                        getString(R.string.str_cancel)},
                new OptionDialogFragment.OptionDialogListener() {
                    
                    @Override
                    public void onClickOk() {
                        AnalyticsAgent.onEvent(mContext, "changeUserBtnClick");
                        // The reply comes back to this activity's onResponeStart, onSuccess or
                        // onFailure under the service name "/user/logout".
                        ApiManager.getInstance().logout(ReturnMsgResponse.class,
                                SettingActivity.this);
                    }
                    
                    @Override
                    public void onClickCancal() {
                    }
                }).show(getSupportFragmentManager(), "dialog");
    }
    
    @Override
    public void onResponeStart(final String serviceName) {
        // Only logout shows a loading dialog here. A dialog left open by another request still
        // gets the back-cancel hook below.
        if ("/user/logout".equals(serviceName)) {
            showLoadingDialog("");
        }
        LoadingDialog loadingDialog = getLoadingDialog();
        if (null != loadingDialog) {
            // Backing out of the dialog cancels the request for the service that started it,
            // because serviceName is captured for each start.
            loadingDialog.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
                @Override
                public void onBackCancel(final DialogInterface dialog) {
                    ApiManager.getInstance().cancelRequest(SettingActivity.this, serviceName);
                }
            });
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setIsInitViewShowMenu(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Subscribes to CloseActivityEvent, which onEventMainThread receives; this is undone in
        // onDestroy.
        EventBusHelper.getInstance().register(this);
        
        // The action bar fragment comes from the layout, so this must follow setContentView. Its
        // back button goes through onBackPressed like the device back key.
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds.action_bar_fragment);
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector,
                new ActionBarFragment.OnNavigationClickListener() {
                    @Override
                    public void onClick(final View view) {
                        AnalyticsAgent.onEvent(mContext, "btnBack");
                        onBackPressed();
                    }
                });
        actionBarFragment.setTitle(R.string.str_setting);
        
        // Pairs with unregisterReceiver in onDestroy; registering again without that would leak
        // the receiver.
        IntentFilter closeActivityFilter = new IntentFilter("com.alw.CLOSE_ACTIVITY");
        registerReceiver(closeActivityReceiver, closeActivityFilter);
        initView();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both removals share one try, so an exception is printed and swallowed instead of failing
        // destroy; if the bus call throws, the receiver line is skipped.
        try {
            EventBusHelper.getInstance().unregister(this);
            unregisterReceiver(closeActivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Unlike the broadcast, this closes with finish directly, so the stored update-version
     * response is left as it is.
     */
    public void onEventMainThread(final CloseActivityEvent event) {
        finish();
    }
    
    /**
     * No request made here reports progress on screen.
     */
    @Override
    public void onLoading(final String serviceName, final long total, final long current) {
        
    }
    
    /**
     * Update-version replies are matched by type, whatever the service name; logout replies are
     * matched by service name. Any other reply only dismisses the loading dialog.
     */
    @Override
    public void onSuccess(final String serviceName, final Object response) {
        dismissLoadingDialog();
        if (response instanceof UpdateVersionResponse) {
            UpdateVersionResponse updateVersionResponse = (UpdateVersionResponse) response;
            // Only an isUpdate value of 1 stores the response on the application and turns its
            // toggle on; any other value is ignored.
            if (null != updateVersionResponse
                    && 1 == updateVersionResponse.getIsUpdate()) {
                BCApplication instance = BCApplication.getInstance();
                instance.setUpdateVersionResponse(updateVersionResponse);
                if (1 == updateVersionResponse.getIsUpdate()) {
                    instance.onToggleChanged(true);
                }
            }
        } else if ("/user/logout".equals(serviceName)) {
            // Any ReturnMsgResponse shows its message toast whether or not it succeeded; only
            // isSucceed equal to 1 goes on to save the account and restart login.
            if (null != response && response instanceof ReturnMsgResponse) {
                ReturnMsgResponse msgResponse = (ReturnMsgResponse) response;
                if (null != msgResponse) {
                    int isSucceed = msgResponse.getIsSucceed();
                    ToastUtil.show(msgResponse.getMsg());
                    if (1 == isSucceed) {
                        // The saved account keeps no password (as after a password change), so the
                        // start-up does not log the same account in again.
                        User member = BCApplication.getInstance().getCurrentUser();
                        // Nothing is saved when there is no current user or its account is empty,
                        // but restartLogin still runs.
                        if (null != member && !StringUtil.isEmpty(member.getAccount())) {
                            AccountInfo ai = new AccountInfo();
                            ai.setAccount(member.getAccount());
                            ai.setPassword("");
                            ai.setMemberId(member.getId());
                            // The pattern gives a 19-character local timestamp, down to seconds.
                            ai.setTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                            AccountInfoStore.getInstance(mContext).save(ai);
                        }
                        // 重启登录
                        restartLogin();
                    }
                } else {
                    ToastUtil.show("" + getString(R.string.str_network_b));
                }
            } else {
                // A logout reply of the wrong type is shown as a network error.
                ToastUtil.show("" + getString(R.string.str_network_b));
            }
        }
    }
}
