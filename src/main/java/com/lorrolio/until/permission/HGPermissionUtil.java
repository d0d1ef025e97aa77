/*
 * Requests permissions through a headless fragment. request filters out the permissions already
 * granted and answers at once when none remain; otherwise it adds a RequestFragment that asks for
 * the rest in its onCreate. The fragment's onRequestPermissionsResult removes the fragment, sorts
 * each permission it asked for into granted, rationale or denied, and reports the groups.
 * getInstance hands out one shared instance, which holds no state of its own.
 */
package com.lorrolio.until.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions through a fragment of its own, which receives the result, so the activity
 * needs no onRequestPermissionsResult.
 */
public class HGPermissionUtil {
    private static final String TAG = "HGPermissionUtil";
    private static final int REQUEST_CODE = 1002;
    private static HGPermissionUtil instance;

    public static synchronized HGPermissionUtil getInstance() {
        if (instance == null) {
            instance = new HGPermissionUtil();
        }
        return instance;
    }

    public void request(Activity activity, String[] permissions, HGPermissionResultCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.callBack = callBack;
        // commitNow runs the fragment's onCreate before request returns, and onCreate reads these
        // fields, so they must be set first.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        HGPermissionResultCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] results, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The fragment serves a single answer, so it leaves the activity.
            getFragmentManager().beginTransaction().remove(this).commit();
            List<String> granted = new ArrayList<>();
            List<String> rational = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // An interrupted request returns no results: what was asked counts as not granted.
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else if (shouldShowRequestPermissionRationale(permissions[i])) {
                    rational.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            // When all are granted only the no-argument call is made. A mix such as one granted
            // and one rationale gives onPermissionGranted with one name, then onRationalShow with
            // one.
            if (granted.size() == permissions.length) {
                callBack.onPermissionGranted();
                return;
            }
            if (!granted.isEmpty()) {
                callBack.onPermissionGranted(granted.toArray(new String[0]));
            }
            if (!rational.isEmpty()) {
                callBack.onRationalShow(rational.toArray(new String[0]));
            }
            if (!denied.isEmpty()) {
                callBack.onPermissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}
