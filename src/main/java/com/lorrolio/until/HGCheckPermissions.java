/*
 * Checks PermissionUtil.PERMISSIONS and answers the callback at once when all of them are granted.
 * Otherwise it asks the system and answers once the activity forwards the result.
 */
package com.lorrolio.until;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lorrolio.hwad.util.PermissionUtil;

/**
 * Asks for PermissionUtil.PERMISSIONS. The activity hands the result on through
 * onRequestPermissionsResult.
 */
public class HGCheckPermissions {
    private static final int REQUEST_CODE = 1001;
    /**
     * Set by checks and read by onRequestPermissionsResult, so checks must run first.
     */
    private HGPermCallback hgPermCallback;

    public void checks(Activity activity, HGPermCallback callback) {
        hgPermCallback = callback;
        if (PermissionUtil.verifyPermissions(activity, PermissionUtil.PERMISSIONS)) {
            callback.onPermSuccess();
        } else {
            activity.requestPermissions(PermissionUtil.PERMISSIONS, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An interrupted request returns no results and counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One denial makes the whole result false: results {granted, denied} give false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            hgPermCallback.onPermFail();
            return;
        }
        hgPermCallback.onPermSuccess();
    }
}
