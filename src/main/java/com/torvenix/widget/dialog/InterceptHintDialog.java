/*
 * Two-button prompt. Each button dismisses the dialog and then calls its matching method on the
 * listener set through setOnHintClickListener, so the host decides what staying or leaving means.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;

/**
 * Asks before the user leaves a purchase page. "Continue" reports onClickOk (stay on the page),
 * "Leave" reports onClickCancal (the host closes the page).
 */
public class InterceptHintDialog extends DialogFragment {

    public interface OnHintClickListener {
        void onClickOk();

        void onClickCancal();
    }

    /**
     * Kept only in memory. A re-created fragment has none, and both buttons then only close the
     * dialog.
     */
    private OnHintClickListener onHintClickListener;

    public static InterceptHintDialog newInstance() {
        return new InterceptHintDialog();
    }

    public void setOnHintClickListener(OnHintClickListener listener) {
        this.onHintClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intercept_hint, container, false);
        view.findViewById(R.id.tv_pay_intercept_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so a host that finishes the page in the callback does
                // not leave this dialog behind.
                dismiss();
                if (onHintClickListener != null) {
                    onHintClickListener.onClickOk();
                }
            }
        });
        view.findViewById(R.id.tv_pay_intercept_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button, which the existing comment calls "Leave", calls onClickCancal,
                // while the "Continue" button above calls onClickOk.
                dismiss();
                if (onHintClickListener != null) {
                    onHintClickListener.onClickCancal();
                }
            }
        });
        return view;
    }
}
