/*
 * Holds the uid, password, phone number and account name. LoginSDKActivity fills it from the saved
 * account JSON, where password is the MD5 hash of the entered password and missing fields become
 * empty strings.
 */
package com.bravitor.account.listener;

public class YDAccountModel {
    private String uid;
    private String password;
    private String phoneNumber;
    private String accountName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
