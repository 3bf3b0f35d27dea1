/*
 * Holds the server address, the game and channel codes, and the action names of SDK requests.
 */
package com.u8.sdk;

/**
 * SDK服务端配置
 */
public class SdkConfig {
    /** 服务端地址，默认本机；可用系统属性 bravitor.server 或直接赋值改指向 */
    public static String SERVER_URL = System.getProperty("bravitor.server", "http://127.0.0.1:8080/");
    /** 游戏在渠道的编码 */
    public static final String APPID = "1001";
    /** 渠道简码 */
    public static final String CHANNEL = "el";

    /**
     * These are the action paths for requests; the tests find the requests the server recorded by
     * the same strings, e.g. "role/event".
     */
    public static final String ACTIONG_DEVICE_ACTIVE = "device/active";
    public static final String ACTIONG_VERIFY = "user/verify";
    public static final String ACTIONG_GETORDER = "pay/order";
    public static final String ACTIONG_REPORTLOGIN = "user/reportLogin";
    public static final String ACTIONG_CREATE_ROLE = "role/event";
}
