/* Stand-in for the Huawei game service agent's login sign check handler. */
package com.huawei.android.hms.agent.game.handler;

public interface ICheckLoginSignHandler {
    void onCheckResult(String errorCode, String errorDesc, boolean checkSuccess);
}
