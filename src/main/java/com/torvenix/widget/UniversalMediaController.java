/*
 * Drives a UniversalVideoView from an overlay using two tasks on one main-thread handler. An
 * update task refreshes the play icon, times and seek bar every UPDATE_MS while attached, and a
 * hide task removes the bar HIDE_MS after the last showBar. The video view links itself through
 * setVideoView; until then every reading falls back to zero. The dragging flag, set by the seek
 * bar's touch callbacks, stops the periodic refresh from moving the thumb and the hide task from
 * hiding the bar during a drag.
 */
package com.torvenix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvenix.R;

/**
 * Controls laid over a UniversalVideoView: a bar with a back button (shown with setTopBackShow),
 * play/pause, the played time, a seek bar and the length. A tap on the video shows or hides the
 * bar; while the video plays the bar hides itself after HIDE_MS.
 */
public class UniversalMediaController extends FrameLayout {

    public interface OnVideoBackClickListener {
        void onBackClick();
    }

    private static final int UPDATE_MS = 500;
    private static final int HIDE_MS = 3000;

    /**
     * Both runnables post here, so every view change they make runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View bar;
    private ImageView backView;
    private ImageView playPauseView;
    private TextView positionView;
    private TextView durationView;
    private SeekBar seekBar;
    private UniversalVideoView videoView;
    private OnVideoBackClickListener backClickListener;
    private boolean dragging;

    /**
     * Reposts itself, so it keeps running until onDetachedFromWindow removes it.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, UPDATE_MS);
        }
    };

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            // While paused or dragging the bar stays up, and this task is not posted again, so the
            // bar stays until the next showBar or tap.
            if (videoView != null && videoView.isPlaying() && !dragging) {
                bar.setVisibility(GONE);
            }
        }
    };

    public UniversalMediaController(Context context) {
        super(context);
        init();
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_media_controller, this, true);
        bar = findViewById(R.id.umc_bar);
        backView = (ImageView) findViewById(R.id.umc_back);
        playPauseView = (ImageView) findViewById(R.id.umc_play_pause);
        positionView = (TextView) findViewById(R.id.umc_position);
        durationView = (TextView) findViewById(R.id.umc_duration);
        seekBar = (SeekBar) findViewById(R.id.umc_seek);
        // The back button stays hidden until setTopBackShow(true).
        backView.setVisibility(GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        playPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // Refreshes the icon at once instead of up to UPDATE_MS later; showBar then
                // restarts the hide countdown.
                showProgress();
                showBar();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags set the time text here; showProgress sets it itself when it
                // moves the thumb.
                if (fromUser) {
                    positionView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                if (videoView != null) {
                    // The seek happens once, on release, not on every move; progress is in
                    // milliseconds because showProgress sets the max to the duration in
                    // milliseconds.
                    videoView.seekToPosition(seekBar.getProgress());
                }
                showBar();
            }
        });
        // A tap anywhere else shows or hides the bar.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bar.getVisibility() == VISIBLE) {
                    bar.setVisibility(GONE);
                } else {
                    showBar();
                }
            }
        });
        showProgress();
    }

    public void setVideoBackClick(OnVideoBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setTopBackShow(boolean show) {
        backView.setVisibility(show ? VISIBLE : GONE);
    }

    /** Called by UniversalVideoView.setMediaController. */
    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        showProgress();
    }

    private void showBar() {
        bar.setVisibility(VISIBLE);
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, HIDE_MS);
    }

    private void showProgress() {
        boolean playing = videoView != null && videoView.isPlaying();
        playPauseView.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // getDuration gives -1 before the video is ready; clamping to 0 keeps the seek bar max and
        // the text valid.
        int duration = videoView == null ? 0 : Math.max(videoView.getDuration(), 0);
        durationView.setText(formatTime(duration));
        seekBar.setMax(duration);
        // During a drag the thumb and time stay where the user holds them.
        if (!dragging) {
            int position = videoView == null ? 0 : videoView.getCurrentPosition();
            seekBar.setProgress(position);
            positionView.setText(formatTime(position));
        }
    }

    private String formatTime(int ms) {
        // Integer division drops the remainder: 125,400 ms gives 125 s, so 2 minutes and 5 seconds
        // go to the format string.
        int seconds = ms / 1000;
        return getContext().getString(R.string.str_media_time, seconds / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so that attaching again never runs two update loops.
        handler.removeCallbacks(update);
        handler.post(update);
        showBar();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both tasks are cancelled so the handler stops touching a detached view.
        handler.removeCallbacks(update);
        handler.removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
