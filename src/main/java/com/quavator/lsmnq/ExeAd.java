/*
 * Decides by chance whether to show ads, and creates the banner, native and video ad objects on
 * the UI thread. init stores the Activity and builds the banner 15 seconds later. exeInter rolls a
 * percentage against index 2 of a chance table before it creates a native ad. VideoCP and
 * VideoPlay create a native or video ad on every call. The latest native ad is kept so onResume
 * can pass the lifecycle event to it. init must run first, because every show method posts through
 * the stored Activity.
 */
package com.quavator.lsmnq;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lorrolio.until.ad.HGBanner;
import com.lorrolio.until.ad.HGBannerCallback;
import com.lorrolio.until.ad.HGMovie;
import com.lorrolio.until.ad.HGMovieCallback;
import com.lorrolio.until.ad.HGNative;
import com.lorrolio.until.ad.HGNativeCallback;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class ExeAd {
    public static int[] timeBanner =
            {180,120,60,60,60,60};
    /**
     * Each chance table holds six percentages, and exeInter reads only index 2, so raAdFood gives
     * 25 and raAdBuild gives 20.
     */
    public int[] raAdFood = {10,25,25,25,25,25};
    public int[] raAdJobFinish = {100,100,100,100,100,100};
    public int[] raAdLevel = {100,100,100,100,100,100};
    public int[] raAdSleep = {100,100,100,100,100,100};
    public int[] raAdBuild = {20,20,20,20,20,20};
    public int[] raAdGetRes = {100,100,100,100,100,100};
    public int[] raAdMain = {50,50,50,50,50,50};
    public int[] raAdBuySkin = {100,100,100,100,100,100};
    public int[] raAdCheese = {100,100,100,100,100,100};
    public int[] rawdAdFood = {0,20,30,50,70,70};
    public int[] rawdAdBuild = {0,20,20,20,20,20};
    public int[] rawdAdGetRes = {0,20,20,20,20,20};
    public int[] rawdAdBuySkin = {0,50,50,50,50,50};

    private Activity activity;
    /**
     * Null until the delayed task in init has run, about 15 seconds after init.
     */
    public HGBanner mBannerAd;
    private int deid = 0;

    HGBannerCallback hgBannerCallback = new HGBannerCallback() {
        @Override
        public void onAdReady() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClosed() {

        }
    };

    private HGNativeCallback hgNativeCallback = new HGNativeCallback() {
        @Override
        public void ad_click() {

        }

        @Override
        public void close_click() {

        }


    };


    private HGMovieCallback hgMovieCallback = new HGMovieCallback() {
        @Override
        public void onAdClick() {

        }

        @Override
        public void onLandingPageClose() {

        }

        @Override
        public void onLandingPageOpen() {

        }

        @Override
        public void onVideoPlayClose() {

        }

        @Override
        public void onVideoPlayComplete() {

        }

        @Override
        public void onVideoPlayError() {

        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onAdSuccess() {

        }

        @Override
        public void onAdFailed() {

        }

    };
    /**
     * Replaced by each exeInter or VideoCP call, so onResume only reaches the most recent native
     * ad; it stays null before the first one.
     */
    HGNative hgNative;


    public void init(Activity sActivity,int sdeid) {
        activity = sActivity;
        deid = 0;
            final Timer timer = new Timer();
            // The one-shot task cancels its own Timer to end the timer thread, then switches to
            // the UI thread so the banner is created there like the other ads.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            initBannerAd();
                        }
                    });
                }
            }, 15000);
    }

    private void initBannerAd() {
        mBannerAd = new HGBanner();
        mBannerAd.init(activity, hgBannerCallback);
    }

    private boolean getRa(int ran){
        // nextInt(100) yields 0 to 99 and the test is inclusive. So ran=25 passes on 26 of 100
        // draws, ran=100 or more always passes, and ran=0 still passes on a draw of 0.
        int res = new Random().nextInt(100);
        return res <= ran;
    }

    public void exeInter(int[] ra) {
        // Only ra[2] is read, so an array shorter than three elements throws here.
        if(!getRa(ra[2])) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                hgNative = new HGNative();
                hgNative.create(activity, hgNativeCallback);
            }
        });
    }

    public void VideoCP(int[] ra) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                hgNative = new HGNative();
                hgNative.create(activity, hgNativeCallback);

            }
        });
    }
    public void VideoPlay(int[] ra) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                HGMovie hgMovie = new HGMovie();
                hgMovie.create(activity, hgMovieCallback);
            }
        });
    }

    public void onResume(){
        if(hgNative != null){
            hgNative.onResume();
        }
    }
}
