/*
 * Runs one JUnit test under Robolectric that points SdkConfig.SERVER_URL at a locally started
 * server, builds ExampleGameActivity and starts a login. It then waits until an ElManager log line
 * beginning with SDKpay appears and prints those lines. main runs the test through JUnitCore,
 * prints each failure trace and exits with 0 on success or 1 otherwise.
 */
package com.bravitor.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravitor.stub.SdkServerStub;
import com.el.sdk.management.ElManager;
import com.u8.sdk.SdkConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the SDK server stand-in and runs ExampleGameActivity under Robolectric (the Android
 * host), printing the callbacks the game hears and the order the El channel SDK is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(ExampleMain.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SdkServerStub server = SdkServerStub.start();
        server.addApp(ExampleGameActivity.APP_ID, ExampleGameActivity.APP_KEY);
        // Must be set before the activity is built, because YdPayHttpUsage.post reads this field
        // on every request.
        SdkConfig.SERVER_URL = server.url();
        System.out.println("SDK server stand-in on " + server.url());
        try {
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            game.login();
            // Polls for up to 15 seconds. Each pass idles the Robolectric main looper so queued
            // handler messages, such as HTTP replies and callbacks, get run, then sleeps 20 ms so
            // background request threads can progress.
            long end = System.currentTimeMillis() + 15000;
            while (ShadowLog.getLogsForTag(ElManager.TAG).stream().noneMatch(l -> l.msg.startsWith("SDKpay"))) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no order reached the El SDK");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            ShadowLog.getLogsForTag(ElManager.TAG).stream().filter(l -> l.msg.startsWith("SDKpay"))
                    .forEach(l -> System.out.println("El channel order: " + l.msg));
        } finally {
            // Stops the server even when the wait ends in an AssertionError.
            server.stop();
        }
    }
}
