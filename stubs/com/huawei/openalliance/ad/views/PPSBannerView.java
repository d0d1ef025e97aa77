/*
 * Stand-in for the Huawei ads SDK's banner view. It loads the banner ad that HiAd holds for its ad
 * id, shows it as a plain dark strip of the banner size's height, and loads the next one every refresh.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends FrameLayout {
    private BannerAdListener adListener;
    private String adId;
    private long refreshSeconds;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        setMinimumHeight(Math.round(bannerSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setBannerRefresh(long seconds) {
        refreshSeconds = seconds;
    }

    public void loadAd() {
        HiAd.getInstance(getContext()).load(new String[]{adId}, ads -> {
            setBackgroundColor(Color.DKGRAY);
            adListener.onAdLoaded();
            if (refreshSeconds > 0) {
                HiAd.post(this::loadAd, refreshSeconds * 1000);
            }
        }, adListener::onAdFailedToLoad);
    }
}
