/*
 * Checks the three permissions as one group and calls needs() only once every one is granted. When
 * some are missing, the activity's showRationale gets a request object that can go on to the
 * system prompt or report denial. The system's answer comes back through
 * onRequestPermissionsResult, which tells a plain refusal apart from "never ask again".
 */
package com.torvenix.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs the permission flow for MessageContentActivity's needs(): recording, camera and storage,
 * all three granted together.
 */
final class MessageContentActivityPermissionsDispatcher {
  /**
   * Ties a request to its result: onRequestPermissionsResult handles only this code and ignores
   * every other one.
   */
  private static final int REQUEST_NEEDS = 11;

  private static final String[] PERMISSION_NEEDS = new String[] {"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MessageContentActivityPermissionsDispatcher() {
  }

  static void needsWithPermissionCheck(@NonNull MessageContentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDS)) {
      target.needs();
    } else {
      // After an earlier refusal the user is shown the rationale first. Otherwise the system
      // prompt is shown at once.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
        target.showRationale(new MessageContentActivityNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull MessageContentActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDS:
      // This passes only when every entry in grantResults is granted; a single refusal takes the
      // denial path.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needs();
      } else {
        // No rationale after a refusal means the system will not ask again.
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

  private static final class MessageContentActivityNeedsPermissionRequest implements PermissionRequest {
    /**
     * Held weakly, so a rationale left waiting does not keep a destroyed activity in memory. When
     * it has been collected, proceed() and cancel() do nothing.
     */
    private final WeakReference<MessageContentActivity> weakTarget;

    private MessageContentActivityNeedsPermissionRequest(MessageContentActivity target) {
      this.weakTarget = new WeakReference<MessageContentActivity>(target);
    }

    @Override
    public void proceed() {
      MessageContentActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same request code, so the answer goes back through onRequestPermissionsResult
      // like a direct request.
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
    }

    @Override
    public void cancel() {
      MessageContentActivity target = weakTarget.get();
      if (target == null) return;
      target.denied();
    }
  }
}
