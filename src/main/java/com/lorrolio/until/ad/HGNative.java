/*
 * Loads one native ad for HGConstans.nativeBigAdId and shows it centred in a full-screen, dimmed
 * overlay added to the host activity. create builds the container and requests the ad. The load
 * listener attaches the container, then asks addNativeAdView to fill it, and createNativeView
 * picks a layout from the creative type through NativeViewFactory. The overlay is hidden when no
 * view is added, and onResume removes the ad once it has been clicked. nativeAd and
 * nativeAdContainer are the state shared between the load callback and onResume.
 */
package com.lorrolio.until.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrolio.constan.HGConstans;
import com.lorrolio.hwad.util.NativeViewFactory;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

public class HGNative {
    /**
     * Full-screen overlay attached on a successful load; the empty case and onResume hide it with
     * GONE.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Assigned from the first list entry before the image check, so it may hold an ad whose view
     * was never built.
     */
    private INativeAd nativeAd; // 原生广告。应用可使用返回的原生广告在应用中自定义广告展示画面。
    private Activity activity;
    private String curNativeAdId;
    private HGNativeCallback hGNativeCallback;


    public void create(Activity sActivity, HGNativeCallback sHGNativeCallback) {
        activity = sActivity;
        hGNativeCallback = sHGNativeCallback;
        // A new container is made on every create, so each create whose ad loads adds another
        // overlay to the activity.
        nativeAdContainer = new LinearLayout(sActivity);
        curNativeAdId = HGConstans.nativeBigAdId;

        HiAd.getInstance(activity).enableUserInfo(true);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(activity, new String[]{curNativeAdId});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                // Nothing is attached when the activity is destroyed or finishing, or when the map
                // is null or empty.
                if (!checkAdMap(map))
                    return;
                if (nativeAdContainer != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                    );
                    layoutParams.gravity = Gravity.CENTER;
                    // The colour is black at alpha 0x88, about 53% opaque, which dims the screen
                    // behind the ad.
                    nativeAdContainer.setBackgroundColor(Color.parseColor("#88000000"));
                    nativeAdContainer.setGravity(Gravity.CENTER);
                    // Being clickable, the overlay consumes taps on the dimmed area instead of
                    // passing them to the views below.
                    nativeAdContainer.setClickable(true);
                    // The container is added before the ad is checked. If addNativeAdView adds no
                    // ad view, the container is hidden again below.
                    sActivity.addContentView(nativeAdContainer, layoutParams);
                } else {
                    nativeAdContainer.setVisibility(View.INVISIBLE);
                }

                addNativeAdView(map.get(curNativeAdId));
                // Example: if the first ad has no image infos, addNativeAdView returns early, the
                // child count stays 0 and the overlay becomes GONE.
                if (nativeAdContainer.getChildCount() == 0)
                    nativeAdContainer.setVisibility(View.GONE);
            }

            // A failed load leaves nothing on screen, because the container is attached only in
            // onAdsLoaded.
            @Override
            public void onAdFailed(int i) {

            }
        });
        nativeAdLoader.loadAds(HGDeviceType.PHONE, HGConstans.ifTest);

    }

    @SuppressLint("NewApi")
    private boolean checkAdMap(Map<String, List<INativeAd>> map) {
        return !activity.isDestroyed() && !activity.isFinishing() && (map != null && !map.isEmpty());
    }

    private void addNativeAdView(List<INativeAd> nativeAdList) {
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            return;
        }
        nativeAd = nativeAdList.get(0);
        // An ad without image infos is skipped even for video or icon types, because this check
        // runs before the creative type is looked at.
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            return;
        }
        View adRootView = createNativeView(nativeAd);
        // A null view from an unknown creative type adds nothing, so the container is hidden.
        if (adRootView != null) {
            // Clearing first keeps at most one ad view in the overlay.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adRootView);
        }
    }

    private View createNativeView(INativeAd nativeAd) {
        View adRootView = null;
        // Each layout accepts two creative type codes, such as 106 or 6 for video; any other code
        // returns null.
        if (nativeAd.getCreativeType() == 106 || nativeAd.getCreativeType() == 6) {
            // 视频
            adRootView = NativeViewFactory.createVideoAdView(nativeAd, nativeAdContainer);
        } else if (nativeAd.getCreativeType() == 103 || nativeAd.getCreativeType() == 3) {
            // 大图
            adRootView = NativeViewFactory.createBigImgAdView(nativeAd, nativeAdContainer);
        } else if (nativeAd.getCreativeType() == 107 || nativeAd.getCreativeType() == 7) {
            // 小图
            adRootView = NativeViewFactory.createSmallImgAdView(nativeAd, nativeAdContainer);
        } else if (nativeAd.getCreativeType() == 108 || nativeAd.getCreativeType() == 8) {
            // 三小图
            adRootView = NativeViewFactory.createThreeImgAdView(nativeAd, nativeAdContainer);
        } else if (nativeAd.getCreativeType() == 110 || nativeAd.getCreativeType() == 10) {
            // Icon图
            adRootView = NativeViewFactory.createIconAdView(nativeAd, nativeAdContainer);
        }
        return adRootView;
    }

    /**
     * If this runs after the stored ad reports a click, the overlay is emptied and set to GONE, so
     * coming back from the clicked ad closes it.
     */
    public void onResume() {
        if (nativeAd != null && nativeAd.isClicked()) {
            if (nativeAdContainer != null) {
                nativeAdContainer.removeAllViews();
                nativeAdContainer.setVisibility(View.GONE);
            }
        }
    }
}
