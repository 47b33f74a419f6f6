package com.base.callback;

import android.media.MediaPlayer;

/**
 * Listener of SoundPlayer: told when a sound completes or fails, and when the player went back to
 * its stopped state so the caller can reset its play button.
 */
public interface NetCallback {

    void onCompletion(MediaPlayer mp);

    boolean onError(MediaPlayer mp, int what, int extra);

    void rebackDefaultStatus();
}
