/*
 * The account-info screen shows the current user's id, account and password fields, has a row that
 * opens the change-password screen, and has a hidden build-info dialog. The dialog opens after
 * four taps on the hint text within one second. The tap count and flag are shared by the click
 * listener and a delayed reset runnable, and both run on the main thread. The screen closes
 * through its back button or a CloseActivityEvent from the event bus, which it subscribes to in
 * onCreate and leaves in onDestroy.
 */
package com.torvenix.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.model.NotificationData;
import com.base.util.LogUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.NotificationDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.event.CloseActivityEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.DateUtil;
import com.torvenix.util.EventBusHelper;

import analytics.event.agent.AnalyticsAgent;

import java.util.ArrayList;

public class SettingUserInfoActivity extends BCBaseActivity {
    
    /**
     * Taps counted in the current one-second window; set back to 0 when the dialog opens or when
     * the reset runnable fires.
     */
    private int onClickCount = 0;
    /**
     * Set only on the fourth tap inside a window, and cleared in the same click after the dialog
     * is shown or by the reset runnable.
     */
    private boolean isShowConfig = false;
    
    /**
     * Returns false for every user, whatever the gender value is, so this screen never shows the
     * head menu.
     */
    @Override
    protected boolean canShowHeadMenu() {
        UserBase currentUser = BCApplication.getInstance().getCurrentUser();
        if (null != currentUser && 1 == currentUser.getGender()) {
        }
        return false;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setIsInitViewShowMenu(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_user_info_layout);
        // Pairs with unregister in onDestroy so that onEventMainThread gets CloseActivityEvent
        // while the screen exists.
        EventBusHelper.getInstance().register(this);
        
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds.action_bar_fragment);
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector,
                new ActionBarFragment.OnNavigationClickListener() {
                    @Override
                    public void onClick(final View view) {
                        AnalyticsAgent.onEvent(mContext, "btnBack");
                        finish();
                    }
                });
        actionBarFragment.setTitle(R.string.str_account_info);
        
        // With no current user the three text views keep whatever the layout gives them.
        User user = BCApplication.getInstance().getCurrentUser();
        if (null != user) {
            TextView tx1 = null;
            tx1 = (TextView) findViewById(ViewIds.setting_user_info_id);
            tx1.setText(user.getId());
            tx1 = (TextView) findViewById(ViewIds.setting_userinfo_username);
            tx1.setText(user.getAccount());
            tx1 = (TextView) findViewById(ViewIds.setting_userinfo_passwd);
            tx1.setText(user.getPassword());
        }
        
        LinearLayout setting_userinfo_passwd_layout = (LinearLayout) findViewById(ViewIds.setting_userinfo_passwd_layout);
        // The whole password row opens ChangePasswordActivity; the shown password itself is not
        // editable here.
        setting_userinfo_passwd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsAgent.onEvent(mContext, "modifyPasswordClick");
                Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        
        // More than three taps within a second open the build info dialog
        TextView online_service_hint = (TextView) findViewById(ViewIds.setting_userinfo_hint);
        online_service_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap of a window schedules a reset, 1000 ms later; taps after that
                // in the same window add to the count without scheduling more.
                if (0 == onClickCount) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShowConfig = false;
                            onClickCount = 0;
                        }
                    }, 1000);
                }
                onClickCount++;
                // Trace: taps one to three in a second only raise the count to 3; the fourth makes
                // it 4, sets the flag, shows the dialog, and sets both back right away.
                if (onClickCount > 3) {
                    isShowConfig = true;
                }
                if (isShowConfig) {
                    showConfigDialog();
                    onClickCount = 0;
                    isShowConfig = false;
                }
            }
        });
    }
    
    /**
     * If the package lookup throws, versionName stays "" and versionCode stays 0, and the dialog
     * still opens with those values.
     */
    private void showConfigDialog() {
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        NotificationData notificationData = new NotificationData();
        notificationData.setTitle(getString(R.string.app_name));
        // The content is one string of labelled lines separated by <br>, read from the
        // application, the package info, the environment helper and the log debug flag.
        notificationData.setContent("渠道号：" + BCApplication.getInstance().getFid() + "<br>发版时间："
                + BCApplication.getInstance().getRelease() + "<br>版本号：" + BCApplication.getInstance().getAppVersion()
                + "<br>versionName：" + versionName + "<br>versionCode：" + versionCode + "<br>环境："
                + DateUtil.getEnvironment() + "<br>Log开关：" + LogUtil.isDebug + "<br>包名："
                + getPackageName() + "<br>产品号：" + BCApplication.getInstance().getProduct());
        notificationData.setType(1);
        ArrayList<String> buttons = new ArrayList<String>();
        // Only one button is given, with the OK text.
        buttons.add(getString(R.string.str_ok));
        
        notificationData.setButtons(buttons);
        showNotificationDialog(notificationData, new NotificationDialog.OnDialogClickListener() {
            @Override
            public void onCancel(final NotificationDialog dialog) {
            }
            
            @Override
            public void OnClick(final NotificationDialog dialog, final NotificationData data,
                    final View button, final int index) {
                dialog.dismiss();
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so no close event is delivered once the screen is gone.
        EventBusHelper.getInstance().unregister(this);
    }
    
    /**
     * Closes this screen when a CloseActivityEvent is posted to the event bus.
     */
    public void onEventMainThread(final CloseActivityEvent event) {
        finish();
    }
}
