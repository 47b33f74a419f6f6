/*
 * Shows an incoming voice invitation for the user passed in the Intent extra "voiceStrategyUser",
 * rings for at most 60 seconds and logs analytics events as the screen opens, becomes visible and
 * is tapped. Answering clears the unread flag and passes the user to videoChatLaunchApply.
 * Declining sends a cancel request and closes the screen without waiting for the reply. The
 * "com.look.VOICE_CALLING_SUCCESS" broadcast and the timeout also close the screen; each of these
 * closes goes through finishActivity, which cancels the countdown and plays a closing sound before
 * finish.
 */
package com.torvenix.realcall;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.callback.NetCallback;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.VoiceInvitationCancelRequest;
import com.torvenix.modelBean.response.ReturnMsgResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.MediaPlayerActivity;
import com.torvenix.util.ImageLoader;
import analytics.event.agent.AnalyticsAgent;

/**
 * 类描述：策略语音邀请
 */
public class VoiceStrategyInviteActivity extends MediaPlayerActivity implements ApiCallback, NetCallback {
    /**
     * Stays null when the extra is missing or not a UserBase; initView then finishes the activity
     * at once.
     */
    private UserBase voiceStrategyUser;
    /**
     * Read from the "inviteType" extra with a default of 0, and only when the user extra is valid.
     */
    private int inviteType;
    private Handler handler;
    /**
     * Started with a fixed 60 seconds in initView and cancelled in finishActivity.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_strategy_invite);
        handler = new Handler();
        // Logged before the layout is filled, so it is recorded even when the user extra turns out
        // to be invalid.
        AnalyticsAgent.onEvent(mContext, "videoStrategyOpen");
        setPlaySoundListener(this, false);
        play("file:///android_asset/live_call_sound.mp3");// 播放提示音
        initData();
        initView();
        registVoiceStrategyReceiver();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("voiceStrategyUser")) {
            if (intent.getSerializableExtra("voiceStrategyUser") != null
                    && intent.getSerializableExtra("voiceStrategyUser") instanceof UserBase) {
                voiceStrategyUser = (UserBase) intent.getSerializableExtra("voiceStrategyUser");
                inviteType = intent.getIntExtra("inviteType", 0);
            } else {
                ToastUtil.showToast("" + getString(R.string.str_network_b));
            }
        } else {
            ToastUtil.showToast("" + getString(R.string.str_network_b));
        }
    }

    private void initView() {
        // With no user, no countdown or listeners are set, so the screen is closed at once.
        if (voiceStrategyUser == null) {
            finish();
            return;
        }

        ImageView iv_voice_strategy_head = (ImageView) findViewById(ViewIds.iv_voice_strategy_head);
        TextView tv_voice_strategy_name = (TextView) findViewById(ViewIds.tv_voice_strategy_name);
        TextView tv_voice_strategy_refuse = (TextView) findViewById(ViewIds.tv_voice_strategy_refuse);
        TextView tv_voice_strategy_listen = (TextView) findViewById(ViewIds.tv_voice_strategy_listen);

        if (voiceStrategyUser != null) {
            tv_voice_strategy_name.setText(voiceStrategyUser.getNickName());
            Image image = voiceStrategyUser.getImage();
            if (image != null) {
                // Only the thumbnail URL is used; when it is empty the head image keeps its layout
                // default.
                String bigUrl = image.getThumbnailUrl();
                if (!StringUtil.isEmpty(bigUrl)) {
                    ImageLoader.getInstance().displayImage(mContext, iv_voice_strategy_head, bigUrl);
                }
            }
        }

        // 60 seconds, which countDown turns into 60000 ms.
        countDown(60);// 等待时间，超时就结束了

        //拒绝语音邀请
        tv_voice_strategy_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the request, so it is logged even if the user
                // is null.
                AnalyticsAgent.onEvent(mContext, "videoStrategyClickRefuse");
                voiceStrategyRefuse();
            }
        });

        //接受语音邀请
        tv_voice_strategy_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.onEvent(mContext, "videoStrategyClickAnswer");
                voiceStrategyAccept();
            }
        });
    }

    private Camera isCameraAvailiable() {
        Camera camera = null;
        try {
            // Returns null if camera id 1 cannot be opened; a non-null Camera must be released by
            // whoever gets it.
            camera = Camera.open(1);
        } catch (Exception e) {
        }
        return camera;
    }

    //注册,等待视频，广播
    private void registVoiceStrategyReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this single action closes the screen from outside.
        filter.addAction("com.look.VOICE_CALLING_SUCCESS");
        registerReceiver(voiceStrategyReceiver, filter);
    }

    //在规定的时间后，如果不接听或者拒绝结束此Activity
    private void countDown(int second) {
        countDownTimer = new CountDownTimer(second * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                finishActivity();
                ToastUtil.showToast("" + getString(R.string.str_wait_timeout));
            }
        }.start();
    }

    private final BroadcastReceiver voiceStrategyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            if ("com.look.VOICE_CALLING_SUCCESS".equals(intent.getAction())) {// 策略语音女，反转发起成功
                LogUtil.log("Test", "策略语音女，反转发起成功");
                // Closes without a toast, unlike the timeout path.
                finishActivity();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sets the unread count to 1 on every resume; onDestroy sets it back to 0.
        BCApplication.getInstance().setUnreadCount(1);
        AnalyticsAgent.onEvent(mContext, "videoStrategyVisible");
    }

    /**
     * Cancels the countdown so it cannot fire after an earlier close, plays the closing sound and
     * finishes; the player itself is released in onDestroy.
     */
    private void finishActivity() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        play("file:///android_asset/video_call_refuse.mp3");// 关闭界面提示音
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        reStart();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Stops and releases the player on any playback error.
        stop();
        release();
        return false;
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, resets the unread count, clears pending handler work and removes
        // the receiver; unregisterReceiver is wrapped because it throws when the receiver is not
        // registered.
        release();
        BCApplication.getInstance().setUnreadCount(0);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            unregisterReceiver(voiceStrategyReceiver);
        } catch (Exception e) {

        }
    }

    //语音拒绝邀请
    private void voiceStrategyRefuse() {
        if (voiceStrategyUser == null) {
            return;
        }

        // The request is sent and the screen closes at once, without waiting for the server's
        // reply.
        ApiManager.getInstance().cancelVoiceInvitation(new VoiceInvitationCancelRequest(voiceStrategyUser.getId()), ReturnMsgResponse.class, this);
        finishActivity();
    }

    //语音接受邀请
    private void voiceStrategyAccept() {
        if (voiceStrategyUser == null) {
            return;
        }
        // The unread count is cleared before launching; this method does not close the screen
        // itself.
        BCApplication.getInstance().setUnreadCount(0);
        videoChatLaunchApply(voiceStrategyUser, 2, 5);
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        switch (keyCode) {
            // Consuming KEYCODE_BACK disables the back key together with the empty onBackPressed;
            // other keys go to the superclass.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoading(String tag, long count, long current) {

    }

    @Override
    public void onFailure(String url, Throwable e, int errorNo, String strMsg) {
        // The server's message is shown for every failed request, whatever its path.
        dismissLoadingDialog();
        if ("/msg/refuseVideoChat".equals(url)) {
        }
        ToastUtil.showToast(strMsg);
    }

    @Override
    public void rebackDefaultStatus() {

    }

    @Override
    public void onResponeStart(String url) {

    }

    @Override
    public void onSuccess(String url, Object response) {
        // A successful reply only closes the loading dialog; the response content is not read.
        dismissLoadingDialog();
    }
}
