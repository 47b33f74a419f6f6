/*
 * Confirmation dialog with a delete button and a cancel button. The host builds it with
 * newInstance, sets a callback with setOnDeleteClickListener before showing it, and the delete
 * button then closes the dialog and calls that callback.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;

/**
 * Asks before a conversation is deleted; only the delete button reports onClickDel.
 */
public class DeleteConfirmDialog extends DialogFragment {

    public interface OnDeleteClickListener {
        void onClickDel();
    }

    /**
     * Kept only in this field, not in the arguments Bundle. If the system re-creates the fragment
     * it is null, and delete then only closes the dialog.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public static DeleteConfirmDialog newInstance() {
        return new DeleteConfirmDialog();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_confirm, container, false);
        view.findViewById(R.id.tv_msg_del_dialog_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback, so the dialog closes even when no
                // listener was set.
                dismiss();
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClickDel();
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without any callback, so the host hears nothing when the user
                // backs out.
                dismiss();
            }
        });
        return view;
    }
}
