package com.torvenix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.common.file.FileUtil;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.torvenix.R;
import com.torvenix.event.VoiceRecordEvent;
import com.torvenix.util.EventBusHelper;

import java.io.File;

/**
 * Hold-to-talk popup. startRecording shows it and records the microphone into an AMR file; while
 * it records it shows the volume and the seconds. Closing it (the finger is lifted) ends the
 * recording and posts VoiceRecordEvent(false, path, seconds); reaching MAX_SECONDS ends it by
 * itself and posts VoiceRecordEvent(true, path, seconds), so that the receiver closes the popup.
 * A recording under a second is thrown away.
 */
public class RecordVoiceDialog extends Dialog {

    public static final int MAX_SECONDS = 60;
    private static final int TICK_MS = 200;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar volumeView;
    private TextView timeView;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int seconds = elapsedSeconds();
            if (seconds >= MAX_SECONDS) {
                stopRecording(true);
                return;
            }
            timeView.setText(activity.getString(R.string.str_record_voice_seconds, seconds));
            // getMaxAmplitude is the peak since the last call, 0..32767.
            volumeView.setProgress(recorder.getMaxAmplitude() * 100 / 32767);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public RecordVoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.record_voice_dialog);
        volumeView = (ProgressBar) findViewById(R.id.record_voice_volume);
        timeView = (TextView) findViewById(R.id.record_voice_time);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The finger stays on the talk button: its release must reach the button, not this popup.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Shows the popup and starts recording into fileName + ".amr" in the app's cache.
     */
    public void startRecording(String fileName) {
        if (recorder != null) {
            return;
        }
        file = new File(FileUtil.getImageCacheDir(), fileName + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.log("RecordVoiceDialog", "start failed: " + e);
            recorder.release();
            recorder = null;
            file.delete();
            ToastUtil.showResource(R.string.str_record_voice_failed);
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        timeView.setText(activity.getString(R.string.str_record_voice_seconds, 0));
        volumeView.setProgress(0);
        if (!activity.isFinishing()) {
            show();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void dismiss() {
        stopRecording(false);
        super.dismiss();
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void stopRecording(boolean finished) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(tick);
        int seconds = elapsedSeconds();
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet.
            stopped = false;
        }
        recorder.release();
        recorder = null;
        if (!stopped || seconds < 1) {
            file.delete();
            ToastUtil.showResource(R.string.str_record_voice_too_short);
            return;
        }
        EventBusHelper.getInstance().post(new VoiceRecordEvent(finished, file.getAbsolutePath(), Math.min(seconds, MAX_SECONDS)));
    }
}
