/*
 * Shows an incoming video or voice chat invitation that arrives as a serialized push message in
 * the launching Intent, plays a ringtone, and lets the user answer, decline or report the caller.
 * onCreate runs initData before initView, because initView reads the message that initData stores.
 * initView then fills in the caller's name, photo and per-second diamond price, starts a countdown
 * from the message's timeout and wires up the buttons. A broadcast receiver closes the screen when
 * the caller declines or cancels. Answering needs RECORD_AUDIO, which is requested through the
 * companion permissions dispatcher; the accept reply code then picks between a top-up prompt, the
 * purchase screen and starting the chat.
 */
package com.torvenix.realcall;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.BaseApplication;
import com.base.callback.NetCallback;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.VideoChatPushMsg;
import com.torvenix.modelBean.requestValue.VideoChatAcceptRequest;
import com.torvenix.modelBean.requestValue.VideoChatRefuseRequest;
import com.torvenix.modelBean.response.ReturnMsgResponse;
import com.torvenix.modelBean.response.VideoChatAcceptResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.MediaPlayerActivity;
import com.torvenix.util.DateUtil;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.HeartImageView;
import com.torvenix.widget.RippleBackground;
import com.torvenix.widget.dialog.DiamondsInterceptDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 类描述：视频邀请
 */
@RuntimePermissions
public class VideoInvitationActivity extends MediaPlayerActivity implements ApiCallback, NetCallback {
    /**
     * Push payload read from the Intent extra "videoChatPushMsg". It stays null when the extra is
     * missing or of another type; initView then returns early, and accept and refuse both do
     * nothing.
     */
    private VideoChatPushMsg videoChatPushMsg;
    /**
     * Copied from the push message in initView and used only to pick the description text; the
     * request bodies and VideoConfig read the type from the message again.
     */
    private int invitationType;//type, 2:语音聊天, 其他:视频聊天
    /**
     * Caller taken from the push message; when it is null no caller details are shown and both the
     * accept and refuse requests are skipped.
     */
    private User sendUser;
    private User user;
    /**
     * Created in onCreate on the main thread, so posted runnables run on the UI thread; onDestroy
     * clears everything still pending on it.
     */
    private Handler handler;
    /**
     * Set by countDown and cancelled in finishActivity, so onFinish cannot close the screen or
     * show the timeout toast after the user has already acted.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only assigned by the runnable posted 1000 ms after initView, so it can still be null when
     * onDestroy runs.
     */
    private ObjectAnimator callAnimator;

    private HeartImageView video_call_left;
    private HeartImageView video_call_right;
    private ImageView video_call_user_background;
    private TextView friend_user_befor_consume_diamond_num;
    private ImageView video_chat_report_image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as the invitation is ringing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_invitation);
        handler = new Handler();
        setPlaySoundListener(this, false);
        // The ringtone starts before initData, so it plays even when the push message extra is
        // absent.
        play("file:///android_asset/live_call_sound.mp3"); // 播放提示音
        initData();
        initView();
        registVideoChatReceiver();//注册

        // Marks one unread item in the application while the invitation is up; finishActivity sets
        // it back to 0.
        BCApplication.getInstance().setUnreadCount(1);
        user = BCApplication.getInstance().getCurrentUser();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("videoChatPushMsg")) {
            // The instanceof test guards the cast below; a value of any other type takes the toast
            // branch and leaves videoChatPushMsg null.
            if (intent.getSerializableExtra("videoChatPushMsg") != null
                    && intent.getSerializableExtra("videoChatPushMsg") instanceof VideoChatPushMsg) {
                videoChatPushMsg = (VideoChatPushMsg) intent.getSerializableExtra("videoChatPushMsg");
            } else {
                ToastUtil.showToast("" + getString(R.string.str_network_b));
            }
        } else {
            ToastUtil.showToast("" + getString(R.string.str_network_b));
        }

        if (videoChatPushMsg != null) {
            // Stores the invitation's channel id in the application before any view is built.
            BCApplication.getInstance().setSourceUrl(videoChatPushMsg.getChannelId());
        }
    }

    private void initView() {
        // Without a message no views are filled, no countdown starts and no button gets a
        // listener.
        if (videoChatPushMsg == null) {
            return;
        }
        invitationType = videoChatPushMsg.getType();

        TextView tv_video_desc = (TextView) findViewById(ViewIds.tv_video_desc);
        ImageView iv_video_head = (ImageView) findViewById(ViewIds.iv_video_head);
        TextView tv_video_name = (TextView) findViewById(ViewIds.tv_video_name);
        TextView tv_video_refuse = (TextView) findViewById(ViewIds.tv_video_refuse);
        TextView tv_video_listen = (TextView) findViewById(ViewIds.tv_video_listen);

        video_call_left = (HeartImageView) findViewById(ViewIds.video_call_left);
        video_call_right = (HeartImageView) findViewById(ViewIds.video_call_right);
        video_call_user_background = (ImageView) findViewById(ViewIds.video_call_user_background);
        friend_user_befor_consume_diamond_num = (TextView) findViewById(ViewIds.friend_user_befor_consume_diamond_num);
        video_chat_report_image = (ImageView) findViewById(ViewIds.video_chat_report_image);

        RelativeLayout rl_call_btn = findViewById(ViewIds.iv_video_call_btn);
        final ImageView img_video_call_mes_call = findViewById(ViewIds.img_video_call_mes_call);
        RippleBackground rippleBackground = findViewById(ViewIds.rb_mes_ripplr);
        // The ripple view is optional in the layout, so its animation runs only when it is
        // present.
        if (rippleBackground != null)
            rippleBackground.startRippleAnimation();
        // This goes through the handler field, so removeCallbacksAndMessages in onDestroy removes
        // it. The animation starts 1000 ms after initView and repeats until onDestroy cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callAnimator = DateUtil.createAnimator(img_video_call_mes_call);
                callAnimator.setRepeatCount(ValueAnimator.INFINITE);
                callAnimator.start();
            }
        }, 1000);

        sendUser = videoChatPushMsg.getSendUser();
        if (sendUser != null) {
            // A price of zero shows "--" instead of a number; for example, 5 is shown as "5 "
            // followed by the diamond unit string.
            if (sendUser.getDiamondPerSecond() != 0) {//每秒消费的钻石
                friend_user_befor_consume_diamond_num.setText((sendUser.getDiamondPerSecond()) + " " + getString(R.string.str_diamond_num));
            } else {
                friend_user_befor_consume_diamond_num.setText("-- " + getString(R.string.str_diamond_num));
            }

            tv_video_name.setText(sendUser.getNickName());
            Image image = sendUser.getImage();
            // Prefers the full image URL, falls back to the thumbnail URL when the full one is
            // empty, and leaves the head image unchanged when the caller has no image.
            if (image != null) {
                String bigUrl = image.getImageUrl();
                if (!StringUtil.isEmpty(bigUrl)) {
                    ImageLoader.getInstance().loadImage(mContext, iv_video_head, bigUrl, 20);
                } else {
                    if (image.getThumbnailUrl() != null) {
                        ImageLoader.getInstance().loadImage(mContext, iv_video_head, image.getThumbnailUrl(), 20);
                    }
                }
            }
        }

        // The timeout is in seconds, because countDown multiplies it by 1000.
        countDown(videoChatPushMsg.getTimeout());

        if (invitationType == 2) {
            tv_video_desc.setText(R.string.str_invite_voice_chat_misc);
        } else {
            tv_video_desc.setText(R.string.str_invite_you_video_chat);
        }
        //拒绝视频邀请
        tv_video_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoChatRefuseApply();
            }
        });

        //接受视频邀请
        tv_video_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoChatAcceptApply();
            }
        });

        //接受视频邀请
        rl_call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same accept path as the listen text, so both controls answer the call.
                videoChatAcceptApply();
            }
        });

        video_chat_report_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportPage(sendUser, 1);
            }
        });


    }

    /**
     * Tries to open camera id 1 and returns null if opening throws; a non-null result is an open
     * Camera that must be released by whoever gets it.
     */
    private Camera isCameraAvailiable() {
        Camera camera = null;
        try {
            camera = Camera.open(1);
        } catch (Exception e) {
        }
        return camera;
    }

    //注册,等待视频，广播
    private void registVideoChatReceiver() {
        // Listens for two app-specific actions; the receiver stays registered until onDestroy
        // removes it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.look.VIDEO_REFUSE");
        filter.addAction("com.look.VIDEO_CANCEL");
        registerReceiver(videoChatReceiver, filter);
    }

    //在规定的时间后，如果不接听或者拒绝结束此Activity
    private void countDown(int second) {
        // second * 1000 is computed as an int before it is widened to long; for example, a timeout
        // of 30 gives 30000 ms with a tick every 1000 ms. onTick is empty, so only onFinish
        // matters, and a zero or negative timeout makes CountDownTimer call onFinish at once.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                finishActivity();
                ToastUtil.showToast("" + getString(R.string.str_wait_timeout));
            }
        }.start();
    }

    private final BroadcastReceiver videoChatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores a null intent so the action checks below never dereference it.
            if (intent == null) return;

            // Both actions close the screen in the same way; only the toast text differs.
            if ("com.look.VIDEO_REFUSE".equals(intent.getAction())) {//对方拒绝
                ToastUtil.showToast("" + getString(R.string.str_other_party_has_refused));
                finishActivity();
            } else if ("com.look.VIDEO_CANCEL".equals(intent.getAction())) {//对方取消
                ToastUtil.showToast("" + getString(R.string.str_counterparty_canceled));
                finishActivity();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shared exit for the timeout, the receiver, a successful accept, a failed accept and a
     * successful refuse. The timer is cancelled first so it cannot fire again, then the unread
     * count is reset and the player is stopped before finish.
     */
    private void finishActivity() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        BCApplication.getInstance().setUnreadCount(0);
        hangUpStop();
        finish();
    }

    /**
     * Stops and then releases the player; it runs again from onDestroy after finishActivity.
     */
    private void hangUpStop() {
        stop();
        release();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        reStart();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Stops and releases the player on any playback error.
        hangUpStop();
        return false;
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    protected void onDestroy() {
        // Cleans up the player, the delayed animator start, the running animator and the receiver,
        // in that order.
        super.onDestroy();

        hangUpStop();
        if (handler != null) {
            // Passing null removes every pending callback and message, including the delayed
            // animator start if the screen closes within its first second.
            handler.removeCallbacksAndMessages(null);
        }
        if (callAnimator != null) {
            callAnimator.cancel();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, so the call is wrapped to keep onDestroy from failing.
            unregisterReceiver(videoChatReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        switch (keyCode) {
            // Consuming KEYCODE_BACK here keeps the key from reaching onBackPressed; every other
            // key goes to the superclass.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Target of the permission dispatcher. It is empty, so granting the permission does not accept
     * the call, and the user has to tap answer again.
     */
    @Override
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void needs() {
    }

    @Override
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    public void showRationale(final PermissionRequest request) {
        // Continues straight to the system permission request without showing any explanation
        // first.
        request.proceed();
    }

    @Override
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void denied() {
        ToastUtil.showToast("" + getString(R.string.str_permission_cannot_be_used));
    }

    @Override
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    public void neverAskAgain() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which maps its own request code to needs, denied or
        // neverAskAgain and ignores other codes.
        VideoInvitationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //视频接受邀请
    private void videoChatAcceptApply() {
        // Nothing is sent without both the message and its sender, because the request needs the
        // channel id and the caller id.
        if (videoChatPushMsg == null || sendUser == null) return;

        //有麦克风权限才能接受视频或者语音聊天邀请
        if (ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
            // The reply comes back through onResponeStart and then onSuccess or onFailure, matched
            // on the "/msg/acceptVideoChat" path.
            VideoChatAcceptRequest request = new VideoChatAcceptRequest(videoChatPushMsg.getChannelId(), sendUser.getId(), videoChatPushMsg.getType());
            ApiManager.getInstance().acceptVideoChat(request, VideoChatAcceptResponse.class, this);
        } else {
            // 请求麦克风权限
            VideoInvitationActivityPermissionsDispatcher.needsWithPermissionCheck(this);
        }
    }

    //视频拒绝邀请
    private void videoChatRefuseApply() {
        if (videoChatPushMsg != null && sendUser != null) {
            // Same request fields as accept; the reply is matched on "/msg/refuseVideoChat" in the
            // callbacks.
            ApiManager.getInstance().refuseVideoChat(new VideoChatRefuseRequest(videoChatPushMsg.getChannelId(), sendUser.getId(), videoChatPushMsg.getType()), ReturnMsgResponse.class, this);
        }
    }

    @Override
    public void onLoading(String tag, long count, long current) {

    }

    @Override
    public void onFailure(String url, Throwable e, int errorNo, String strMsg) {
        // For either path the loading dialog is closed and the server's message is shown; the
        // screen stays open, so the user can try again.
        dismissLoadingDialog();
        if ("/msg/acceptVideoChat".equals(url)) {
        } else if ("/msg/refuseVideoChat".equals(url)) {
        }
        ToastUtil.showToast(strMsg);
    }

    @Override
    public void rebackDefaultStatus() {

    }

    @Override
    public void onResponeStart(String url) {
        // Both the accept and refuse requests show the same blocking loading dialog until a
        // callback dismisses it.
        if ("/msg/acceptVideoChat".equals(url)) {
            showLoadingDialog("");
        } else if ("/msg/refuseVideoChat".equals(url)) {
            showLoadingDialog("");
        }
    }

    @Override
    public void onSuccess(String url, Object response) {
        dismissLoadingDialog();
        if ("/msg/acceptVideoChat".equals(url)) {
            if (response instanceof VideoChatAcceptResponse) {
                VideoChatAcceptResponse videoChatAcceptResponse = (VideoChatAcceptResponse) response;
                if (videoChatAcceptResponse != null) {
                    // Code 0 keeps the invitation open and the countdown running while the dialog
                    // is shown.
                    if (videoChatAcceptResponse.getRespCode() == 0) {//展示拦截弹窗

                        final DiamondsInterceptDialog diamondsInterceptDialog = new DiamondsInterceptDialog();

                        diamondsInterceptDialog.setListener(new DiamondsInterceptDialog.DiamondsInterceptListener() {

                            @Override
                            public void onCloseclick() {
                                diamondsInterceptDialog.dismiss();
                            }

                            @Override
                            public void onYesOnclick() {
                                // Opens the payment dialog, then closes this prompt.
                                showPayDiamondDialog("4"); //点击了充值
                                diamondsInterceptDialog.dismiss();
                            }
                        });
                        diamondsInterceptDialog.show(getSupportFragmentManager(), "diamondsInterceptDialog");

                    } else if (videoChatAcceptResponse.getRespCode() == -1) {//跳转充值界面
                        // Code -1 opens the purchase screen, and the invitation stays open behind
                        // it.
                        jumpBuyService(0, 16, -1);
                    } else if (videoChatAcceptResponse.getRespCode() == 1) {
                        //准备聊天
                        VideoConfig videoConfig = new VideoConfig(videoChatPushMsg.getChannelId(), videoChatPushMsg.getCanTalkTime(),
                                videoChatPushMsg.getTimeout(), videoChatPushMsg.getSendUser(), videoChatPushMsg.getType(), 2, 0);
                        // The chat is started before finishActivity, so the countdown and ringtone
                        // stop only after the chat screen has been launched.
                        startVideoChat(videoConfig);
                        finishActivity();
                    } else {
                        // Any other reply code is treated as a failed answer and closes the
                        // screen.
                        this.acceptFail();
                    }
                } else {
                    this.acceptFail();
                }
            } else {
                this.acceptFail();
            }
        } else if ("/msg/refuseVideoChat".equals(url)) {
            if (response instanceof ReturnMsgResponse) {
                ReturnMsgResponse returnMsgResponse = (ReturnMsgResponse) response;
                if (returnMsgResponse != null) {
                    // Only 1 counts as success and closes the screen; any other value shows the
                    // server's message and keeps the invitation open.
                    if (returnMsgResponse.getIsSucceed() == 1) {//拒绝成功
                        play("file:///android_asset/video_call_refuse.mp3");
                        finishActivity();
                        ToastUtil.showToast("" + getString(R.string.str_denied_call_over));
                    } else {
                        ToastUtil.showToast(returnMsgResponse.getMsg());
                    }
                } else {
                    ToastUtil.showToast("" + getString(R.string.str_refuse_fail));
                }
            } else {
                ToastUtil.showToast("" + getString(R.string.str_refuse_fail));
            }
        }
    }

    private void acceptFail() {
        // Closes the screen first, then shows the failure toast.
        finishActivity();
        ToastUtil.showToast("" + getString(R.string.str_answering_failure));
    }
}
