/* Stand-in for the Huawei ads SDK's RewardAdLoader: loads the reward ads that HiAd holds. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

/**
 * Serves ads stored in HiAd and ignores both load arguments, unlike the networked SDK.
 */
public class RewardAdLoader {
    private final Context context;
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        HiAd.getInstance(context).<IRewardAd>load(adIds, listener::onAdsLoaded, listener::onAdFailed);
    }
}
