/*
 * Shows the same logo screen and protocol gate as LogoActivity, but requests phone state and
 * external storage permissions directly. When all are granted it waits two seconds and opens
 * MainActivity. When any are denied, or a rationale is due, it may show a toast naming the missing
 * access, then opens this app's system settings page and finishes. Denial, a rationale and a
 * missing agreement all close this activity without opening MainActivity.
 */
package com.quavator.lsmnq;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorrolio.hwad.protocol.ProtocolActivity;
import com.lorrolio.hwad.util.SharedInfoService;
import com.lorrolio.until.permission.HGPermissionResultCallBack;
import com.lorrolio.until.permission.HGPermissionUtil;
import com.huawei.openalliance.ad.inter.HiAd;
import com.tjyr.msdzz.huawei.R;

public class LogoActivity1 extends Activity {
    /**
     * Bound to the main thread; it holds only the delayed MainActivity start, which onDestroy
     * clears.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        SharedInfoService shareInfoService = SharedInfoService.getInstance(this);

        // Without a stored agreement the user is sent to ProtocolActivity and no permission
        // request is made.
        if (!shareInfoService.getIsAgreeProtocol()) {
            Intent intent = new Intent(LogoActivity1.this, ProtocolActivity.class);
            startActivity(intent);
            finish();
        } else {
            HiAd.getInstance(this).enableUserInfo(true);

            quanxian();

        }
    }

    private void initUI(){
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

    private void tiaozhuan(){
        // Two seconds after a full grant, MainActivity starts and this screen finishes so Back
        // skips it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(LogoActivity1.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    private void quanxian(){
        HGPermissionUtil hgPermissionUtil = HGPermissionUtil.getInstance();
        // Both permissions go in one request, and the callback decides between moving on and
        // sending the user to settings.
        hgPermissionUtil.request(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, new HGPermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                // The no-argument grant callback is the one that moves on to MainActivity.
                tiaozhuan();
            }

            @Override
            public void onPermissionGranted(String... permissions) {
                StringBuilder s  = new StringBuilder();
                for (String permission : permissions) {
                    String res = permission.substring(permission.lastIndexOf(".") + 1);
                    s.append(res+" ");
                }
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                // s holds the short permission names, each followed by a space
                StringBuilder s  = new StringBuilder();
                // Each full permission name is cut after its last dot, so
                // android.permission.READ_PHONE_STATE becomes READ_PHONE_STATE.
                for (String permission : permissions) {
                    String res = permission.substring(permission.lastIndexOf(".") + 1);
                    s.append(res+" ");
                }
                // After trim, the text matches only when exactly one permission is listed. If both
                // are denied it reads "READ_PHONE_STATE WRITE_EXTERNAL_STORAGE", neither branch
                // matches and no toast is shown, though settings still open.
                if (s.toString().trim().equals("READ_PHONE_STATE")) {
                    Toast.makeText(LogoActivity1.this,"应用缺少必要的权限！请点击\"权限\"，打开电话访问的权限。",Toast.LENGTH_LONG).show();
                } else if (s.toString().trim().equals("WRITE_EXTERNAL_STORAGE")) {
                    Toast.makeText(LogoActivity1.this,"应用缺少必要的权限！请点击\"权限\"，打开存储访问的权限。",Toast.LENGTH_LONG).show();
                }
                // The package: URI points the details screen at this app so the user can grant the
                // permission there; because of the finish below, returning from settings does not
                // resume this screen.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRationalShow(String... permissions) {
                StringBuilder s  = new StringBuilder();
                for (String permission : permissions) {
                    String res = permission.substring(permission.lastIndexOf(".") + 1);
                    s.append(res+" ");
                }
                // Uses the same short-name matching and settings redirect as the denial path,
                // applied when the system would show a rationale.
                if (s.toString().trim().equals("READ_PHONE_STATE")) {
                    Toast.makeText(LogoActivity1.this,"应用缺少必要的权限！请点击\"权限\"，打开电话访问的权限。",Toast.LENGTH_LONG).show();
                } else if (s.toString().trim().equals("WRITE_EXTERNAL_STORAGE")) {
                    Toast.makeText(LogoActivity1.this,"应用缺少必要的权限！请点击\"权限\"，打开存储访问的权限。",Toast.LENGTH_LONG).show();
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Leaving during the logo delay cancels the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
