/*
 * Stand-in for the Huawei ads SDK's native ad view: the app puts its views for an ad into it and
 * registers the ad, and a click on it reaches the ad.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.NativeAd;

public class PPSNativeView extends FrameLayout {
    public PPSNativeView(Context context) {
        super(context);
    }

    public void register(INativeAd nativeAd) {
        setOnClickListener(v -> ((NativeAd) nativeAd).onClick());
    }
}
