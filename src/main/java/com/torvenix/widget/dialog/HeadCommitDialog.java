/*
 * Notice dialog with one confirm button. newInstance stores an optional message in the arguments,
 * and onCreateView shows it or a default text. showDialog adds the dialog only for an activity
 * that exists and is not finishing. Confirming dismisses and then calls the listener set by
 * setOnYesClickListener.
 */
package com.torvenix.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.R;

/**
 * Tells the user that the new profile photo was submitted for review. Shows the server's message,
 * or a plain default when it sent none.
 */
public class HeadCommitDialog extends DialogFragment {

    public interface OnYesClickListener {
        void onYesOnclick();
    }

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String KEY_MESSAGE = "message";

    private OnYesClickListener onYesClickListener;

    /**
     * A null or empty message is allowed and leads to the default text.
     */
    public static HeadCommitDialog newInstance(String message) {
        HeadCommitDialog dialog = new HeadCommitDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnYesClickListener(OnYesClickListener listener) {
        this.onYesClickListener = listener;
    }

    /**
     * Shows the dialog unless the activity is already finishing.
     */
    public void showDialog(FragmentManager manager, Activity activity, String tag) {
        // Skips showing for a missing or closing activity, where adding a fragment has no point.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_head_commit, container, false);
        // Guards against a dialog built without newInstance, whose arguments are null. It then
        // falls back to the default text.
        String message = getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null;
        TextView messageView = view.findViewById(R.id.dialog_message);
        if (TextUtils.isEmpty(message)) {
            messageView.setText(R.string.dlg_head_commit_message);
        } else {
            messageView.setText(message);
        }
        view.findViewById(R.id.tv_head_commit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener. With no listener set, the button just
                // closes the dialog.
                dismiss();
                if (onYesClickListener != null) {
                    onYesClickListener.onYesOnclick();
                }
            }
        });
        return view;
    }
}
