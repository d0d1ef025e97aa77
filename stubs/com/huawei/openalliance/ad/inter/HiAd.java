/*
 * Stand-in for the Huawei ads SDK's HiAd, which these machines lack. No ad service is rebuilt: it
 * serves only the ads that a test or a run has put into it for an ad id, each ad once, one store
 * per application, and its answers reach the listeners on the main thread.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public class HiAd {
    /** The error code of a load for an ad id that has no ad. */
    public static final int NO_AD = 204;
    private static final Map<Context, HiAd> INSTANCES = new WeakHashMap<>();
    private final Map<String, List<Object>> ads = new HashMap<>();

    public static synchronized HiAd getInstance(Context context) {
        return INSTANCES.computeIfAbsent(context.getApplicationContext(), app -> new HiAd());
    }

    public void enableUserInfo(boolean enable) {
    }

    /** Puts an ad into the store: a splash ad is its display time in ms, the others their ad objects. */
    public void putAd(String adId, Object ad) {
        ads.computeIfAbsent(adId, k -> new ArrayList<>()).add(ad);
    }

    public boolean hasAds(String adId) {
        return ads.containsKey(adId);
    }

    /** Takes the ads put in for an ad id out of the store, as a load serves them. */
    @SuppressWarnings("unchecked")
    private <T> List<T> takeAds(String adId) {
        List<Object> taken = ads.remove(adId);
        return taken == null ? new ArrayList<>() : (List<T>) taken;
    }

    /** Answers a load: the ad ids that have ads, each with its ads, or NO_AD when none has. */
    public <T> void load(String[] adIds, Consumer<Map<String, List<T>>> loaded, IntConsumer failed) {
        Map<String, List<T>> map = new HashMap<>();
        for (String adId : adIds) {
            List<T> list = takeAds(adId);
            if (!list.isEmpty()) {
                map.put(adId, list);
            }
        }
        post(() -> {
            if (map.isEmpty()) failed.accept(NO_AD);
            else loaded.accept(map);
        }, 0);
    }

    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
