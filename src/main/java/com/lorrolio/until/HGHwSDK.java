/*
 * Connects the app to the HMS agent, starts a game login, and shows or hides the game floating
 * window when the host activity resumes or pauses. All state is static. sdkCreate stores the
 * activity in mactivity. myHandler reads mactivity later, when sdkResume or sdkPause posts message
 * 0 or 1, so sdkCreate must run first. The connect callback triggers an update check, while login
 * starts right after the connect request without waiting for it. An authorised login goes to the
 * login signature check, and an account change starts login again.
 */
package com.lorrolio.until;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.GameLoginSignUtil;
import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;

@SuppressLint("HandlerLeak")
public class HGHwSDK {
    /**
     * Shared by sdkCreate and myHandler; it stays null until sdkCreate runs, and each later
     * sdkCreate call replaces it.
     */
    static Activity mactivity;

    /**
     * Built with the no-argument constructor when the class is first loaded, so it handles
     * messages on that thread's looper; what 0 shows the floating window, what 1 hides it, and
     * other values do nothing.
     */
    static Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    HMSAgent.Game.showFloatWindow(mactivity);
                    break;
                case 1:
                    HMSAgent.Game.hideFloatWindow(mactivity);
                    break;
                default:
                    break;
            }
        }
    };

    public static void sdkCreate(final Activity activity, HGCheckPayCallback hGCheckPayCallback) {
        // Must be set before any sdkResume or sdkPause message is handled, because myHandler
        // passes this stored activity to the agent.
        mactivity = activity;
        hwConnect(activity);
        // Called right after the connect request returns, not from onConnect, so login does not
        // wait for the connection result.
        login();
    }

    /**
     * Reached only from the connect callback; the result code of the update check is not acted on.
     */
    private static void hwCheckUpdate(final Activity activity) {
        HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {
            }
        });
    }

    private static void hwConnect(final Activity activity) {
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                // Runs for every rst value, so the update check is requested after any connect
                // result, whether it succeeded or not.
                hwCheckUpdate(activity);
            }
        });
    }

    /**
     * Posts what 0 so the window is shown on myHandler's thread, using the activity stored by
     * sdkCreate.
     */
    public static void sdkResume(final Activity activity) {
        Message message = new Message();
        message.what = 0;
        myHandler.sendMessage(message);
    }

    /**
     * Counterpart of sdkResume: what 1 makes myHandler hide the floating window for the activity
     * stored by sdkCreate.
     */
    public static void sdkPause(final Activity activity) {
        Message message = new Message();
        message.what = 1;
        myHandler.sendMessage(message);
    }

    /**
     * 登录接口
     */
    static void login() {
        HMSAgent.Game.login(new LoginHandler() {
                                @Override
                                public void onResult(int retCode, GameUserData gameUserData) {
                                    // Only a zero retCode with non-null user data continues; any
                                    // other result ends here with no retry.
                                    if (retCode == 0 && gameUserData != null) {
                                        // The signature check runs only when getIsAuth returns 1;
                                        // any other value skips it.
                                        if (gameUserData.getIsAuth() == 1) {
                                            GameLoginSignUtil.checkLoginSign(
                                                    "YOUR_APP_ID",
                                                    "YOUR_CP_ID",
                                                    "YOUR_PRIVATE_KEY",
                                                    "YOUR_PUBLIC_KEY",
                                                    gameUserData,
                                                    new ICheckLoginSignHandler() {
                                                        @Override
                                                        public void onCheckResult(String errorCode, String errorDesc, boolean checkSuccess) {
                                                        }
                                                    }
                                            );
                                        }
                                    }
                                }

                                // Starts a fresh login, so the switched account goes through the
                                // same retCode and auth checks.
                                @Override
                                public void onChange() {
                                    //账号切换
                                    login();
                                }
                            }
                , 1);

    }

}
