/*
 * Keeps one MediaPlayer per opened path and a few flags: prepared tells whether player calls are
 * allowed, and startWhenPrepared and seekWhenPrepared hold requests that onPrepared replays.
 * openVideo builds the player and prepares it asynchronously. It runs from setVideoPath and again
 * from surfaceCreated when no player exists. surfaceDestroyed saves the position and playing state
 * into those same flags before releasing, which is how playback resumes. onMeasure uses the size
 * the player reports to choose the view size.
 */
package com.torvenix.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.base.util.LogUtil;

/**
 * Plays one video (a file path or an http url) with a MediaPlayer onto this surface. start and
 * seekToPosition may come before the video is ready: they are carried out once it is. The
 * picture keeps its proportions inside the view, or fills it with setFitXY(true). When the surface
 * goes away (the screen is left) the player is released and the video opens again, at the same
 * place, when the surface comes back.
 */
public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private String path;
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    /**
     * The getters check this first; before it is true they return fallbacks (duration -1, position
     * 0), and start and seek are only recorded.
     */
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private boolean fitXY;
    private int videoWidth;
    private int videoHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public UniversalVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setVideoView(this);
    }

    public void setFitXY(boolean fitXY) {
        this.fitXY = fitXY;
        requestLayout();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A new path forgets the old pending requests, so a start call must come after
        // setVideoPath to take effect.
        seekWhenPrepared = 0;
        startWhenPrepared = false;
        // If the surface does not exist yet, the player prepares without a display and
        // surfaceCreated attaches it later.
        openVideo();
        requestLayout();
    }

    public void start() {
        if (prepared) {
            player.start();
        }
        // Stays true after a real start too; pause, completion and errors clear it, and onPrepared
        // reads it after a reopen.
        startWhenPrepared = true;
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void seekToPosition(int msec) {
        if (prepared) {
            player.seekTo(msec);
            // A direct seek drops any pending seek so a later onPrepared does not jump back.
            seekWhenPrepared = 0;
        } else {
            // 0 doubles as "no pending seek", so asking for position 0 before the video is ready
            // is the same as not seeking.
            seekWhenPrepared = msec;
        }
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        // Releasing first keeps one player per view and resets prepared to false.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                requestLayout();
                // The seek comes before start so playback begins at the saved place.
                if (seekWhenPrepared != 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                if (startWhenPrepared) {
                    mp.start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startWhenPrepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true stops MediaPlayer from also calling the completion listener after
                // the error.
                prepared = false;
                startWhenPrepared = false;
                if (onErrorListener != null) {
                    onErrorListener.onError(mp, what, extra);
                }
                return true;
            }
        });
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.log("UniversalVideoView", "cannot open " + path + ": " + e);
            // The reference is kept because release sets the field to null.
            final MediaPlayer failed = player;
            release();
            // Told on the next turn of the main loop, so that a listener set just after
            // setVideoPath hears it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only for an unspecified spec; for exact or at-most
        // specs it takes the spec size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (!fitXY && videoWidth > 0 && videoHeight > 0) {
            // Shrink one side so that the picture keeps its proportions.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // A player opened while no surface existed only needs the display; otherwise the saved
        // path is reopened, and openVideo returns early if there is none.
        if (player != null) {
            player.setDisplay(holder);
        } else {
            openVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            // Come back to the same place when the surface is made again.
            if (prepared) {
                // Saves where playback was so the reopened player resumes there. If the video was
                // not ready yet, the earlier pending values stay as they were.
                seekWhenPrepared = player.getCurrentPosition();
                startWhenPrepared = player.isPlaying();
            }
            release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching releases without saving the position, unlike surfaceDestroyed.
        release();
        super.onDetachedFromWindow();
    }
}
