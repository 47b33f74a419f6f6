/*
 * Carries the rank and today's score in fragment arguments set by newInstance, so they survive the
 * fragment being recreated; onCreateView reads them back with 0 as the fallback. The head image
 * comes from the application's current user. The listener is a plain field and not an argument, so
 * a recreated dialog has none and its buttons only dismiss. Both buttons dismiss before they
 * report.
 */
package com.torvenix.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.User;
import com.torvenix.util.ImageLoader;

/**
 * Shows my place on the charm list and the charm I gained today. The button reports
 * onYesOnclick (the host opens the "how to increase charm" page), the close icon onNoOnclick.
 */
public class CharmRankDialog extends DialogFragment {

    public interface CharmRankDialogListener {
        void onYesOnclick();

        void onNoOnclick();
    }

    private static final String KEY_MY_SORT = "mySort";
    private static final String KEY_TODAY_ADD_SCORE = "todayAddScore";

    private CharmRankDialogListener listener;

    /**
     * Create through this method; a dialog made with the bare constructor reads both values as 0.
     */
    public static CharmRankDialog newInstance(int mySort, int todayAddScore) {
        CharmRankDialog dialog = new CharmRankDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_MY_SORT, mySort);
        args.putInt(KEY_TODAY_ADD_SCORE, todayAddScore);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(CharmRankDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog unless the activity is already finishing.
     */
    public void show(FragmentManager manager, Activity activity, String tag) {
        // With a null or finishing activity this returns quietly and nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(manager, tag);
    }

    /**
     * Behaves the same as the three-argument show.
     */
    public void showDialog(FragmentManager manager, Activity activity, String tag) {
        show(manager, activity, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window title; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_charm_rank, container, false);
        // With no arguments, for example after direct construction, both values fall back to 0.
        int mySort = getArguments() != null ? getArguments().getInt(KEY_MY_SORT) : 0;
        int todayAddScore = getArguments() != null ? getArguments().getInt(KEY_TODAY_ADD_SCORE) : 0;

        TextView sortView = view.findViewById(R.id.tv_area_pai_num);
        // A rank of 0 means the list has no place for me yet.
        if (mySort > 0) {
            sortView.setText(getString(R.string.dlg_charm_rank_sort, mySort));
        } else {
            sortView.setText(R.string.dlg_charm_rank_no_sort);
        }
        TextView todayView = view.findViewById(R.id.tv_day_pai_num);
        todayView.setText(getString(R.string.dlg_charm_rank_today, todayAddScore));

        User user = BCApplication.getInstance().getCurrentUser();
        if (user != null && user.getImage() != null) {
            ImageView headView = view.findViewById(R.id.img_pai_head);
            // Only the thumbnail url is passed; when the user has no image, the layout's own head
            // stays.
            ImageLoader.getInstance().display(getActivity(), headView, user.getImage().getThumbnailUrl());
        }

        view.findViewById(R.id.tv_pai_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so a page the listener opens does
                // not appear under it.
                dismiss();
                if (listener != null) {
                    listener.onYesOnclick();
                }
            }
        });
        view.findViewById(R.id.img_pai_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNoOnclick();
                }
            }
        });
        return view;
    }
}
