/* Stand-in for the Huawei ads SDK's NativeAdLoader: loads the native ads that HiAd holds. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

/**
 * Serves ads stored in HiAd and ignores its flags, where the SDK requests ads from its server.
 */
public class NativeAdLoader {
    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        HiAd.getInstance(context).<INativeAd>load(adIds, listener::onAdsLoaded, listener::onAdFailed);
    }
}
