/*
 * Loads one rewarded video ad for HGConstans.rewardAdId and shows it as soon as it arrives,
 * relaying its playback events to an HGMovieCallback. create both requests the ad and, through the
 * loader listener, displays it, so each call is a fresh load and show with no separate show step.
 * A failed load, or a result that arrives after the activity is destroyed or finishing, ends with
 * a short toast and no callback.
 */
package com.lorrolio.until.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.lorrolio.constan.HGConstans;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

public class HGMovie {
    private Activity activity;
    private AlertDialog mAlertDialog;
    private RewardAdLoader rewardAdLoader;
    private HGMovieCallback hGMovieCallback;

    public void create(Activity sActivity,HGMovieCallback shGMovieCallback){
        activity=sActivity;
        hGMovieCallback=shGMovieCallback;

        HiAd.getInstance(sActivity).enableUserInfo(true);
        // The loader is keyed by this single ad ID, and onAdsLoaded looks up its results under the
        // same key.
        rewardAdLoader = new RewardAdLoader(activity, new String[] { HGConstans.rewardAdId });
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> map) {
                // checkAdMap also rejects a destroyed or finishing activity, so a late result
                // after leaving the screen shows only the toast.
                if (!checkAdMap(map)) {
                    Toast.makeText(HGMovie.this.activity,"暂无可用广告" ,Toast.LENGTH_SHORT).show();
                    return;
                }
                // A map without this key yields null, which addRewardAdView ignores without any
                // toast.
                addRewardAdView(map.get(HGConstans.rewardAdId));
            }

            @Override
            public void onAdFailed(int errorCode) {
                Toast.makeText(HGMovie.this.activity,"暂无可用广告" ,Toast.LENGTH_SHORT).show();
            }
        });
        // HGConstans.ifTest decides whether test ads are requested; the phone device type is
        // fixed.
        rewardAdLoader.loadAds(HGDeviceType.PHONE, HGConstans.ifTest);


        // Shown right after the asynchronous request starts, before any result arrives.
        Toast.makeText(activity,"开始获取广告" ,Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NewApi")
    private boolean checkAdMap(Map<String, List<IRewardAd>> map) {
        return !activity.isDestroyed() && !activity.isFinishing() && map != null;
    }

    private void addRewardAdView(List<IRewardAd> iRewardAds) {
        if (iRewardAds == null || iRewardAds.isEmpty()) {
            return;
        }
        // Only the first ad in the list is shown; the rest are dropped.
        IRewardAd rewardAd = iRewardAds.get(0);
        if (rewardAd == null) {
            return;
        }
        rewardAd.isValid();//广告资源是否有效
        rewardAd.setMute(true);//设置全局关闭激励广告声音
        // Each ad event maps to one callback; note that closing maps to onLandingPageClose and
        // that the error codes are not passed on.
        rewardAd.show(activity, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {//广告发放奖励时回调
                hGMovieCallback.onAdSuccess();
            }

            @Override
            public void onAdShown() {//广告展示时回调
                hGMovieCallback.onVideoPlayStart();
            }

            @Override
            public void onAdClicked() {//广告点击时回调
                hGMovieCallback.onAdClick();
            }

            @Override
            public void onAdCompleted() {//广告播放完成时回调
                hGMovieCallback.onVideoPlayComplete();
            }

            @Override
            public void onAdClosed() {//广告关闭时回调
                hGMovieCallback.onLandingPageClose();
            }

            @Override
            public void onAdError(int errorCode, int subErrCode) {//广告播放出错时回调
                hGMovieCallback.onVideoPlayError();
            }
        });
    }
}
