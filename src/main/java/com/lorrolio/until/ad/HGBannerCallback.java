/*
 * Five banner events: readiness, click, failure, display and closing.
 */
package com.lorrolio.until.ad;

/**
 * Receives the banner's results.
 */
public interface HGBannerCallback {
    void onAdReady();
    void onAdClick();
    void onAdFailed();
    void onAdShow();
    void onAdClosed();
}
