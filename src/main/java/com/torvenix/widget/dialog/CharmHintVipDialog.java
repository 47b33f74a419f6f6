package com.torvenix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;
import com.torvenix.ui.activity.HomeActivity;

/**
 * "Switching country needs VIP" prompt of the charm grid. The VIP button and the close icon
 * report to the VipDialogListener; a back press or a tap outside reports onCancleDialog(false)
 * to the DismissListener, so the host can switch back to the default country.
 */
public class CharmHintVipDialog extends DialogFragment {

    public interface VipDialogListener {
        void onYesOnclick();

        void onCancleClick();
    }

    public interface DismissListener {
        void onCancleDialog(boolean value);
    }

    private HomeActivity activity;
    private VipDialogListener vipDialogListener;
    private DismissListener dismissListener;

    public void setActivity(HomeActivity activity) {
        this.activity = activity;
    }

    public void setVipDialogListener(VipDialogListener listener) {
        this.vipDialogListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The home screen that set itself is the context of the views; otherwise the host activity.
        Context context = activity != null ? activity : getActivity();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_charm_hint_vip, container, false);
        view.findViewById(R.id.img_charm_hint_vip_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (vipDialogListener != null) {
                    vipDialogListener.onYesOnclick();
                }
            }
        });
        view.findViewById(R.id.close_charm_vip_dialog_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (vipDialogListener != null) {
                    vipDialogListener.onCancleClick();
                }
            }
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Closed without a choice: nothing was bought.
        if (dismissListener != null) {
            dismissListener.onCancleDialog(false);
        }
    }
}
