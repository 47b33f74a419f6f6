package com.torvenix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torvenix.R;
import com.torvenix.modelBean.User;

/**
 * The "more" menu of a profile or a chat: follow or unfollow, block or unblock, and report with a
 * reason (ids 1 erotic, 2 violence, 3 advertising, 4 other, as on the report page); on a profile
 * also "Send a gift", which opens the profile's gift dialog (its com.base.GFIT_DIALOG broadcast).
 * The screen does the requests.
 */
public class UserMoreMenu {

    /** The screen the menu serves: UserSpaceInfoActivity or MessageContentActivity. */
    public interface Host {
        void setAttentionRequest();

        void getDragBlackList();

        void getReport(int types, String handUp);
    }

    private static final int ITEM_FOLLOW = 1;
    private static final int ITEM_BLOCK = 2;
    private static final int ITEM_REPORT = 3;
    private static final int ITEM_GIFT = 4;

    /** giftTo: the profile's user, or null where there is no gift entry (the chat). */
    public static <A extends Activity & Host> void show(final A activity, View anchor, int isFollow,
            int isBlackList, final User giftTo) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(0, ITEM_FOLLOW, 0,
                isFollow == 1 ? R.string.str_unfriended : R.string.str_attention);
        menu.getMenu().add(0, ITEM_BLOCK, 1, isBlackList == 1
                ? R.string.str_pull_black_cancel_dialog_title : R.string.str_pull_black_dialog_title);
        menu.getMenu().add(0, ITEM_REPORT, 2, R.string.str_report);
        if (giftTo != null) {
            menu.getMenu().add(0, ITEM_GIFT, 3, R.string.str_send_gift);
        }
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
                case ITEM_GIFT:
                    activity.sendBroadcast(new Intent("com.base.GFIT_DIALOG").putExtra("userBase", giftTo));
                    return true;
                default:
                    return false;
                }
            }
        });
        menu.show();
    }

    private static <A extends Activity & Host> void showReasons(final A activity) {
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
