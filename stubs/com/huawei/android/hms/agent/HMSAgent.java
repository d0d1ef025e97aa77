/*
 * Stand-in for the Huawei game service agent, which these machines lack. No sign-in service is
 * rebuilt: connect and the update check answer 0; login answers the player that a test has set,
 * or a failure with none; the float window's state is kept in floatWindowShown.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;

public final class HMSAgent {
    /** The result code of a login with no player. */
    public static final int NO_PLAYER = -1;

    public static void connect(Activity activity, ConnectHandler handler) {
        post(() -> handler.onConnect(0));
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        post(() -> handler.onResult(0));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Game {
        public static GameUserData player;
        public static boolean floatWindowShown;
        private static LoginHandler loginHandler;

        public static void login(LoginHandler handler, int forceLogin) {
            loginHandler = handler;
            GameUserData user = player;
            post(() -> handler.onResult(user == null ? NO_PLAYER : 0, user));
        }

        /** The account switches to another player: the last login's handler is told. */
        public static void switchPlayer(GameUserData other) {
            player = other;
            if (loginHandler != null) {
                post(loginHandler::onChange);
            }
        }

        public static void showFloatWindow(Activity activity) {
            floatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            floatWindowShown = false;
        }
    }
}
