/*
 * Runs the RECORD_AUDIO request for VideoInvitationActivity. needsWithPermissionCheck calls needs
 * at once when the permission is held. Otherwise it either hands the activity a PermissionRequest
 * through showRationale or asks the system directly with REQUEST_NEEDS.
 * onRequestPermissionsResult, called from the activity's own callback, turns the result for that
 * code into needs, denied or neverAskAgain.
 */
package com.torvenix.realcall;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoInvitationActivityPermissionsDispatcher {

    /**
     * Request code used for the system dialog; results with any other code are ignored.
     */
    private static final int REQUEST_NEEDS = 10;

    private static final String[] PERMISSION_NEEDS = new String[]{Manifest.permission.RECORD_AUDIO};

    private VideoInvitationActivityPermissionsDispatcher() {
    }

    static void needsWithPermissionCheck(VideoInvitationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDS)) {
            target.needs();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
                target.showRationale(new VideoInvitationActivityNeedsPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
            }
        }
    }

    static void onRequestPermissionsResult(VideoInvitationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDS:
                // Every entry in grantResults must be granted for needs to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needs();
                } else {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the dialog, so the permanent-denial path runs; otherwise it is a plain
                    // denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
                        target.neverAskAgain();
                    } else {
                        target.denied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class VideoInvitationActivityNeedsPermissionRequest implements PermissionRequest {

        /**
         * Held weakly, so a pending request does not keep a destroyed activity in memory.
         */
        private final WeakReference<VideoInvitationActivity> weakTarget;

        private VideoInvitationActivityNeedsPermissionRequest(VideoInvitationActivity target) {
            this.weakTarget = new WeakReference<VideoInvitationActivity>(target);
        }

        @Override
        public void proceed() {
            VideoInvitationActivity target = weakTarget.get();
            // Does nothing once the activity has been collected.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
        }

        @Override
        public void cancel() {
            VideoInvitationActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling is reported as an ordinary denial.
            target.denied();
        }
    }
}
