/*
 * Sets up the account, payment and BraviTor SDKs in onCreate and receives their results through
 * YDCallBack. Each callback only prints its result, except onLoginResult, which then places a
 * fixed order through buy, so one login call leads to a sign-in followed by a purchase.
 */
package com.bravitor.example;

import android.app.Activity;
import android.os.Bundle;

import com.bravitor.account.BraviTorSDK;
import com.bravitor.account.YDAccount;
import com.bravitor.account.YDCallBack;
import com.bravitor.account.activity.YdPay;

/**
 * The host game's part: initialise the SDKs, then sign in and pay, printing each callback.
 */
public class ExampleGameActivity extends Activity implements YDCallBack {
    /**
     * Shared with ExampleMain, which registers the same id and key with the server before this
     * activity is built.
     */
    static final String APP_ID = "1001";
    static final String APP_KEY = "example-open-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YDAccount.getInstance().init(this, APP_ID, APP_KEY);
        YdPay.getInstance().initChannel(this, APP_ID, APP_KEY);
        BraviTorSDK.getInstance().initSDK(this, this);
    }

    public void login() {
        BraviTorSDK.getInstance().login();
    }

    public void buy() {
        BraviTorSDK.getInstance().pay("game-order-42", "60 diamonds", "player-1", "diamond60", 600, "server=1");
    }

    @Override
    public void onInitResult(String result) {
        System.out.println("onInitResult: " + result);
    }

    @Override
    public void onLoginResult(String result) {
        System.out.println("onLoginResult: " + result);
        // Every login result starts buy, whatever the result string contains.
        buy();
    }

    @Override
    public void onLogout() {
        System.out.println("onLogout");
    }

    @Override
    public void onSwitchAccount() {
        System.out.println("onSwitchAccount");
    }
}
