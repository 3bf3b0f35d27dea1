/*
 * Implemented by the game; LoginSDKActivity calls it with a model built from the saved account.
 */
package com.bravitor.account.listener;

/**
 * 登录（或实名）成功后回调账号
 */
public interface YDAccountCallback {
    void callback(YDAccountModel account);
}
