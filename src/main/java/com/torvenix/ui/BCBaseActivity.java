package com.torvenix.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.base.common.http.ApiCallback;
import com.base.ui.BaseActivity;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.google.gson.Gson;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.CloseActivityEvent;
import com.torvenix.event.CloseHeadMenuEvent;
import com.torvenix.event.HeadMenuClickEvent;
import com.torvenix.event.RefreshHeadMenuEvent;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.ServiceConfig;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.db.DBHeadMenu;
import com.torvenix.modelBean.requestValue.ServiceConfigRequest;
import com.torvenix.modelBean.requestValue.VerifyIdentityRequest;
import com.torvenix.modelBean.requestValue.VideoChatLaunchRequest;
import com.torvenix.modelBean.response.SayHelloResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.modelBean.response.VerifyIdentityResponse;
import com.torvenix.modelBean.response.VideoChatLaunchResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.realcall.VideoChatActivity;
import com.torvenix.realcall.VideoConfig;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.BuyProductSecondActivity;
import com.torvenix.ui.activity.BuyProductVipActivity;
import com.torvenix.ui.activity.CallCameraActivity;
import com.torvenix.ui.activity.CharmActivity;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.ui.activity.MyDiamondActivity2;
import com.torvenix.ui.activity.MyDiamondVerticalActivity;
import com.torvenix.ui.activity.ReportActivity;
import com.torvenix.ui.activity.UpHeadActivity;
import com.torvenix.ui.activity.UserSpaceInfoActivity;
import com.torvenix.ui.activity.VideoViewActivity;
import com.torvenix.ui.activity.VisitorMeActivity;
import com.torvenix.ui.activity.WebViewNewActivity;
import com.torvenix.ui.activity.WelcomeActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.prefs.UserPrefs;

import java.util.List;

/**
 * Base of the app's screens. Every screen closes on "com.alw.CLOSE_ACTIVITY"; the screen in the
 * foreground answers a lost session ("com.base.RESET_LOGIN": replaced by a newer login,
 * "com.base.AUTH_FAILED": unknown session) by showing the server's message and restarting the
 * login, and a refused greeting or message ("com.base.SHOW_SAYHELLO_ERROR") by showing its message
 * and, where the refusal asks for a profile photo or a verification, opening that page.
 *
 * The screen in the foreground shows the head menu: the stored notices (DBHeadMenu) that it has
 * not shown yet, in a bar at the top of the screen, or in the container a fragment hands over with
 * setHeadMenuLinear. A tap on a notice acts on it (DBHeadMenu.Tool.click), the close mark hides
 * the bar (DBHeadMenu.Tool.close). It also holds the navigation helpers that the screens,
 * fragments and adapters share.
 */
public class BCBaseActivity extends BaseActivity {

    public static final String ACTION_CLOSE_ACTIVITY = "com.alw.CLOSE_ACTIVITY";
    public static final String ACTION_RESET_LOGIN = "com.base.RESET_LOGIN";
    public static final String ACTION_AUTH_FAILED = "com.base.AUTH_FAILED";
    public static final String ACTION_SHOW_SAYHELLO_ERROR = "com.base.SHOW_SAYHELLO_ERROR";
    public static final String ACTION_VOICE_CALLING_SUCCESS = "com.look.VOICE_CALLING_SUCCESS";

    /** The id of the system user (admin messages, help assistant). */
    public static final String ADMIN_USER_ID = "1";

    /** This screen, typed for the helpers below. */
    protected BCBaseActivity mContext = this;

    /** Where the head menu shows: the screen's own bar or a fragment's container. */
    private LinearLayout headMenuLinear;
    private final HeadMenuSubscriber headMenuSubscriber = new HeadMenuSubscriber();

    private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("errorMsg");
            if (!StringUtil.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            restartLogin();
        }
    };

    private final BroadcastReceiver sayHelloErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("errorMsg");
            if (!StringUtil.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            int errorCode = intent.getIntExtra("errorCode", 0);
            if (errorCode == SayHelloResponse.ERROR_UPLOAD_IMAGE) {
                jumpUpHeadActivity();
            } else if (errorCode == SayHelloResponse.ERROR_VERIFY_IDENTITY
                    || errorCode == SayHelloResponse.ERROR_PAYED_REAL_AUTH) {
                jumpAuthentication();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeActivityReceiver, new IntentFilter(ACTION_CLOSE_ACTIVITY));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isInitViewShowMenu() && canShowHeadMenu() && headMenuLinear == null) {
            LinearLayout bar = new LinearLayout(this);
            bar.setOrientation(LinearLayout.VERTICAL);
            addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            headMenuLinear = bar;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ACTION_RESET_LOGIN);
        filter.addAction(ACTION_AUTH_FAILED);
        registerReceiver(sessionReceiver, filter);
        registerReceiver(sayHelloErrorReceiver, new IntentFilter(ACTION_SHOW_SAYHELLO_ERROR));
        if (canShowHeadMenu()) {
            EventBusHelper.getInstance().register(headMenuSubscriber);
            refreshHeadMenu();
        }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(sessionReceiver);
        unregisterReceiver(sayHelloErrorReceiver);
        if (canShowHeadMenu()) {
            EventBusHelper.getInstance().unregister(headMenuSubscriber);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeActivityReceiver);
        super.onDestroy();
    }

    /** A member is logged in in this process. */
    public boolean isCheckCurrentMember() {
        User user = BCApplication.getInstance().getCurrentUser();
        return user != null && !StringUtil.isEmpty(user.getId());
    }

    /**
     * Drops the session, closes every screen and starts the app's start-up again, which logs in
     * with the saved account or opens the login guide.
     */
    public void restartLogin() {
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setSessionId("");
        prefs.setLoggedIn(false);
        BCApplication.getInstance().setUser(null);
        EventBusHelper.getInstance().post(new CloseActivityEvent());
        sendBroadcast(new Intent(ACTION_CLOSE_ACTIVITY));
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void showWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewNewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /** The page's action bar (R.id.action_bar_fragment) with the title titleRes; its back button closes the page. */
    protected ActionBarFragment initBackActionBar(int titleRes) {
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBarFragment.setTitle(getString(titleRes));
        return actionBarFragment;
    }

    /** Status bar in colorRes, with dark icons when darkText; off gives the window's default. */
    public void setTranslucentStatus(boolean on, int colorRes, boolean darkText) {
        Window window = getWindow();
        View decor = window.getDecorView();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // ------------------------------ head menu ------------------------------

    /** A fragment's container for the head menu, used instead of the screen's own bar; the rows move to it. */
    public void setHeadMenuLinear(LinearLayout linear) {
        if (linear == null || linear == headMenuLinear) {
            return;
        }
        if (headMenuLinear != null) {
            while (headMenuLinear.getChildCount() > 0) {
                View row = headMenuLinear.getChildAt(0);
                headMenuLinear.removeViewAt(0);
                linear.addView(row);
            }
        }
        headMenuLinear = linear;
        refreshHeadMenu();
    }

    /**
     * Shows the stored notices that have not been shown yet and have not expired, newest first,
     * and marks them shown; nothing within a minute of a close.
     */
    private void refreshHeadMenu() {
        if (headMenuLinear == null || !canShowHeadMenu() || DBHeadMenu.Tool.checkCloseTime()) {
            return;
        }
        DBTaskManager.getInstance().getHeadMenuList(new DBTaskManager.ResultCallback<List<DBHeadMenu>>() {
            @Override
            public void callBack(List<DBHeadMenu> menus) {
                if (headMenuLinear == null || isFinishing()) {
                    return;
                }
                for (DBHeadMenu menu : menus) {
                    if (menu.isUnshow() && !menu.isExpire()) {
                        headMenuLinear.addView(createHeadMenuView(menu), 0);
                        menu.setHasShown();
                        DBTaskManager.getInstance().saveHeadMenu(menu, new DBTaskManager.SaveCallback() {
                            @Override
                            public void onSaveOk() {
                            }
                        });
                    }
                }
            }
        });
    }

    private View createHeadMenuView(final DBHeadMenu menu) {
        View view = getLayoutInflater().inflate(R.layout.head_menu_item, headMenuLinear, false);
        view.setTag(menu.getType());
        ((TextView) view.findViewById(R.id.head_menu_text)).setText(menu.getText());
        if (!StringUtil.isEmpty(menu.getExtra())) {
            try {
                UserBase user = new Gson().fromJson(menu.getExtra(), UserBase.class);
                if (user != null && user.getImage() != null) {
                    ImageLoader.getInstance().loadAvatar(this, (ImageView) view.findViewById(R.id.head_menu_icon),
                            user.getImage().getThumbnailUrl());
                }
            } catch (RuntimeException e) {
                // an extra that is no user: the default picture stays
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).removeView(v);
                DBHeadMenu.Tool.click(BCBaseActivity.this, menu);
            }
        });
        view.findViewById(R.id.head_menu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBHeadMenu.Tool.close();
            }
        });
        return view;
    }

    /** Receives the head-menu events while this screen is in the foreground. */
    public class HeadMenuSubscriber {

        public void onEventMainThread(RefreshHeadMenuEvent event) {
            refreshHeadMenu();
        }

        public void onEventMainThread(CloseHeadMenuEvent event) {
            if (headMenuLinear != null) {
                headMenuLinear.removeAllViews();
            }
        }

        /** The notice of that type is done: its row goes; visitors, VIP and diamonds open their page. */
        public void onEventMainThread(HeadMenuClickEvent event) {
            if (headMenuLinear != null) {
                View row = headMenuLinear.findViewWithTag(String.valueOf(event.getType()));
                if (row != null) {
                    headMenuLinear.removeView(row);
                }
            }
            DBHeadMenu menu = event.getMenu();
            if (menu == null) {
                return;
            }
            if (menu.getTypeInt() == 2) {
                jumpVisitorMeActivity();
            } else if (DBHeadMenu.Tool.HEADER_TYPE_VIP.equals(menu.getType())) {
                jumpBuyService(0, menu.getTypeInt(), -1);
            } else if (DBHeadMenu.Tool.HEADER_TYPE_DIAMOND.equals(menu.getType())) {
                showPayDiamondDialog(menu.getType());
            }
        }
    }

    // ------------------------------ navigation ------------------------------

    /** A pay page of the server (card or wallet payment). */
    public void startPayWebView(String url, String fromSrc) {
        Intent intent = new Intent(this, WebViewNewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fromSrc", fromSrc);
        startActivity(intent);
    }

    /**
     * The VIP purchase page: a VIP gets the premium page (renewal), anyone else the membership
     * page. fromType says where the user came from; selectPageTag picks the first poster.
     */
    public void jumpBuyService(int isVip, int fromType, int selectPageTag) {
        Intent intent = new Intent(this, isVip == 1 ? BuyProductVipActivity.class : BuyProductActivity2.class);
        intent.putExtra("renewFlag", isVip);
        intent.putExtra("fromSrc", String.valueOf(fromType));
        intent.putExtra("selectPageTag", selectPageTag);
        startActivity(intent);
    }

    /** The payment page of the chosen plan. */
    public void jumpBuySecondLevelPage(int renewFlag, String fromSrc, ServiceConfig config, String fromVipSrc) {
        Intent intent = new Intent(this, BuyProductSecondActivity.class);
        intent.putExtra("config", config);
        intent.putExtra("renewFlag", renewFlag);
        intent.putExtra("fromSrc", fromSrc);
        intent.putExtra("fromVipSrc", fromVipSrc);
        startActivity(intent);
    }

    /** The diamond store, which asks for the way to pay. */
    public void showPayDiamondDialog(String fromSrc) {
        Intent intent = new Intent(this, MyDiamondActivity2.class);
        intent.putExtra("fromSrc", fromSrc);
        startActivity(intent);
    }

    /** The diamond plans for one way to pay ("codePay" or Google Play). */
    public void showPayDiamond(String fromSrc, String payType) {
        Intent intent = new Intent(this, MyDiamondVerticalActivity.class);
        intent.putExtra("fromSrc", fromSrc);
        intent.putExtra("payType", payType);
        startActivity(intent);
    }

    /**
     * Asks the server for the plans of type (1 VIP, 2 diamonds), whose answer also says whether
     * the user is a VIP, and hands a successful answer to listener. fromType is the asking page.
     */
    public void judgeServiceByType(int type, int fromType, final boolean showLoading,
                                   final Response.Listener<ServiceConfigResponse> listener) {
        ApiManager.getInstance().getServiceConfig(new ServiceConfigRequest(type), ServiceConfigResponse.class,
                new ApiCallback() {
                    @Override
                    public void onResponeStart(String apiName) {
                        if (showLoading) {
                            showLoadingDialog("");
                        }
                    }

                    @Override
                    public void onLoading(String apiName, long count, long current) {
                    }

                    @Override
                    public void onSuccess(String apiName, Object response) {
                        if (showLoading) {
                            dismissLoadingDialog();
                        }
                        if (response instanceof ServiceConfigResponse && !isFinishing()) {
                            listener.onResponse((ServiceConfigResponse) response);
                        }
                    }

                    @Override
                    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
                        if (showLoading) {
                            dismissLoadingDialog();
                        }
                        if (!StringUtil.isEmpty(strMsg)) {
                            ToastUtil.show(strMsg);
                        }
                    }
                });
    }

    /**
     * Calls user (callType 1 video, 2 voice; source is the page). When the server rings the user,
     * the calling screen opens and a pending call invitation closes ("com.look.VOICE_CALLING_SUCCESS");
     * too few diamonds open the diamond store, a call for VIPs only the VIP page.
     */
    public void videoChatLaunchApply(final UserBase user, int callType, final int source) {
        if (user == null) {
            return;
        }
        int authVoiceFlag = ToastUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO) ? 1 : 0;
        ApiManager.getInstance().launchVideoChat(new VideoChatLaunchRequest(user.getId(), callType, source, authVoiceFlag),
                VideoChatLaunchResponse.class, new ApiCallback() {
                    @Override
                    public void onResponeStart(String apiName) {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onLoading(String apiName, long count, long current) {
                    }

                    @Override
                    public void onSuccess(String apiName, Object response) {
                        dismissLoadingDialog();
                        if (!(response instanceof VideoChatLaunchResponse) || isFinishing()) {
                            return;
                        }
                        VideoChatLaunchResponse launch = (VideoChatLaunchResponse) response;
                        if (launch.getRespCode() == 1) {
                            sendBroadcast(new Intent(ACTION_VOICE_CALLING_SUCCESS));
                            Intent intent = new Intent(BCBaseActivity.this, CallCameraActivity.class);
                            intent.putExtra("userBase", user);
                            startActivity(intent);
                        } else if (launch.getRespCode() == 0) {
                            showPayDiamondDialog(String.valueOf(source));
                        } else if (launch.getRespCode() == -1) {
                            jumpBuyService(0, source, -1);
                        } else if (!StringUtil.isEmpty(launch.getMsg())) {
                            ToastUtil.show(launch.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
                        dismissLoadingDialog();
                        if (!StringUtil.isEmpty(strMsg)) {
                            ToastUtil.show(strMsg);
                        }
                    }
                });
    }

    /** The call an invitation was accepted for: the in-call screen, then the rating page. */
    public void startVideoChat(VideoConfig config) {
        Intent intent = new Intent(this, VideoChatActivity.class);
        intent.putExtra("videoConfig", config);
        startActivity(intent);
    }

    public void jumpUserSpace(UserBase user, int whereType) {
        Intent intent = new Intent(this, UserSpaceInfoActivity.class);
        intent.putExtra("userBase", user);
        intent.putExtra("whereType", whereType);
        startActivity(intent);
    }

    /** The chat with user; selectPageIntent 1 is the assistant's chat (no VIP gate). */
    public void jumpMessagePage(UserBase user, int selectPageIntent) {
        Intent intent = new Intent(this, MessageContentActivity.class);
        intent.putExtra("userBase", user);
        intent.putExtra("selectPageIntent", selectPageIntent);
        startActivity(intent);
    }

    public void showReportPage(UserBase user, int reportType) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("userBase", user);
        intent.putExtra("report_type", reportType);
        startActivity(intent);
    }

    public void jumpPlayVedio(String videoUrl, String fromSrc) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("fromSrc", fromSrc);
        startActivity(intent);
    }

    /** The photo at position, full screen; a tap closes it. */
    public void jumpBigImagePreview(int position, List<Image> images) {
        if (images == null || position < 0 || position >= images.size() || images.get(position) == null) {
            return;
        }
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        ImageLoader.getInstance().loadLargeImage(this, imageView, images.get(position).getImageUrl());
        dialog.show();
    }

    public void jumpUpHeadActivity() {
        startActivity(new Intent(this, UpHeadActivity.class));
    }

    public void jumpVisitorMeActivity() {
        startActivity(new Intent(this, VisitorMeActivity.class));
    }

    public void jumpCharmActivity() {
        startActivity(new Intent(this, CharmActivity.class));
    }

    /**
     * Asks the server to verify the user's identity; when the verification has to be paid, its
     * pay page opens, otherwise the server's answer shows.
     */
    public void jumpAuthentication() {
        ApiManager.getInstance().verifyIdCard(new VerifyIdentityRequest(), VerifyIdentityResponse.class,
                new ApiCallback() {
                    @Override
                    public void onResponeStart(String apiName) {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onLoading(String apiName, long count, long current) {
                    }

                    @Override
                    public void onSuccess(String apiName, Object response) {
                        dismissLoadingDialog();
                        if (!(response instanceof VerifyIdentityResponse) || isFinishing()) {
                            return;
                        }
                        VerifyIdentityResponse verify = (VerifyIdentityResponse) response;
                        if (!StringUtil.isEmpty(verify.getPayUrl())) {
                            startPayWebView(verify.getPayUrl(), "authentication");
                        } else if (!StringUtil.isEmpty(verify.getMsg())) {
                            ToastUtil.show(verify.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
                        dismissLoadingDialog();
                        if (!StringUtil.isEmpty(strMsg)) {
                            ToastUtil.show(strMsg);
                        }
                    }
                });
    }

    /** The system user (id "1"): admin messages and the help assistant. */
    public UserBase getAdminUser() {
        UserBase admin = new UserBase();
        admin.setId(ADMIN_USER_ID);
        admin.setNickName(getString(R.string.str_help_feed_c));
        admin.setImage(new Image());
        return admin;
    }
}
