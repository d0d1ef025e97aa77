/*
 * Stand-in for the Huawei game service agent's login sign check. There is no sign server to ask,
 * so every check fails; the last player checked is kept in lastChecked.
 */
package com.huawei.android.hms.agent.game;

import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;

public class GameLoginSignUtil {
    public static GameUserData lastChecked;

    public static void checkLoginSign(String appId, String cpId, String privateKey, String publicKey,
                                      GameUserData userData, ICheckLoginSignHandler handler) {
        lastChecked = userData;
        handler.onCheckResult("-1", "no sign server", false);
    }
}
