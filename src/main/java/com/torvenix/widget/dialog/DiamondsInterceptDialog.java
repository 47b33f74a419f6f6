/*
 * Two-action prompt: the recharge button and the close icon each dismiss the dialog and then call
 * their own method on the listener set by setListener. Unlike the other confirm dialogs here,
 * closing also produces a callback.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;

/**
 * "Not enough diamonds - recharge?". The recharge button reports onYesOnclick (the host opens the
 * diamond purchase page), the close icon onCloseclick.
 */
public class DiamondsInterceptDialog extends DialogFragment {

    public interface DiamondsInterceptListener {
        void onCloseclick();

        void onYesOnclick();
    }

    /**
     * No newInstance or arguments are used. The listener lives only in this field and is lost if
     * the fragment is re-created.
     */
    private DiamondsInterceptListener listener;

    public void setListener(DiamondsInterceptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_diamonds_intercept, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback, so the host acts once the dialog is on its
                // way out.
                dismiss();
                if (listener != null) {
                    listener.onYesOnclick();
                }
            }
        });
        view.findViewById(R.id.close_intercept_dialog_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon also dismisses before it reports, so the host sees onCloseclick
                // only after the dialog has been asked to close.
                dismiss();
                if (listener != null) {
                    listener.onCloseclick();
                }
            }
        });
        return view;
    }
}
