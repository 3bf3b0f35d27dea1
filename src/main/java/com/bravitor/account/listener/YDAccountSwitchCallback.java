/*
 * Stored and returned through LoginSDKActivity's static setter and getter.
 */
package com.bravitor.account.listener;

/**
 * 切换账号时回调旧账号
 */
public interface YDAccountSwitchCallback {
    void callback(YDAccountModel account);
}
