/* Stand-in for the Huawei ads SDK's HiAdSplash: a splash ad is available when HiAd holds one. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private final Context context;

    private HiAdSplash(Context context) {
        this.context = context;
    }

    public static HiAdSplash getInstance(Context context) {
        return new HiAdSplash(context);
    }

    public void setSloganDefTime(int millis) {
    }

    public boolean isAvailable(AdSlotParam param) {
        return HiAd.getInstance(context).hasAds(param.getAdIds().get(0));
    }
}
