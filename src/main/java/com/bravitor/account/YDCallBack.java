/*
 * Callbacks the game implements to hear init, login, logout and account-switch events.
 */
package com.bravitor.account;

/**
 * 游戏接收 BraviTorSDK 结果的回调
 */
public interface YDCallBack {
    void onInitResult(String result);

    void onLoginResult(String result);

    void onLogout();

    void onSwitchAccount();
}
