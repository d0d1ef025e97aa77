/* Stand-in for the Huawei ads SDK's reward ad: the members that the app calls. */
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isValid();

    void setMute(boolean mute);

    void show(Activity activity, IRewardAdStatusListener listener);
}
