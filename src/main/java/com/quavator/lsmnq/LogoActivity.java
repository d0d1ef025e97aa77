/*
 * Shows a full-screen logo, then routes the user. Without a stored protocol agreement it opens
 * ProtocolActivity and closes. Otherwise it enables ad user info, runs a permission check and,
 * once that succeeds, opens MainActivity after two seconds. The permission result arrives through
 * onRequestPermissionsResult and is passed back to the checker, which reaches hgPermCallback; that
 * callback's success branch starts the delayed navigation.
 */
package com.quavator.lsmnq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrolio.hwad.protocol.ProtocolActivity;
import com.lorrolio.hwad.util.SharedInfoService;
import com.lorrolio.until.HGCheckPermissions;
import com.lorrolio.until.HGPermCallback;
import com.huawei.openalliance.ad.inter.HiAd;
import com.tjyr.msdzz.huawei.R;

public class LogoActivity extends Activity {
    /**
     * Created on the main thread, so the delayed navigation runs there; onDestroy clears it.
     */
    private final Handler handler = new Handler();
    HGCheckPermissions hGCheckPermissions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        SharedInfoService shareInfoService = SharedInfoService.getInstance(this);

        // Finishing after starting ProtocolActivity keeps the logo out of the back stack, and
        // hGCheckPermissions stays null on this branch.
        if (!shareInfoService.getIsAgreeProtocol()) {
            Intent intent = new Intent(LogoActivity.this, ProtocolActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Ad user info is enabled only after the protocol has been agreed, and before
            // permissions are checked.
            HiAd.getInstance(this).enableUserInfo(true);

            hGCheckPermissions = new HGCheckPermissions();
            hGCheckPermissions.checks(this,hgPermCallback);
        }
    }

    private void initUI(){
        // The black layout fills the screen and the logo takes the full height.
        LinearLayout llContent=new LinearLayout(this);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setGravity(Gravity.CENTER);
        llContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        llContent.setBackgroundColor(Color.parseColor("#000000"));
        ImageView imageLogo=new ImageView(this);
        imageLogo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageLogo.setImageResource(R.drawable.fm);
        imageLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        llContent.addView(imageLogo);

        setContentView(llContent);
    }

    private HGPermCallback hgPermCallback = new HGPermCallback() {
        @Override
        public void onPermSuccess() {
            // A successful permission check is the only path from here to MainActivity.
            tiaozhuan();
        }

        @Override
        public void onPermFail() {

        }
    };


    private void tiaozhuan(){
        // The 2000 ms delay keeps the logo visible, and finish removes it so Back from
        // MainActivity does not return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(LogoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    /**
     *
     * @method onRequestPermissionsResult
     * @description 动态权限申请结果返回
     *
     * @param requestCode
     *             往动态权限申请传递的requestCode
     * @param permissions
     *             申请的权限列表
     * @param grantResults
     *             申请结果
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the checker created in onCreate so it can call hgPermCallback; this
        // depends on the agreed branch of onCreate having run.
        hGCheckPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the logo delay cancels the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
