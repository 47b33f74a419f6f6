package com.base.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.base.model.NotificationData;
import com.base.widget.LoadingDialog;
import com.base.widget.NotificationDialog;
import com.base.widget.PictureDialog;

import analytics.event.agent.AnalyticsAgent;
import permissions.dispatcher.PermissionRequest;

/**
 * Activity base of the base library: mContext, one loading dialog per activity, the picture and
 * notification dialogs, page tracking (isTrace), the head-menu switches and the empty permission
 * hooks that subclasses annotate for PermissionsDispatcher.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext = this;

    private LoadingDialog loadingDialog;
    private PictureDialog pictureDialog;
    private boolean isInitViewShowMenu = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isTrace()) {
            AnalyticsAgent.onPageEvent(this, getClass().getSimpleName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pictureDialog != null && pictureDialog.onActivityResult(requestCode, resultCode, data)) {
            pictureDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Shows the loading dialog with the message ("" for none).
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loading dialog; null before the first showLoadingDialog.
     */
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showInsertSinglePictureDialog(PictureDialog.OnImageAddListener addListener) {
        showInsertSinglePictureDialog(addListener, null);
    }

    public void showInsertSinglePictureDialog(PictureDialog.OnImageAddListener addListener,
                                              PictureDialog.OnImageCancelListener cancelListener) {
        pictureDialog = new PictureDialog(this, addListener, cancelListener);
        pictureDialog.show();
    }

    public void showNotificationDialog(NotificationData data, NotificationDialog.OnDialogClickListener listener) {
        new NotificationDialog(this, data, listener).show();
    }

    /**
     * Whether page views of this screen are tracked.
     */
    protected boolean isTrace() {
        return true;
    }

    /**
     * Whether this screen may show the floating head menu.
     */
    protected boolean canShowHeadMenu() {
        return true;
    }

    /**
     * Set before super.onCreate: whether the head menu is set up with the views.
     */
    public void setIsInitViewShowMenu(boolean isInitViewShowMenu) {
        this.isInitViewShowMenu = isInitViewShowMenu;
    }

    protected boolean isInitViewShowMenu() {
        return isInitViewShowMenu;
    }

    public void needs() {
    }

    public void showRationale(PermissionRequest request) {
    }

    public void denied() {
    }

    public void neverAskAgain() {
    }
}
