/*
 * Stores the user's protocol answer in a private SharedPreferences file, and one process-wide
 * instance serves every caller.
 */
package com.lorrolio.hwad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's answers across launches, such as whether the protocol was agreed.
 */
public class SharedInfoService {
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private static SharedInfoService instance;
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences("hwad_shared_info", Context.MODE_PRIVATE);
    }

    public static synchronized SharedInfoService getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so an activity passed in is
            // not held by the singleton.
            instance = new SharedInfoService(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getIsAgreeProtocol() {
        // Reads false until an answer has been stored; apply writes it in the background.
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, isAgree).apply();
    }
}
