package com.torvenix.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torvenix.R;
import com.torvenix.modelBean.User;
import com.torvenix.ui.activity.UserSpaceInfoActivity;

/**
 * The "more" menu of a profile: follow or unfollow, block or unblock, and report with a reason
 * (ids 1 erotic, 2 violence, 3 advertising, 4 other, as on the report page). The profile page
 * does the requests.
 */
public class UserMoreMenu {

    private static final int ITEM_FOLLOW = 1;
    private static final int ITEM_BLOCK = 2;
    private static final int ITEM_REPORT = 3;

    public static void show(final UserSpaceInfoActivity activity, View anchor, User user) {
        // Nothing to act on until the profile has loaded.
        if (user == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(0, ITEM_FOLLOW, 0,
                user.getIsFollow() == 1 ? R.string.str_unfriended : R.string.str_attention);
        menu.getMenu().add(0, ITEM_BLOCK, 1, user.getIsBlackList() == 1
                ? R.string.str_pull_black_cancel_dialog_title : R.string.str_pull_black_dialog_title);
        menu.getMenu().add(0, ITEM_REPORT, 2, R.string.str_report);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                case ITEM_FOLLOW:
                    activity.setAttentionRequest();
                    return true;
                case ITEM_BLOCK:
                    activity.getDragBlackList();
                    return true;
                case ITEM_REPORT:
                    showReasons(activity);
                    return true;
                default:
                    return false;
                }
            }
        });
        menu.show();
    }

    private static void showReasons(final UserSpaceInfoActivity activity) {
        final String[] reasons = {
                activity.getString(R.string.str_report_erotic),
                activity.getString(R.string.str_report_violence),
                activity.getString(R.string.str_report_advertising),
                activity.getString(R.string.str_report_other)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.str_report)
                .setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getReport(which + 1, reasons[which]);
                    }
                }).show();
    }
}
