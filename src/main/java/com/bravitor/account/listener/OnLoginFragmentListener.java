package com.bravitor.account.listener;

public interface OnLoginFragmentListener {
    /** true 关闭账号界面，false 回到登录页 */
    void exit(boolean finish);
}
