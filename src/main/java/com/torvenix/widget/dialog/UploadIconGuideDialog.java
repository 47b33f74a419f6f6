/*
 * Two-action prompt. The upload button and the close icon each dismiss the dialog and then call
 * their own method on the listener set through setOnGuideClickListener, so the host hears about
 * both choices.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;

/**
 * Invites a user without a profile photo to upload one. The button reports onUploadClick (the
 * host opens the photo upload page), the close icon onCloseClick.
 */
public class UploadIconGuideDialog extends DialogFragment {

    public interface OnGuideClickListener {
        void onUploadClick();

        void onCloseClick();
    }

    /**
     * Kept only in memory. A re-created dialog has no listener, and both views then just close it.
     */
    private OnGuideClickListener onGuideClickListener;

    public static UploadIconGuideDialog newInstance() {
        return new UploadIconGuideDialog();
    }

    public void setOnGuideClickListener(OnGuideClickListener listener) {
        this.onGuideClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_icon_guide, container, false);
        view.findViewById(R.id.tv_upload_head_guide_dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the prompt is already closing when the host opens the
                // upload page from the callback.
                dismiss();
                if (onGuideClickListener != null) {
                    onGuideClickListener.onUploadClick();
                }
            }
        });
        view.findViewById(R.id.iv_upload_head_guide_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also calls the listener, so the host can record that the user declined.
                // With no listener set, it just closes.
                dismiss();
                if (onGuideClickListener != null) {
                    onGuideClickListener.onCloseClick();
                }
            }
        });
        return view;
    }
}
