/*
 * Plays one video from a URL passed in the intent and scrolls viewer comments over it. onCreate
 * reads videoUrl and fromSrc, builds the views, then createVideoRequest shows a loading dialog and
 * builds a VideoDownloadRequest. Its success callback replaces videoUrl with the response string,
 * and both of its outcomes call playVideo. playVideo starts the UniversalVideoView, dismisses the
 * dialog once the player is prepared or fails, and starts the comment roll. Pause and restart save
 * and restore the playback position, and onDestroy cancels a request that is still pending.
 */
package com.torvenix.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.base.common.http.VideoDownloadRequest;

import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.event.RollClickEvent;
import com.torvenix.modelBean.OnlinePlayComment;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.RollVideoPlayView;
import com.torvenix.widget.UniversalMediaController;
import com.torvenix.widget.UniversalVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放
 */

public class VideoViewActivity extends BCBaseActivity {

    private UniversalVideoView videoview_appointment; // 视频View
    private String videoUrl;
    /**
     * Non-null only until one of the request's callbacks runs, since both clear it. onDestroy
     * therefore cancels only a request that has not finished.
     */
    private VideoDownloadRequest videoRequest;

    /**
     * Position saved in onPause and restored in onRestart; a saved value of 0 skips the restore.
     */
    private int currentPosition;
    private LinearLayout ll_video_play_roll;
    /**
     * Intent extra. Only the value "1" makes a tap on the comment strip post RollClickEvent and
     * close the screen.
     */
    private String fromSrc;

    private RollVideoPlayView rollVideoPlayView; //滚动显示评论

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoRequest != null) {
            videoRequest.cancel();
        }
        if (videoview_appointment != null) {
            videoview_appointment = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_layout);

        String url = getIntent().getStringExtra("videoUrl");
        fromSrc = getIntent().getStringExtra("fromSrc");
        // An empty extra leaves videoUrl null. playVideo then reports a playback error once the
        // request has finished.
        if (!TextUtils.isEmpty(url)) {
            videoUrl = url;
        }
        initView();
        createVideoRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoview_appointment != null) {
            currentPosition = videoview_appointment.getCurrentPosition(); // 保存播放位置
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoview_appointment != null && currentPosition != 0) {
            // Seeks first and then restarts playback from the saved position.
            videoview_appointment.seekToPosition(currentPosition); // 重新定位到指定位移
            videoview_appointment.start();
        }
    }

    private void initView() {
        videoview_appointment = (UniversalVideoView) findViewById(ViewIds.id_videoview_appointment);

        UniversalMediaController mediaController = (UniversalMediaController) findViewById(ViewIds.id_media_controller);
        mediaController.setVideoBackClick(new UniversalMediaController.OnVideoBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        mediaController.setTopBackShow(true);
        videoview_appointment.setMediaController(mediaController); // 视频

        ll_video_play_roll = (LinearLayout) findViewById(ViewIds.ll_video_play_roll);
        ll_video_play_roll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log("Test", "ll_video_play_roll--onClick");
                if ("1".equals(fromSrc)) {
                    EventBusHelper.getInstance().post(new RollClickEvent());
                    finish();
                }
            }
        });
    }

    private void playVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.show("" + getString(R.string.str_playback_error)); // 播放错误
            return;
        }

        // initView runs again if the view field is null, for example after onDestroy has cleared
        // it.
        if (videoview_appointment == null) {
            LogUtil.log("Test","videoview_appointment == null" );
            initView();
        }
        videoview_appointment.requestFocus();
        videoview_appointment.setVideoPath(videoUrl);
        videoview_appointment.start();

        videoview_appointment.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissLoadingDialog();
            }
        });
        videoview_appointment.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });

        videoview_appointment.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Returning true marks the error as handled, so the completion listener is not
                // called. Before that, the dialog is closed, a toast is shown and the screen is
                // finished.
                dismissLoadingDialog();
                ToastUtil.show("" + getString(R.string.str_playback_error)); // 播放错误
                finish();
                return true;
            }
        });

        startRollView(); // 滚动显示评论
    }

    private void startRollView() {
        // Comments come from the application's shared list. Entries without a UserBase are
        // skipped, and the strip is hidden when no usable comment remains.
        List<OnlinePlayComment> list = BCApplication.getInstance().getOnlinePlayComments();

        if (list == null || list.size() == 0) {
            ll_video_play_roll.setVisibility(View.GONE);
            return;
        }

        List<String> commentArray = new ArrayList<>();
        for (OnlinePlayComment comment : list) {
            UserBase userBase = comment.getUserView();
            if (userBase != null) {
                // Each line is HTML: the nickname in a coloured font tag, followed by a full-width
                // colon and the comment text.
                commentArray.add("<font color='#FF3C00'>" + userBase.getNickName() + "</font>：" + comment.getComment());
            }
        }

        if (commentArray.size() == 0) {
            ll_video_play_roll.setVisibility(View.GONE);
            return;
        }
        // Appending the list to itself twice repeats it four times; for example, 3 comments become
        // 6 and then 12 lines.
        commentArray.addAll(commentArray);
        commentArray.addAll(commentArray);

        ll_video_play_roll.setVisibility(View.VISIBLE);
        try {
            // An existing roll view is added again rather than recreated. Any exception from
            // addView is printed, and startRoll still runs afterwards.
            if (rollVideoPlayView != null) {
                ll_video_play_roll.addView(rollVideoPlayView);
            } else {
                rollVideoPlayView = new RollVideoPlayView(this);
                ll_video_play_roll.addView(rollVideoPlayView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rollVideoPlayView.startRoll(commentArray);
    }

    private void createVideoRequest() {
        showLoadingDialog("");
        // The request is built with the application's Volley queue and the URL taken from the
        // intent.
        videoRequest = new VideoDownloadRequest(BaseApplication.getInstance().getRequestQueue(), videoUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                videoUrl = response;
                playVideo();
                videoRequest = null;
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, playback falls back to the original videoUrl from the intent.
                playVideo();
                videoRequest = null;
            }
        });
    }
}
