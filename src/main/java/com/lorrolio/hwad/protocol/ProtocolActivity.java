package com.lorrolio.hwad.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrolio.hwad.util.SharedInfoService;
import com.lorrolio.until.ad.HGSplashActivity;
import com.tjyr.msdzz.huawei.R;

/**
 * Shows the user agreement. Agreeing stores the answer and carries the launch on through the
 * splash, started without an action; not agreeing leaves the app.
 */
public class ProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hwad_activity_protocol);
        findViewById(R.id.protocol_agree).setOnClickListener(v -> {
            SharedInfoService.getInstance(this).setIsAgreeProtocol(true);
            startActivity(new Intent(this, HGSplashActivity.class));
            finish();
        });
        findViewById(R.id.protocol_disagree).setOnClickListener(v -> finish());
    }
}
