/*
 * Tests YdWebPayActivity, which loads a pay page in a WebView and closes with a finish or cancel
 * result code depending on the pay way and the URLs the page navigates to. navigate feeds URLs
 * straight to the installed WebViewClient, standing in for page navigation.
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravitor.account.SdkTestSupport;
import com.bravitor.account.util.ResUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YdWebPayActivityTest extends SdkTestSupport {

    /**
     * Builds the page with action "pay" and the given pay way and URL; a null URL is allowed.
     */
    private YdWebPayActivity open(String payWay, String url) {
        Intent intent = new Intent(game, YdWebPayActivity.class).putExtra("action", "pay")
                .putExtra("payWay", payWay).putExtra("url", url);
        return Robolectric.buildActivity(YdWebPayActivity.class, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(ResUtils.getId("ydpay_activity_contenter"));
    }

    /**
     * Returns whether the client took over the URL instead of letting the WebView load it.
     */
    private static boolean navigate(Activity activity, String url) {
        WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        return client.shouldOverrideUrlLoading(web(activity), url);
    }

    @Test
    public void loadsTheUrlAndFinishesOnTheFinishAddress() {
        YdWebPayActivity page = open("B", "http://127.0.0.1/cashier?o=1");
        assertEquals("http://127.0.0.1/cashier?o=1", shadowOf(web(page)).getLastLoadedUrl());
        // An ordinary address leaves the page open.
        navigate(page, "http://127.0.0.1/step2");
        assertFalse(page.isFinishing());
        assertTrue(navigate(page, "https://ydpay.finish.com/done"));
        assertTrue(page.isFinishing());
        assertEquals(YdWebPayActivity.RESULT_PAY_FINISH, shadowOf(page).getResultCode());
    }

    @Test
    public void otherWaysFinishOnAnyYdpayFinishAddress() {
        YdWebPayActivity page = open("Q", "http://127.0.0.1/qq");
        // For way Q, any URL containing "ydpay.finish", even on another host or in the path, ends
        // the page with the finish code.
        navigate(page, "http://shop.example/ydpay.finish?x=1");
        assertEquals(YdWebPayActivity.RESULT_PAY_FINISH, shadowOf(page).getResultCode());
    }

    @Test
    public void weChatCloseFlagGivesFinishOrCancel() {
        YdWebPayActivity paid = open("W", "http://127.0.0.1/wx");
        // For W, the close flag with resultCode 200 gives the finish code, and resultCode 203
        // gives the cancel code.
        navigate(paid, "http://127.0.0.1/r?shuyufuCloseFlag=1&resultCode=200");
        assertEquals(YdWebPayActivity.RESULT_PAY_FINISH, shadowOf(paid).getResultCode());
        YdWebPayActivity cancelled = open("W", "http://127.0.0.1/wx");
        navigate(cancelled, "http://127.0.0.1/r?shuyufuCloseFlag=1&resultCode=203");
        assertTrue(cancelled.isFinishing());
        assertEquals(YdWebPayActivity.RESULT_PAY_CANCEL, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void agreementWithoutUrlLoadsTheAgreementPage() {
        YdWebPayActivity page = Robolectric.buildActivity(YdWebPayActivity.class,
                new Intent(game, YdWebPayActivity.class).putExtra("action", "agreement")).setup().get();
        assertFalse(page.isFinishing());
        // With action agreement and no URL, the page loads a path ending in
        // /help/payment-agreement.html instead of closing.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/help/payment-agreement.html"));
    }

    @Test
    public void intentLinkThatNoAppTakesKeepsThePageOpen() {
        // checkActivities(true) makes starting an intent with no matching activity fail. The
        // intent link is still taken over, and the page stays open.
        shadowOf(game.getApplication()).checkActivities(true);
        YdWebPayActivity page = open("B", "http://127.0.0.1/b");
        assertTrue(navigate(page, "intent://pay/#Intent;scheme=nowallet;end"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void backIsCancelAndNoUrlCloses() {
        YdWebPayActivity page = open("B", "http://127.0.0.1/b");
        // Back gives the cancel code, and opening with a null URL finishes at once.
        page.onBackPressed();
        assertEquals(YdWebPayActivity.RESULT_PAY_CANCEL, shadowOf(page).getResultCode());
        assertTrue(open("B", null).isFinishing());
    }
}
