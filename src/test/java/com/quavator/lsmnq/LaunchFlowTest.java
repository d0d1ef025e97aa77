/*
 * Drives the launch path under Robolectric through the splash, the protocol screen, the two logo
 * screens and MainActivity. Each activity is built after the protocol answer and the granted
 * permissions are set. Tests follow the started intents with next, which also checks that the
 * previous activity finished. idle moves the main looper's clock to test the splash and logo
 * delays.
 */
package com.quavator.lsmnq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.openalliance.ad.inter.HiAd;
import com.lorrolio.constan.HGConstans;
import com.lorrolio.hwad.protocol.ProtocolActivity;
import com.lorrolio.hwad.util.PermissionUtil;
import com.lorrolio.hwad.util.SharedInfoService;
import com.lorrolio.until.ad.HGSplashActivity;
import com.tjyr.msdzz.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by millis and runs every task that falls due;
     * MainActivityTest uses it too.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that `from` started next, once it has finished. */
    static Intent next(Class<?> expected, Activity from) {
        // If nothing was started, the call on the null intent fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return next;
    }

    /**
     * The answer and the grants are set before setup, which runs create, start and resume, because
     * the activity reads them during setup.
     */
    private <T extends Activity> T start(Class<T> activity, Intent intent, boolean agreed, String... granted) {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(agreed);
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private HGSplashActivity launch(boolean agreed, String... granted) {
        return start(HGSplashActivity.class, launcher(), agreed, granted);
    }

    private Intent launcher() {
        // The package's launcher intent, so the splash starts with the action a launcher would
        // give it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherStartsTheApp() {
        Intent protocol = next(ProtocolActivity.class, launch(false));
        ProtocolActivity protocolActivity = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        protocolActivity.findViewById(R.id.protocol_agree).performClick();
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        Intent splash = next(HGSplashActivity.class, protocolActivity);
        // The protocol screen starts the splash with no action; that splash shows its ad view and
        // then goes to the logo.
        assertNull(splash.getAction());
        HGSplashActivity splashActivity = Robolectric.buildActivity(HGSplashActivity.class, splash).setup().get();
        assertNotNull(splashActivity.findViewById(R.id.splash_ad_view));
        next(LogoActivity.class, splashActivity);
    }

    @Test
    public void splashGateNeedsEveryPermissionAndTheProtocol() {
        // One permission with agreement still leads to the protocol, and so do both permissions
        // without agreement; only both together reach the logo.
        next(ProtocolActivity.class, launch(true, Manifest.permission.READ_PHONE_STATE));
        next(ProtocolActivity.class, launch(false, PermissionUtil.PERMISSIONS));
        next(LogoActivity.class, launch(true, PermissionUtil.PERMISSIONS));
    }

    @Test
    public void splashAdGoesToLogoWhenDismissed() {
        // With this ad put, the splash must start nothing at 2900 ms and the logo at 3000 ms.
        HiAd.getInstance(app).putAd(HGConstans.splashAdIds[0], 3000);
        HGSplashActivity splash = launch(true, PermissionUtil.PERMISSIONS);
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        next(LogoActivity.class, splash);
    }

    @Test
    public void splashAdTimesOutAfterTenSecondsOnlyWithFocus() {
        // Each splash gets its own put ad. Only the splash given window focus moves to the logo,
        // at exactly 10000 ms; the other one starts nothing.
        HiAd.getInstance(app).putAd(HGConstans.splashAdIds[0], 60000);
        HGSplashActivity unfocused = launch(true, PermissionUtil.PERMISSIONS);
        HiAd.getInstance(app).putAd(HGConstans.splashAdIds[0], 60000);
        HGSplashActivity focused = Robolectric.buildActivity(HGSplashActivity.class, launcher())
                .setup().windowFocusChanged(true).get();
        idle(9900);
        assertNull(shadowOf(focused).getNextStartedActivity());
        idle(100);
        next(LogoActivity.class, focused);
        assertNull(shadowOf(unfocused).getNextStartedActivity());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        SharedInfoService.getInstance(app).setIsAgreeProtocol(false);
        // Built without an intent. Disagreeing must finish it, start nothing and leave the stored
        // answer false.
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        protocol.findViewById(R.id.protocol_disagree).performClick();
        assertTrue(protocol.isFinishing());
        assertNull(shadowOf(protocol).getNextStartedActivity());
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());
    }

    @Test
    public void logoOpensMainAfterPermissionsAreGranted() {
        next(ProtocolActivity.class, start(LogoActivity.class, null, false));
        LogoActivity logo = start(LogoActivity.class, null, true);
        // The logo asks for every permission in one request, and the test reuses that request's
        // code to answer it.
        assertEquals(PermissionUtil.PERMISSIONS.length, shadowOf(logo).getLastRequestedPermission().requestedPermissions.length);
        int code = shadowOf(logo).getLastRequestedPermission().requestCode;
        // A partial grant keeps the logo open even 2000 ms later; a full grant opens MainActivity
        // at 2000 ms and not at 1900.
        logo.onRequestPermissionsResult(code, PermissionUtil.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle(2000);
        assertFalse(logo.isFinishing());
        logo.onRequestPermissionsResult(code, PermissionUtil.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(1900);
        assertFalse(logo.isFinishing());
        idle(100);
        next(MainActivity.class, logo);
    }

    @Test
    public void secondLogoOpensMainWhenGranted() {
        // With everything granted, the second logo goes to MainActivity after 2000 ms.
        LogoActivity1 logo = start(LogoActivity1.class, null, true, PermissionUtil.PERMISSIONS);
        idle(2000);
        next(MainActivity.class, logo);
    }

    @Test
    public void secondLogoNamesTheDeniedPermissionAndOpensSettings() {
        LogoActivity1 logo = start(LogoActivity1.class, null, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second logo asks through an activity result, which the test answers with
        // READ_PHONE_STATE denied.
        Intent request = shadowOf(logo).getNextStartedActivityForResult().intent;
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(logo).receiveResult(request, Activity.RESULT_OK, result);
        // The toast must name the missing permission, then the logo must open this app's details
        // settings and finish.
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开电话访问的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(logo).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(logo.isFinishing());
    }
}
