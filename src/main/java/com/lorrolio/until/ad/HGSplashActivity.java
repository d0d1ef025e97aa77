/*
 * Launch screen that sends the user to ProtocolActivity, shows a splash ad, or goes straight to
 * LogoActivity. onCreate sets up a locked, full-screen window and calls loadAd. loadAd routes to
 * the protocol screen when the intent has an action and permissions or protocol agreement are
 * missing. Otherwise it skips the ad in multi-window mode or when no preloaded splash ad is
 * available. When an ad is shown, jump runs on dismissal or after the timeout, and hasPaused lets
 * jump start LogoActivity only once while the screen stays visible.
 */
package com.lorrolio.until.ad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorrolio.constan.HGConstans;
import com.lorrolio.hwad.protocol.ProtocolActivity;
import com.lorrolio.hwad.util.PermissionUtil;
import com.lorrolio.hwad.util.SharedInfoService;
import com.lorrolio.hwad.util.UiHelper;
import com.quavator.lsmnq.LogoActivity;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.tjyr.msdzz.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class HGSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";

    //超时相关
    private static final int MSG_AD_TIMEOUT = 1001;
    /**
     * 10 * 1000 ms gives the ad ten seconds before timeoutHandler tries to leave.
     */
    private static final int AD_TIMEOUT = 10 * 1000;

    //初始化平台类
    private int deviceType = HGDeviceType.PHONE;
    /**
     * On the timeout message the screen is left only if the window has focus; otherwise nothing
     * happens and no new timeout is scheduled, so leaving depends on onAdDismissed or onRestart.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (HGSplashActivity.this.hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });
    // 1 竖屏，0 横屏
    private int orientation = 1;
    /**
     * Guard for jump: it turns true after the first jump or in onStop, so later jump calls do
     * nothing until onRestart clears it.
     */
    private boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 锁定当前屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 开启透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        loadAd();
    }

    private void loadAd() {
        Log.d(TAG, "loadAd");
        SharedInfoService shareInfoService = SharedInfoService.getInstance(this);
        // The protocol screen is considered only when the intent carries an action; without one,
        // the splash path runs even if permissions or agreement are missing.
        if (this.getIntent().getAction() != null && (!PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS)
                || !shareInfoService.getIsAgreeProtocol())) {
            Intent intent = new Intent(this, ProtocolActivity.class);
            startActivity(intent);
            // Finishing here removes the splash from the back stack, so going back from
            // ProtocolActivity does not return to it.
            finish();
        } else {
            // The layout is set only on this branch, before findViewById looks up the splash view
            // and logo.
            setContentView(R.layout.hwad_activity_splash);

            if (isMultiWin()) {
                // 如果多窗口，直接进入应用
                jump();
            } else {
                HiAd.getInstance(this).enableUserInfo(true);
                // 0 for landscape and 1 for portrait, matching the field's codes; the value goes
                // into the ad slot.
                orientation = UiHelper.isLandscape(this) ? 0 : 1;

                List<String> splashAdIds = new ArrayList<>(1);
                // Only the first configured splash ID is requested.
                splashAdIds.add(HGConstans.splashAdIds[0]);
                AdSlotParam.Builder builder = new AdSlotParam.Builder();
                builder.setAdIds(splashAdIds)
                        .setTest(HGConstans.ifTest)
                        .setDeviceType(deviceType)
                        .setOrientation(orientation);
                HiAdSplash.getInstance(this).setSloganDefTime(2000);
                // Checks for an already prepared ad for this slot; the builder is built again for
                // the view, so both use the same parameters.
                boolean isSplashAdAvailable = HiAdSplash.getInstance(this).isAvailable(builder.build());
                // 如果开屏预加载广告不存在，直接进入主页
                if (!isSplashAdAvailable) {
                    jump();
                } else {
                    // 广告初始化
                    PPSSplashView splashView = this.findViewById(R.id.splash_ad_view);
                    splashView.setAdSlotParam(builder.build());
                    splashView.setLogo(findViewById(R.id.logo));
                    splashView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.d(TAG, "onAdFailedToLoad: " + errorCode);
                            // A load failure only logs and shows a toast; leaving then relies on
                            // the timeout or on onAdDismissed.
                            Toast.makeText(HGSplashActivity.this,"获取广告失败" + errorCode,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed");
                            jump();
                        }
                    });
                    // 加载开屏广告。
                    splashView.loadAd();
                    // 设置超时定时器
                    timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                    // Any earlier timeout is removed first so only one is pending, and the timer
                    // starts after the ad load is requested.
                    timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
                }
            }
        }
    }

    /**
     * 跳转至主Activity，并结束当前Activity
     */
    private void jump() {
        // Example: if dismissal and the timeout both call jump, the second call sees hasPaused
        // true and does nothing.
        if (!hasPaused) {
            hasPaused = true;
            Log.d(TAG, "jump into application");
            startActivity(new Intent(this, LogoActivity.class));
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Entering multi-window mode while the ad is up leaves at once, as loadAd does at start.
        if (isMultiWin()) {
            // 如果多窗口则直接进入应用
            jump();
        }
    }

    @Override
    protected void onStop() {
        // Cancels the pending timeout and sets hasPaused, so a callback that arrives while stopped
        // cannot start LogoActivity.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag before calling jump means a user who leaves and comes back goes
        // straight on to LogoActivity.
        hasPaused = false;
        jump();
    }

    /**
     * Android 7 多窗判断
     *
     * @return 是否是多窗默认
     */
    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin() {
        // isInMultiWindowMode exists only from API 24, so the version check runs first and older
        // devices count as single-window.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && isInMultiWindowMode();
    }
}
