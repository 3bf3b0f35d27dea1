package com.u8.control;

/**
 * 服务端请求回调，在主线程回调
 */
public interface RequestCallback {
    /** statusCode 为 200 时，回传应答的 content */
    void onSuccess(String result);

    /** 其他情况回传整个应答 */
    void onFail(String error);
}
