/*
 * Builds a white, untitled dialog in code, with a spinner beside a text view, on a transparent
 * window so only the padded layout shows. Touching outside does not close it. A back press cancels
 * it, and the cancel listener forwards that to the optional OnBackCancelListener.
 */
package com.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.util.text.StringUtil;

/**
 * Modal progress dialog with an optional message. Back closes it and reports onBackCancel.
 */
public class LoadingDialog extends Dialog {

    public interface OnBackCancelListener {
        void onBackCancel(DialogInterface dialog);
    }

    private final TextView messageView;
    private OnBackCancelListener onBackCancelListener;

    public LoadingDialog(Context context) {
        super(context);
        // The feature request must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setTextColor(Color.BLACK);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        // Fires on back and on cancel() but not on dismiss(), so closing the dialog from code with
        // dismiss reports nothing.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onBackCancelListener != null) {
                    onBackCancelListener.onBackCancel(dialog);
                }
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the text view, so only the spinner remains; until
        // setMessage is called, the view is shown with no text.
        messageView.setVisibility(StringUtil.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setOnBackCancelListener(OnBackCancelListener listener) {
        this.onBackCancelListener = listener;
    }
}
