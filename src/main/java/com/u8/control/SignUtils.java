/*
 * getSign builds the three-entry parameter map itself; getSign16 takes an already joined string
 * and keeps only part of the digest.
 */
package com.u8.control;

import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.security.MD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名：按参数名排序后的 k=v 串拼上密钥取 MD5
 */
public class SignUtils {

    public static String getSign(String appId, String json, String ext, String key) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appID", appId);
        params.put("json", json);
        params.put("ext", ext);
        // Keys sort as appID, ext, json, so the digest input is appID=…&ext=…&json=… with key
        // appended.
        return MD5Utils.md5(PackageUtils.mapToString(params) + key);
    }

    /** params 为已排序的 k=v 串，返回16位签名 */
    public static String getSign16(String params, String key) {
        // Keeps chars 8 to 23 of the 32-char hex digest, which are its middle 16.
        return MD5Utils.md5(params + key).substring(8, 24);
    }
}
