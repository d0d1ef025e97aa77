package com.lorrolio.until.permission;

/**
 * Receives the outcome of HGPermissionUtil.request.
 */
public interface HGPermissionResultCallBack {
    /**
     * Every permission asked for is granted.
     */
    void onPermissionGranted();

    void onPermissionGranted(String... permissions);

    void onPermissionDenied(String... permissions);

    /**
     * Denied permissions for which the system would show a rationale.
     */
    void onRationalShow(String... permissions);
}
