/*
 * Builds an untitled dialog in code from a NotificationData: an 18 sp title, the content rendered
 * from HTML, and a row with one button per label in the data's button list. Button taps go to the
 * listener's OnClick with the button's position, and a cancel goes to its onCancel. A tap does not
 * close the dialog; the listener decides whether to dismiss it.
 */
package com.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.model.NotificationData;

/**
 * Shows a NotificationData (title, HTML content, one button per label) and reports the button
 * pressed, or the cancel.
 */
public class NotificationDialog extends Dialog {

    public interface OnDialogClickListener {
        void onCancel(NotificationDialog dialog);

        /**
         * index is the position of the tapped label in data.getButtons(), counting from 0.
         */
        void OnClick(NotificationDialog dialog, NotificationData data, View button, int index);
    }

    public NotificationDialog(Context context, final NotificationData data, final OnDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setText(data.getTitle());
        layout.addView(title);

        TextView content = new TextView(context);
        content.setPadding(0, padding, 0, padding);
        content.setTextColor(Color.DKGRAY);
        // Null content shows as empty text rather than being passed to Html.fromHtml.
        content.setText(data.getContent() == null ? "" : Html.fromHtml(data.getContent()));
        layout.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (data.getButtons() != null) {
            for (int i = 0; i < data.getButtons().size(); i++) {
                // Each handler captures its own final copy of the position, since the changing
                // loop variable cannot be captured.
                final int index = i;
                Button button = new Button(context);
                button.setText(data.getButtons().get(i));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnClick(NotificationDialog.this, data, v, index);
                        }
                    }
                });
                // Zero width with weight 1 gives every button an equal share of the row, so three
                // buttons take a third each.
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        layout.addView(buttons);
        setContentView(layout);
        // Runs on a back press or cancel(); a null listener is skipped here and in the button
        // handlers.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(NotificationDialog.this);
                }
            }
        });
    }
}
