/*
 * Shows an incoming-call screen for the user passed in the "userBase" intent extra: avatar,
 * nickname, and either a looping preview video or a voice-call description. When the user carries
 * a video, its URL is first fetched through VideoDownloadRequest, and playback starts from that
 * request's callback. Each resume restarts an asset ringtone through the inherited player, and a
 * 45-second timer ends the screen if the call is not answered. Hang-up, timeout and the
 * not-logged-in answer path all end in finishActivity, where the isSendMsg and
 * isSendVideoCancelMsg flags decide whether a cancel reply goes to the server and whether a
 * cancel-video broadcast is sent.
 */
package com.torvenix.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.event.agent.AnalyticsAgent;
import com.base.common.http.VideoDownloadRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.BaseApplication;
import com.base.callback.NetCallback;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Message;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.UserVideo;
import com.torvenix.modelBean.requestValue.CancelVideoRequest;
import com.torvenix.net.ApiManager;
import com.torvenix.db.DBTaskManager;
import com.torvenix.ui.MediaPlayerActivity;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.UniversalVideoView;

/**
 * @Description: 语音聊天视频界面
 */
public class CallVoiceActivity extends MediaPlayerActivity implements NetCallback {

    private TextView nickName;
    private UserBase userBase;
    private ImageView userImage;
    /**
     * When true, finishActivity sends the cancel reply to the server; listenVideo clears it so
     * answering never sends one.
     */
    private boolean isSendMsg = true;
    /**
     * When true, finishActivity broadcasts the stored cancel-video message for this user; both
     * answer paths clear it.
     */
    private boolean isSendVideoCancelMsg = true;
    private ImageView iv_call_chat_big_image;

    private TextView tv_desc, tv_hangup, tv_listen;

    private CountDownTimer countDownTimer;
    private VideoDownloadRequest videoRequest;
    private UniversalVideoView videoview_chat;
    private String videoUrl;

    /**
     * Preview position saved in onPause and restored in onRestart; a value of 0 means there is
     * nothing to restore.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_chat);
        AnalyticsAgent.trackEvent(mContext, "videoCallOpen");
        setPlaySoundListener(this, false);
        Intent intent = getIntent();
        // The extra is used only when it is present and really a UserBase; otherwise userBase
        // stays null, no views are filled and no timeout timer is started.
        if (intent != null && intent.hasExtra("userBase") && intent.getSerializableExtra("userBase") != null
                && intent.getSerializableExtra("userBase") instanceof UserBase) {
            userBase = (UserBase) getIntent().getSerializableExtra("userBase");
        }
        initView();
    }

    private void initVideoView() {
        videoview_chat = (UniversalVideoView) findViewById(ViewIds.videoview_chat);
        videoview_chat.setFitXY(true);
    }

    private void initView() {
        initVideoView();
        iv_call_chat_big_image = (ImageView) findViewById(ViewIds.iv_call_chat_big_image);
        userImage = (ImageView) findViewById(ViewIds.circleImageView);
        nickName = (TextView) findViewById(ViewIds.nick_name);
        tv_desc = (TextView) findViewById(ViewIds.tv_desc);
        tv_hangup = (TextView) findViewById(ViewIds.tv_hangup);
        tv_listen = (TextView) findViewById(ViewIds.tv_listen);
        if (null != userBase) {

            if (null != userBase.getImage() && !TextUtils.isEmpty(userBase.getImage().getThumbnailUrl())) {
                String headImage = userBase.getImage().getThumbnailUrl();
                // Only URLs beginning with "http" are loaded into the avatar and the large
                // background image; anything else leaves both views unchanged.
                if (headImage.startsWith("http") && !StringUtil.isEmpty(headImage)) {
                    ImageLoader.getInstance().loadAvatar(mContext, userImage, headImage);
                    ImageLoader.getInstance().loadLargeImage(mContext, iv_call_chat_big_image, headImage);
                }
            }
            if (!TextUtils.isEmpty(userBase.getNickName())) {
                nickName.setText(userBase.getNickName());
            }
            UserVideo video = userBase.getVideoView();
            // Playback is not started here: videoRequestStart downloads first, and playVideo runs
            // from its success or error callback.
            if (video != null) {
                videoUrl = video.getVideoUrl();
                videoRequestStart();
                tv_desc.setText("" + getString(R.string.str_invite_you_video_chat));
            } else {
                tv_desc.setText("" + getString(R.string.str_invite_voice_chat));
                videoview_chat.setVisibility(View.GONE);

            }
            // The timer starts only once a caller is known, so with no userBase the screen stays
            // until a button is pressed.
            countDown();
        }

        tv_hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackEvent(mContext, "videoCallClickRefuse");
                // Both flags are set to true, so refusing always sends the server reply and the
                // broadcast, whatever state they held before.
                isSendMsg = true;
                isSendVideoCancelMsg = true;
                finishActivity();
                ToastUtil.show("" + getString(R.string.str_denied_call_over));
            }
        });

        tv_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackEvent(mContext, "videoCallClickAnswer");
                listenVideo();
            }
        });
    }


    @Override
    public void rebackDefaultStatus() {

    }

    // Hangs up automatically if the call is not answered within 45 seconds
    private void countDown() {
        // Runs 45000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        countDownTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Only the broadcast flag is forced on here; isSendMsg keeps its current value,
                // which is true unless listenVideo already cleared it.
                isSendVideoCancelMsg = true;
                finishActivity();
                ToastUtil.show("" + getString(R.string.str_connection_timeout_hang_up));
            }
        };
        countDownTimer.start();
    }

    private void finishActivity() {
        // Cancelling first stops onFinish from calling this method a second time after the screen
        // has already been closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (userBase != null && isSendMsg) {
            ApiManager.getInstance().sendCancelVideoReplyMsg(new CancelVideoRequest(userBase.getId(), "2"));
        }
        if (userBase != null && isSendVideoCancelMsg) {
            String toUserId = userBase.getId();
            // The cancel message for this user id is read from the database and carried in a
            // "com.base.CANCEL_VIDEO_MSG" broadcast under the "tempMessage" key.
            Message tempMessage = DBTaskManager.getInstance().getCancelVideoMessage(toUserId);
            Intent intent = new Intent("com.base.CANCEL_VIDEO_MSG");
            intent.putExtra("tempMessage", tempMessage);
            sendBroadcast(intent);
        }
        this.finish();
    }

    private void listenVideo() {
        isSendMsg = false;
        // Without a logged-in user, WelcomeActivity is opened with from=callChatMessage and the
        // screen closes with neither the server reply nor the broadcast; otherwise the click is
        // recorded and jumpBuyService(0, 2, -1) is called without closing this screen.
        if (null == BCApplication.getInstance().getCurrentUser()) {
            Intent intent = new Intent(CallVoiceActivity.this, WelcomeActivity.class);
            intent.putExtra("from", "callChatMessage");
            startActivity(intent);
            isSendVideoCancelMsg = false;
            finishActivity();
        } else {
            ClickTracker.getInstance().record("TacticsVoAnIntercept");
            isSendVideoCancelMsg = false;
            jumpBuyService(0, 2, -1);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        if (videoview_chat != null) {
            videoview_chat = null;
        }
    }

    private void playVideo() {
        if (videoview_chat == null) {
            // The view is looked up again if onDestroy has already cleared the field.
            initVideoView();
        }
        // An empty URL hides the video view instead of trying to play it.
        if (StringUtil.isEmpty(videoUrl)) {
            videoview_chat.setVisibility(View.GONE);
        } else {
            videoview_chat.setVisibility(View.VISIBLE);
            videoview_chat.requestFocus();
            videoview_chat.setVideoPath(videoUrl);
            videoview_chat.start();
            videoview_chat.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                }
            });

            // Loop the preview video
            videoview_chat.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoview_chat.start();
                }
            });
            videoview_chat.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so playback just disappears and
                    // the ring screen stays up.
                    videoview_chat.setVisibility(View.GONE);
                    return true;
                }
            });
        }
    }

    private void videoRequestStart() {

        videoRequest = new VideoDownloadRequest(BaseApplication.getInstance().getRequestQueue(), videoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String path) {
                // On success, videoUrl is replaced with the path returned by the request; on
                // error, playVideo falls back to the original URL. Either way the request
                // reference is dropped afterwards.
                videoUrl = path;
                playVideo();
                videoRequest = null;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                playVideo();
                videoRequest = null;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.trackEvent(mContext, "videoCallVisible");
        // Stopping first avoids a second playback when the screen resumes while the ringtone is
        // still playing.
        if (isPlaying()) {
            stop();
        }
        String assets_file_name = "live_call_sound.mp3";
        String playUrl = "file:///android_asset/" + assets_file_name;
        play(playUrl);
    }

    /**
     * Restarting when playback completes makes the ringtone loop until the screen ends or is
     * paused.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        reStart();
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // On a player error the ringtone is stopped and released; returning false leaves the error
        // unhandled.
        stop();
        release();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ringtone player is released on every pause; onResume plays it again.
        release();
        if (videoview_chat != null) {
            // For example, pausing at 7300 ms stores 7300, and onRestart seeks there before
            // starting again.
            currentPosition = videoview_chat.getCurrentPosition();
        }
        LogUtil.log("Test", "onPause--currentPosition:" + currentPosition);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoview_chat != null && currentPosition != 0) {
            videoview_chat.seekToPosition(currentPosition);
            videoview_chat.start();
        }
        LogUtil.log("Test", "onRestart--currentPosition:" + currentPosition);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored while the call screen is shown
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);// 通知系统去处理键码事件
        }
    }
}
