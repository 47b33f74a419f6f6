/*
 * Base activity that keeps one SoundPlayer with a play, pause or stop status and ties it to the
 * system's music audio focus. onCreate gets the AudioManager and builds the player. Each onStart
 * asks for focus, and onDestroy gives up focus, stops playback and releases the player, in that
 * order. play, reStart and pause set audioStatus before they call the player, so the status shows
 * the last requested action even if that call throws. Losing focus stops playback unless a caller
 * turned that off through the two-argument setPlaySoundListener.
 */
package com.torvenix.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.base.callback.NetCallback;
import com.base.util.LogUtil;
import com.base.util.SoundPlayer;

public class MediaPlayerActivity extends BCBaseActivity implements AudioManager.OnAudioFocusChangeListener {
    private SoundPlayer playSound;
    /**
     * Starts as AUDIO_STOP, so losing focus before anything has played does nothing.
     */
    private int audioStatus = AUDIO_STOP;
    public static final int AUDIO_PLAY = 1;
    public static final int AUDIO_PAUSE = 2;
    public static final int AUDIO_STOP = 3;
    private AudioManager mAudioManager;
    //失去音频焦点时是否停止播放声音
    private boolean isStopAudio = true;

    public int getAudioStatus() {
        return audioStatus;
    }

    public boolean isPlaying() {
        if (playSound != null) {
            return playSound.isPlaying();
        }
        return false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Regaining focus does not resume sound that was stopped when focus was lost.
            case AudioManager.AUDIOFOCUS_GAIN:
                //重新获得焦点
                break;
            // AUDIOFOCUS_LOSS has no break, so a permanent loss and a transient loss reach the
            // same check; playback stops only while the status is play or pause and isStopAudio is
            // true.
            case AudioManager.AUDIOFOCUS_LOSS:
                //永久丢失焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //暂时丢失焦点
                if (audioStatus != AUDIO_STOP && isStopAudio) {
                    stop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playSound = new SoundPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
        // Stop runs before release so the player is halted before it is freed; both do nothing
        // while playSound is null.
        stop();
        release();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAudioManager != null) {
            // Runs on every onStart, so focus is asked for again each time the activity comes
            // back; this activity is the listener for focus changes.
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void pause() {
        audioStatus = AUDIO_PAUSE;
        if (playSound != null) {
            playSound.pause();
        }
    }

    public void play(String value) {
        audioStatus = AUDIO_PLAY;
        if (playSound != null) {
            try {
                playSound.play(value);
            } catch (Exception e) {
            }
        }
    }

    public void reStart() {
        audioStatus = AUDIO_PLAY;
        if (playSound != null) {
            try {
                playSound.restart();
            } catch (Exception e) {
            }
        }
    }

    public void release() {
        if (playSound != null) {
            try {
                playSound.release();
            } catch (Exception e) {
            }
        }
    }

    public void setPlaySoundListener(NetCallback soundListener) {
        if (playSound != null) {
            playSound.setPlaySoundListener(soundListener);
        }
    }

    /**
     * Also sets isStopAudio, which keeps that value until it is set again; passing false keeps
     * sound playing when focus is lost.
     */
    public void setPlaySoundListener(NetCallback soundListener,boolean isStopAudio) {
        if (playSound != null) {
            playSound.setPlaySoundListener(soundListener);
        }
        this.isStopAudio = isStopAudio;
    }

    public void stop() {
        if (playSound != null) {
            try {
                playSound.stop();
            } catch (Exception er) {
                if (LogUtil.isDebug) {
                    er.printStackTrace();
                }
            }
            // Runs after the stop attempt whether or not it threw, but the status stays unchanged
            // when there is no player.
            audioStatus = AUDIO_STOP;
        }
    }
}
