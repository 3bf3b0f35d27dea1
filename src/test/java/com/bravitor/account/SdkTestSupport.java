package com.bravitor.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bravitor.account.activity.YdPay;
import com.bravitor.stub.SdkServerStub;
import com.u8.sdk.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Starts the server stand-in and a game activity with the SDK initialised as a game does. */
public abstract class SdkTestSupport {
    public static final String APP_ID = "20001";
    public static final String APP_KEY = "k3y-for-tests";

    protected SdkServerStub server;
    protected Activity game;

    @Before
    public void startServerAndGame() throws Exception {
        server = SdkServerStub.start();
        server.addApp(APP_ID, APP_KEY);
        SdkConfig.SERVER_URL = server.url();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        YDAccount.getInstance().init(game, APP_ID, APP_KEY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in time");
    }

    /** The shown dialog of that type that is still open, or null. */
    public static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** YdPay.initChannel and waits until its initSDK has run. */
    protected void initPay() throws Exception {
        YdPay.isInitSucc = false;
        YdPay.getInstance().initChannel(game, APP_ID, APP_KEY);
        await(() -> YdPay.isInitSucc);
    }
}
