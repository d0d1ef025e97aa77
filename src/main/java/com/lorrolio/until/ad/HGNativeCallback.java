package com.lorrolio.until.ad;

/**
 * Receives the clicks on the native interstitial.
 */
public interface HGNativeCallback {
    void ad_click();
    void close_click();
}
