package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;

/**
 * "The other party is waiting - become a VIP to connect", shown during an outgoing video call.
 * The VIP button reports onClickPay, the hang-up button onClickCancel.
 */
public class VideoWaitDialog extends DialogFragment {

    public interface VideoWaitCallback {
        void onClickPay();

        void onClickCancel();
    }

    private VideoWaitCallback callback;

    /**
     * For the system's re-creation of the fragment; the buttons then only close the dialog.
     */
    public VideoWaitDialog() {
    }

    public VideoWaitDialog(VideoWaitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_wait, container, false);
        view.findViewById(R.id.tv_video_wait_dialog_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClickPay();
                }
            }
        });
        view.findViewById(R.id.tv_video_wait_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClickCancel();
                }
            }
        });
        return view;
    }
}
