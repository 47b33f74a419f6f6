/*
 * Counts the call in whole seconds with a Runnable that re-posts itself on a Handler, and ends the
 * call once the count reaches the allowed time. The allowed time starts from the config and is
 * replaced by each successful periodic answer. endChat stops the counter and sends a single end
 * request. onSuccess tells the two kinds of answer apart by their type, and only an answer or a
 * failure of the end request closes the screen.
 */
package com.torvenix.realcall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.http.ApiCallback;
import com.base.util.ToastUtil;
import com.torvenix.R;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.VideoCanTalkTimeRequest;
import com.torvenix.modelBean.requestValue.VideoChatEndRequest;
import com.torvenix.modelBean.response.VideoCanTalkTimeResponse;
import com.torvenix.modelBean.response.VideoChatEndResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.activity.CallChartEndActivity;
import com.torvenix.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The call an invitation was accepted for (extra "videoConfig", from BCBaseActivity.startVideoChat):
 * the other user and the talk time. The call ends when the user hangs up (endType 1) or when the
 * talk the caller's diamonds pay for is used up (endType 2); the server is asked for that time
 * again every ten seconds. The server's summary of the ended call opens the rating page, and My
 * space refreshes the balance ("com.bc.UPDATE_DIAMOND" with -1). No sound or picture travels: this
 * build has no media engine for calls.
 */
public class VideoChatActivity extends BCBaseActivity implements ApiCallback {

    private VideoConfig config;
    /**
     * Seconds elapsed, raised once per tick; it is also the value sent with both the poll and the
     * end request.
     */
    private int talkTime;
    /**
     * Limit in seconds that the count is checked against after each increment.
     */
    private int canTalkTime;
    /**
     * Set on the first endChat, so a later back press, hang-up or expiry sends no second end
     * request.
     */
    private boolean ending;
    private TextView tv_video_time;
    /**
     * Created with the activity on the main thread, so tick runs there and may touch the views
     * directly.
     */
    private final Handler handler = new Handler();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            talkTime++;
            // Minutes and seconds come from the count, e.g. 75 gives "01:15"; minutes past 99 just
            // widen, so 6000 gives "100:00".
            tv_video_time.setText(String.format("%02d:%02d", talkTime / 60, talkTime % 60));
            // The check comes after the increment: with a limit of 30, the 30th tick ends the call
            // with endType 2. With a limit of 0 or less, the first tick ends it. The return stops
            // the rescheduling.
            if (talkTime >= canTalkTime) {
                endChat(2);
                return;
            }
            // Asks for a new limit at 10, 20, 30 seconds and so on. The tick that reaches the
            // limit has already returned, so it never asks.
            if (talkTime % 10 == 0) {
                ApiManager.getInstance().getCanTalkTime(new VideoCanTalkTimeRequest(config.getChannelId(), talkTime),
                        VideoCanTalkTimeResponse.class, VideoChatActivity.this);
            }
            // Reached only while the call continues, so the counter stops as soon as endChat runs
            // or the limit is hit.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_chat);
        // With no config the screen closes before the tick is posted, so the code that reads
        // config never runs.
        config = (VideoConfig) getIntent().getSerializableExtra("videoConfig");
        if (config == null) {
            finish();
            return;
        }
        // Starting limit; it stays in force until the first successful poll replaces it.
        canTalkTime = config.getCanTalkTime();
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        UserBase user = config.getUser();
        if (user != null) {
            ((TextView) findViewById(R.id.tv_video_nick_name)).setText(user.getNickName());
            // The avatar loads only when the user has an image; the nickname is set either way.
            if (user.getImage() != null) {
                ImageLoader.getInstance().loadAvatar(this, (ImageView) findViewById(R.id.iv_video_userhead),
                        user.getImage().getThumbnailUrl());
            }
        }
        findViewById(R.id.iv_video_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endChat(1);
            }
        });
        // The first tick comes one second after creation, so the count measures whole seconds
        // since the screen opened.
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onBackPressed() {
        endChat(1);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so none runs against a destroyed screen; requests already sent
        // still call back.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void endChat(int endType) {
        if (ending) {
            return;
        }
        ending = true;
        // Stops the counter first, so talkTime stays at the value this request sends.
        handler.removeCallbacks(tick);
        ApiManager.getInstance().endVideoChat(new VideoChatEndRequest(config.getChannelId(), talkTime, endType),
                VideoChatEndResponse.class, this);
    }

    @Override
    public void onResponeStart(String apiName) {
        // The loading dialog is shown only for the end request, not for the periodic time polls.
        if ("/msg/endVideoChat".equals(apiName)) {
            showLoadingDialog("");
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object response) {
        if (response instanceof VideoCanTalkTimeResponse) {
            VideoCanTalkTimeResponse can = (VideoCanTalkTimeResponse) response;
            // A failed poll leaves the previous limit in place.
            if (can.getIsSucceed() == 1) {
                canTalkTime = can.getCanTalkTime();
            }
        } else if (response instanceof VideoChatEndResponse) {
            dismissLoadingDialog();
            VideoChatEndResponse end = (VideoChatEndResponse) response;
            if (end.getIsSucceed() == 1) {
                // diamondCount -1 sends no balance, only a signal to refresh it.
                sendBroadcast(new Intent("com.bc.UPDATE_DIAMOND").putExtra("diamondCount", -1));
                Intent intent = new Intent(this, CallChartEndActivity.class);
                intent.putExtra("mdiamondCost", end.getDiamondCost());
                // The lists are copied into ArrayLists so they can go as Serializable extras; a
                // null list is passed as null.
                intent.putExtra("mvoiceTags", end.getVoiceTags() == null ? null : new ArrayList<String>(end.getVoiceTags()));
                intent.putExtra("mgifts", end.getGifts() == null ? null : (Serializable) new ArrayList<>(end.getGifts()));
                intent.putExtra("mtalkTime", end.getTalkTime());
                intent.putExtra("userBase", config.getUser());
                intent.putExtra("channelId", config.getChannelId());
                startActivity(intent);
            } else {
                ToastUtil.show(end.getMsg());
            }
            // Closes the call screen whether the end succeeded or only a message was shown.
            finish();
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // Shown for a failed poll as well; the call then continues with the old limit.
        ToastUtil.show(strMsg);
        // Only a failed end request closes the screen. Since ending stays true, the end request is
        // not sent again.
        if ("/msg/endVideoChat".equals(apiName)) {
            dismissLoadingDialog();
            finish();
        }
    }
}
