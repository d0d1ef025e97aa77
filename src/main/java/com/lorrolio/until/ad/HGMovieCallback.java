/*
 * Rewarded video events: load success or failure, click, landing page, playback start, completion,
 * close and error.
 */
package com.lorrolio.until.ad;

/**
 * Receives the rewarded video's results.
 */
public interface HGMovieCallback {
    void onAdClick();
    void onLandingPageClose();
    void onLandingPageOpen();
    void onVideoPlayClose();
    void onVideoPlayComplete();
    void onVideoPlayError();
    void onVideoPlayStart();
    void onAdSuccess();
    void onAdFailed();
}
