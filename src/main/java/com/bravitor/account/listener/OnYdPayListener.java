package com.bravitor.account.listener;

public interface OnYdPayListener {
    /** resultCode: 9000 成功, 6001 取消, 7000 失败 */
    void onPayResult(int resultCode, String jsonStr);
}
