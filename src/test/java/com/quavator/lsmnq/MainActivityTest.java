/*
 * Exercises MainActivity and its ExeAd: sign-in and float window state, banner placement and
 * refresh, native ads by creative type, the interstitial draw and the rewarded video. Ads are
 * supplied per id through HiAd.putAd before the code asks for them. Callback interfaces are
 * replaced by recorder proxies that log each method name into calls, so a test can assert on the
 * order of events. Overlays are read as the last child of the content view.
 */
package com.quavator.lsmnq;

import static com.quavator.lsmnq.LaunchFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.GameLoginSignUtil;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.NativeAd;
import com.huawei.openalliance.ad.inter.data.RewardAd;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.lorrolio.constan.HGConstans;
import com.lorrolio.until.ad.HGBanner;
import com.lorrolio.until.ad.HGBannerCallback;
import com.lorrolio.until.ad.HGMovie;
import com.lorrolio.until.ad.HGMovieCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A file URI of a drawable, so URL.openStream in loadImage can open it without a network.
     */
    private static final String IMAGE = new File("src/main/res/drawable/fm.png").toURI().toString();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> callback) {
        // Each call records its method name and returns null, which is enough for these void
        // callbacks.
        return (T) Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, (p, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    private static View lastShown(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The banner and overlay tests read the view that was added last.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static List<ImageView> images(View view, List<ImageView> found) {
        if (view instanceof ImageView) found.add((ImageView) view);
        // Depth-first, so the images are listed in the order the layout holds them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            images(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Waits for work that a real thread hands to the main looper. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Real threads finish in their own time, so this polls up to 250 times at 100 ms, 25 s in
        // all, and runs posted main-looper work after each sleep.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private ViewGroup showNative(MainActivity main, NativeAd ad) {
        HiAd.getInstance(app).putAd(HGConstans.nativeBigAdId, ad);
        // Calls VideoCP with raAdFood to show the native ad; idle(0) runs the posted work before
        // the overlay is read.
        main.exeAd.VideoCP(main.exeAd.raAdFood);
        idle(0);
        return (ViewGroup) lastShown(main);
    }

    @Test
    public void mainScreenLogsInAndShowsTheFloatWindowWhileResumed() {
        GameUserData player = new GameUserData(1);
        HMSAgent.Game.player = player;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The login answer is posted, so the looper must run before lastChecked is set.
        idle(0);
        assertSame(player, GameLoginSignUtil.lastChecked);
        assertTrue(HMSAgent.Game.floatWindowShown);
        assertNotNull(controller.get().exeAd);
        controller.pause();
        idle(0);
        assertFalse(HMSAgent.Game.floatWindowShown);

        GameUserData other = new GameUserData(1);
        HMSAgent.Game.switchPlayer(other);
        idle(0);
        assertSame(other, GameLoginSignUtil.lastChecked);
        // A switch to GameUserData(0) leaves lastChecked on the previous player.
        HMSAgent.Game.switchPlayer(new GameUserData(0));
        idle(0);
        assertSame(other, GameLoginSignUtil.lastChecked);
    }

    @Test
    public void bannerComesAtTheBottomFifteenSecondsAfterStartAndRefreshes() throws InterruptedException {
        HiAd.getInstance(app).putAd(HGConstans.bannerAdIds[0].adId, "banner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.exeAd.hgBannerCallback = recorder(HGBannerCallback.class);
        // await polls for the first recorded call while real time passes.
        await(() -> !calls.isEmpty());
        View banner = lastShown(main);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // At the default density, the 1080*432 description must give a minimum height of 100.
        assertEquals(100, banner.getMinimumHeight());
        assertEquals(List.of("onAdReady"), calls);
        HiAd.getInstance(app).putAd(HGConstans.bannerAdIds[0].adId, "next banner");
        // Each 60000 ms brings a refresh. The first refresh reports onAdReady for the newly put
        // ad; the second must report onAdFailed, as no further ad was put.
        idle(60000);
        assertEquals(List.of("onAdReady", "onAdReady"), calls);
        idle(60000);
        assertEquals(List.of("onAdReady", "onAdReady", "onAdFailed"), calls);
    }

    @Test
    public void bannerSizeFollowsTheAdDescription() {
        HGConstans.AdId adId = HGConstans.bannerAdIds[0];
        // The shared array is changed for this test and restored in finally, so other tests see
        // the original description.
        HGConstans.bannerAdIds[0] = new HGConstans.AdId(adId.adId, "640*100");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            new HGBanner().init(main, recorder(HGBannerCallback.class));
            idle(0);
            assertEquals(50, lastShown(main).getMinimumHeight());
        } finally {
            HGConstans.bannerAdIds[0] = adId;
        }
    }

    @Test
    public void nativeAdShowsUntilClickedAndCameBackFrom() throws InterruptedException {
        NativeAd ad = new NativeAd("native ad", 3, IMAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup overlay = showNative(controller.get(), ad);
        PPSNativeView adView = (PPSNativeView) overlay.getChildAt(0);
        ImageView image = images(adView, new ArrayList<>()).get(0);
        // The image arrives from loadImage's thread, so the test waits for a drawable before
        // pausing.
        await(() -> image.getDrawable() != null);
        // Pausing and resuming before a click keeps the overlay; after a click, coming back must
        // empty and hide it.
        controller.pause().resume();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1, overlay.getChildCount());
        adView.performClick();
        assertTrue(ad.isClicked());
        controller.pause().resume();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void eachCreativeTypeGetsItsViewAndAnAdWithoutImagesNone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // creative type, images shown, their width (0: they share the width)
        int[][] cases = {{6, 1, 0}, {106, 1, 0}, {3, 1, 0}, {107, 1, 120}, {8, 3, 0}, {10, 1, 48}};
        for (int[] expected : cases) {
            ViewGroup overlay = showNative(main, new NativeAd("title", expected[0], IMAGE, IMAGE, IMAGE));
            List<ImageView> images = images(overlay, new ArrayList<>());
            assertEquals(expected[1], images.size());
            assertEquals(expected[2], images.get(0).getLayoutParams().width);
            assertEquals("title", ((TextView) ((ViewGroup) ((ViewGroup) overlay.getChildAt(0)).getChildAt(0))
                    .getChildAt(expected[2] == 0 ? 0 : 1)).getText());
        }
        // An ad with no images and one of an unlisted type each leave the overlay empty and gone.
        for (NativeAd notShown : List.of(new NativeAd("no images", 3), new NativeAd("unknown type", 2, IMAGE))) {
            ViewGroup overlay = showNative(main, notShown);
            assertEquals(0, overlay.getChildCount());
            assertEquals(View.GONE, overlay.getVisibility());
        }
    }

    @Test
    public void exeInterShowsTheAdOnlyWhenTheDrawIsWithinRa2() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        HiAd.getInstance(app).putAd(HGConstans.nativeBigAdId, new NativeAd("ad", 3, IMAGE));
        // The array {100, 100, -1} must add nothing to the content view, while raAdJobFinish must
        // add an overlay holding the ad.
        main.exeAd.exeInter(new int[]{100, 100, -1});
        idle(0);
        assertEquals(0, content.getChildCount());
        main.exeAd.exeInter(main.exeAd.raAdJobFinish);
        idle(0);
        assertEquals(1, ((ViewGroup) lastShown(main)).getChildCount());
    }

    @Test
    public void videoPlayShowsTheRewardAdMuted() {
        RewardAd ad = new RewardAd();
        HiAd.getInstance(app).putAd(HGConstans.rewardAdId, ad);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first call must show one toast and mute the put ad; the second, with no ad put
        // again, must show the other toast.
        main.exeAd.VideoPlay(main.exeAd.raAdFood);
        assertEquals("开始获取广告", ShadowToast.getTextOfLatestToast());
        idle(0);
        assertTrue(ad.isMute());
        main.exeAd.VideoPlay(main.exeAd.raAdFood);
        idle(0);
        assertEquals("暂无可用广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardStatusReachesTheMovieCallback() {
        HiAd.getInstance(app).putAd(HGConstans.rewardAdId, new RewardAd());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new HGMovie().create(main, recorder(HGMovieCallback.class));
        idle(0);
        // Creating the movie with a put ad must report these four events in this order.
        assertEquals(List.of("onVideoPlayStart", "onVideoPlayComplete", "onAdSuccess", "onLandingPageClose"), calls);
    }
}
