package com.quavator.lsmnq;

import android.app.Activity;
import android.os.Bundle;

import com.lorrolio.until.HGHwSDK;

/**
 * The game's screen. It starts the game service and keeps the ExeAd through which the game calls
 * its ads.
 */
public class MainActivity extends Activity {
    public ExeAd exeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HGHwSDK.sdkCreate(this, null);
        exeAd = new ExeAd();
        exeAd.init(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HGHwSDK.sdkResume(this);
        exeAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HGHwSDK.sdkPause(this);
    }
}
