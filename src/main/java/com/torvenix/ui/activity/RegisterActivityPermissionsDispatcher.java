/*
 * Runs RegisterActivity's needs() only once both external-storage permissions are held, and asks
 * the user when they are not. needsWithPermissionCheck chooses one of three paths: run needs() at
 * once, show a rationale through a request object, or request the permissions directly under code
 * 7. The activity must pass its permission result to onRequestPermissionsResult, which then calls
 * needs(), neverAskAgain() or denied().
 */
package com.torvenix.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RegisterActivityPermissionsDispatcher {
  /**
   * Request code that tags this class's permission dialog; onRequestPermissionsResult ignores
   * results that carry any other code.
   */
  private static final int REQUEST_NEEDS = 7;

  private static final String[] PERMISSION_NEEDS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private RegisterActivityPermissionsDispatcher() {
  }

  static void needsWithPermissionCheck(@NonNull RegisterActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDS)) {
      target.needs();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDS)) {
        target.showRationale(new RegisterActivityNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull RegisterActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needs();
      } else {
        // After a refusal, a false rationale flag means the system will no longer show the dialog,
        // so the flow goes to neverAskAgain rather than denied.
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

  /**
   * Holds the activity weakly so a pending rationale does not keep it alive; proceed and cancel do
   * nothing once the activity has been collected.
   */
  private static final class RegisterActivityNeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<RegisterActivity> weakTarget;

    private RegisterActivityNeedsPermissionRequest(RegisterActivity target) {
      this.weakTarget = new WeakReference<RegisterActivity>(target);
    }

    @Override
    public void proceed() {
      RegisterActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDS, REQUEST_NEEDS);
    }

    @Override
    public void cancel() {
      RegisterActivity target = weakTarget.get();
      if (target == null) return;
      target.denied();
    }
  }
}
