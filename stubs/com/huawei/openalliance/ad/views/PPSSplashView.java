/*
 * Stand-in for the Huawei ads SDK's splash view. It loads the splash ad that HiAd holds for the
 * slot's ad id, shows it as a plain dark area, and dismisses it after its display time.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends FrameLayout {
    private AdSlotParam adSlotParam;
    private AdListener adListener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam adSlotParam) {
        this.adSlotParam = adSlotParam;
    }

    /** The logo area stays where the layout puts it, below the ad. */
    public void setLogo(View logo) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        String adId = adSlotParam.getAdIds().get(0);
        HiAd.getInstance(getContext()).<Integer>load(new String[]{adId}, ads -> {
            setBackgroundColor(Color.DKGRAY);
            adListener.onAdLoaded();
            HiAd.post(adListener::onAdDismissed, ads.get(adId).get(0));
        }, adListener::onAdFailedToLoad);
    }
}
