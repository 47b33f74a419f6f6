package com.base.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.base.BaseApplication;
import com.base.callback.NetCallback;

import java.io.IOException;

/**
 * Plays one sound at a time with a single MediaPlayer: a url, a file path or an asset given as
 * "file:///android_asset/name". Completion and errors go to the listener; stop() also tells it
 * to reset its play state.
 */
public class SoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private MediaPlayer mediaPlayer;
    private NetCallback listener;

    public void setPlaySoundListener(NetCallback listener) {
        this.listener = listener;
    }

    /**
     * Starts path from the beginning once it is prepared.
     */
    public void play(String path) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            mediaPlayer.reset();
        }
        if (path.startsWith(ASSET_PREFIX)) {
            AssetFileDescriptor fd = BaseApplication.getInstance().getAssets().openFd(path.substring(ASSET_PREFIX.length()));
            try {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
        } else {
            mediaPlayer.setDataSource(path);
        }
        mediaPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Resumes a paused sound, or plays a completed one again.
     */
    public void restart() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (listener != null) {
            listener.rebackDefaultStatus();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return listener != null && listener.onError(mp, what, extra);
    }
}
