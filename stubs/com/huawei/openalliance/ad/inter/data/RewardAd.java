/*
 * Stand-in for a reward ad of the Huawei ads SDK, as a test or a run puts it into HiAd. Showing it
 * plays nothing: it reports shown, completed, rewarded and closed in turn.
 */
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public class RewardAd implements IRewardAd {
    private boolean mute;

    public boolean isValid() {
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void show(Activity activity, IRewardAdStatusListener listener) {
        listener.onAdShown();
        listener.onAdCompleted();
        listener.onRewarded();
        listener.onAdClosed();
    }
}
