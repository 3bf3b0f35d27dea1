/*
 * Stand-in for the El channel SDK (outside code that can't be had here): the signed-in channel
 * player handed to sdk_loginOnSuccess.
 */
package com.el.sdk.bean;

public class CpuserDao {
    private final String uid;
    private final String uname;
    private final String token;

    public CpuserDao(String uid, String uname, String token) {
        this.uid = uid;
        this.uname = uname;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getToken() {
        return token;
    }
}
