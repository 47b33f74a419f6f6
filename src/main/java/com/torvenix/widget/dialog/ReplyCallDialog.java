package com.torvenix.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.R;

/**
 * Tells the user that the reply to a call was sent (shown by the chat when the reply-call answer
 * carries msgCode 2).
 */
public class ReplyCallDialog extends DialogFragment {

    private static ReplyCallDialog instance;

    public static ReplyCallDialog getInstance() {
        if (instance == null) {
            instance = new ReplyCallDialog();
        }
        return instance;
    }

    /**
     * Shows the dialog unless it is already showing or the activity is finishing.
     */
    public void showDialog(FragmentManager manager, Activity activity) {
        if (!isAdded() && activity != null && !activity.isFinishing()) {
            show(manager, "ReplyCallDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reply_call, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
