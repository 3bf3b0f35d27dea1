/*
 * Stand-in for the El channel SDK (outside code that can't be had here): the callbacks the
 * channel SDK gives the game, as BraviTorSDK implements them.
 */
package com.el.sdk.interfaces;

import com.el.sdk.bean.CpuserDao;

public interface SDKDockingInterface {
    void sdk_initOnSuccess(int result);

    void sdk_loginOnSuccess(CpuserDao loginResult);

    void sdk_releOnsuccess(int result);

    void sdk_loginoutOnsuccess(int result);

    void sdk_payOnsuccess(int code, String orderId, String money);
}
