/*
 * Payment-method picker with two payment rows and a close icon. Each payment row passes a fixed
 * payType string to choose, which closes the dialog and hands that string to the listener set
 * through setOnPayTypeListener. The close icon only dismisses.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;

/**
 * Lets the user choose how to pay for diamonds. The choice reaches PayTypeListener.payType as
 * the payType the diamond purchase page reads: "codePay" (card or wallet through Codapay) or
 * "googlePay" (Google Play).
 */
public class DiamondDialog extends DialogFragment {

    public interface PayTypeListener {
        void payType(String payType);
    }

    /**
     * These strings are passed to payType exactly as written, so renaming one changes what every
     * receiver gets.
     */
    private static final String PAY_TYPE_GOOGLE = "googlePay";
    private static final String PAY_TYPE_CODE = "codePay";

    /**
     * Held only in memory. After the fragment is re-created it is null, and a choice then just
     * closes the dialog.
     */
    private PayTypeListener payTypeListener;

    public static DiamondDialog newInstance() {
        return new DiamondDialog();
    }

    public void setOnPayTypeListener(PayTypeListener listener) {
        this.payTypeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_diamond, container, false);
        view.findViewById(R.id.diamonds_google_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(PAY_TYPE_GOOGLE);
            }
        });
        view.findViewById(R.id.diamonds_ptm_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(PAY_TYPE_CODE);
            }
        });
        // Closing reports nothing to the listener, unlike the two payment rows.
        view.findViewById(R.id.diamonds_dialog_break_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Shared by both payment rows: it dismisses first, then reports. With no listener the choice
     * is dropped without notice.
     */
    private void choose(String payType) {
        dismiss();
        if (payTypeListener != null) {
            payTypeListener.payType(payType);
        }
    }
}
