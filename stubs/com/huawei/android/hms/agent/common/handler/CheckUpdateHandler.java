/* Stand-in for the Huawei game service agent's update check handler. */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
