/*
 * Callback pair through which a permission request reports success or failure.
 */
package com.lorrolio.until;

public interface HGPermCallback {
    void onPermSuccess();
    void onPermFail();
}
