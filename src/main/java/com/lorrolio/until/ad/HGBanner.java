/*
 * Places one bottom-docked banner ad over the host activity and forwards its load, failure and
 * close events to an HGBannerCallback. init builds the PPSBannerView once, attaches it, then calls
 * loadAd. loadAd picks the banner size from the description of the first HGConstans.bannerAdIds
 * entry.
 */
package com.lorrolio.until.ad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lorrolio.constan.HGConstans;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;

public class HGBanner {
    private PPSBannerView bannerView;
    private Activity activity;
    private HGBannerCallback hGBannerCallback;
    private HGConstans.AdId curBannerAdId;

    /**
     * Once bannerView exists, a second call returns early: only activity is replaced, and the
     * first callback and view stay in use.
     */
    public void init(Activity sActivity, HGBannerCallback sHGBannerCallback) {
        activity = sActivity;
        if (bannerView != null)
            return;

        hGBannerCallback = sHGBannerCallback;

        // curBannerAdId is set only here, always to the first configured entry.
        curBannerAdId = HGConstans.bannerAdIds[0];
        // Any exception from building, attaching or loading the banner is caught and dropped, so
        // init returns normally and no callback reports it.
        try {
            bannerView = new PPSBannerView(sActivity);
            bannerView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    hGBannerCallback.onAdFailed();
                }

                @Override
                public void onAdLoaded() {
                    hGBannerCallback.onAdReady();
                }

                @Override
                public void onAdClosed() {
                    hGBannerCallback.onAdClosed();
                }
            });

            if (bannerView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                // MATCH_PARENT width with BOTTOM gravity stretches the banner across the foot of
                // the content view, on top of the existing content.
                layoutParams.gravity = Gravity.BOTTOM;
                sActivity.addContentView(bannerView, layoutParams);
            }
            // Loading starts only after the view is attached to the activity.
            loadAd();
        }catch (Exception e){

        }
    }

    private void loadAd() {
        // 如果要接收个性化广告，可以设置为 true
        // 否则，设置 false 或删除 enableUserInfo 方法调用
        HiAd.getInstance(activity).enableUserInfo(true);
        BannerSize bannerSize = BannerSize.BANNER;
        // Example: an ID whose adIdDesc is "1080*432" gets LARGE_BANNER; any other description
        // keeps BANNER.
        if (curBannerAdId.adIdDesc.equals("1080*432"))
            bannerSize = BannerSize.LARGE_BANNER;
        bannerView.setAdId(curBannerAdId.adId);
        bannerView.setBannerSize(bannerSize);
        bannerView.setBannerRefresh(60);
        bannerView.loadAd();
    }
}
