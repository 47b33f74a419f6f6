/*
 * Drives the camera and storage permission flow for UpHeadActivity. needsWithPermissionCheck calls
 * needs at once when both permissions are held. When the system asks for an explanation, it hands
 * a request object to showRationale; otherwise it asks the system directly with request code 9.
 * The answer returns through the activity's onRequestPermissionsResult into
 * onRequestPermissionsResult here, which picks needs, neverAskAgain or denied.
 */
package com.torvenix.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UpHeadActivityPermissionsDispatcher {

    private static final String[] PERMISSION_NEEDS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Request code that ties the system's answer to this flow. Results carrying any other code are
     * ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_NEEDS = 9;

    private UpHeadActivityPermissionsDispatcher() { }

    static void needsWithPermissionCheck( UpHeadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDS)) {
            target.needs();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
            target.showRationale(new UpHeadActivityNeedsPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
        }
    }

    static void onRequestPermissionsResult( UpHeadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDS:
                // Every permission must be granted. A denial for which no rationale should be
                // shown is routed to neverAskAgain; any other denial goes to denied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needs();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)){
                    target.neverAskAgain();
                } else {
                    target.denied();
                }
                break;
            default:
                break;
        }
    }

    private static final class UpHeadActivityNeedsPermissionRequest implements PermissionRequest {
        /**
         * Holds the activity weakly so a pending rationale request does not keep it reachable.
         * Both methods return without effect once the activity has been collected.
         */
        private final WeakReference<UpHeadActivity> weakTarget;

        private UpHeadActivityNeedsPermissionRequest( UpHeadActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UpHeadActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
        }

        @Override
        public void cancel() {
            UpHeadActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.denied();
        }
    }
}
