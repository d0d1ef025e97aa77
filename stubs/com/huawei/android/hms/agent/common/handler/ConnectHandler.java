/* Stand-in for the Huawei game service agent's connect handler. */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
