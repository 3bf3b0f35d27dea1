/*
 * Robolectric tests drive the checkout screen that YdPay.pay opens. Each test starts from a fresh
 * pay call whose callback appends "code json" strings to results, then checks the pay-way list,
 * the pay/submit and pay/ways requests recorded by the test server, activities started for a
 * result, and saved preferences. The helpers have a fixed order: awaitList must run before pay,
 * because pay clicks list rows. returnFromBankPay selects the bank way, submits, and feeds a
 * result back into the checkout as if the web pay page had returned.
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitor.account.SdkTestSupport;
import com.bravitor.account.ui.InfoDialog;
import com.bravitor.account.ui.TipsDialog;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdCheckoutActivityTest extends SdkTestSupport {
    /**
     * Filled by the pay callback. Each entry is a four-digit result code, a space, then the JSON,
     * so tests match codes by prefix.
     */
    private final List<String> results = new ArrayList<String>();
    private YdCheckoutActivity checkout;

    @Before
    public void openCheckout() throws Exception {
        // Every pay call in these tests follows a 210 ms pause; the nanoTime suffix gives each run
        // a distinct order id.
        initPay();
        Thread.sleep(210);
        YdPay.getInstance().pay(game, "order-" + System.nanoTime(), "60 gems", "u1", "gem60", 600, "", "1",
                (code, json) -> results.add(code + " " + json));
        // The pay call only starts the checkout; the test builds and sets up the activity itself
        // from the captured intent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        checkout = Robolectric.buildActivity(YdCheckoutActivity.class, intent).setup().get();
    }

    private void awaitList() throws Exception {
        await(() -> checkout.findViewById(ResUtils.getId("yd_pay_list")) != null);
        ListView list = (ListView) checkout.findViewById(ResUtils.getId("yd_pay_list"));
        // populateItems lays out the list rows so that getChildAt and performItemClick can reach
        // them.
        shadowOf(list).populateItems();
    }

    private ListView list() {
        return (ListView) checkout.findViewById(ResUtils.getId("yd_pay_list"));
    }

    private void pay(String pcode) throws Exception {
        // Positions assume the list order Z, W, then the third way; any code other than Z or W,
        // such as "B", maps to row 2.
        int position = pcode.equals("Z") ? 0 : pcode.equals("W") ? 1 : 2;
        shadowOf(list()).performItemClick(position);
        // Clicks the chosen row, then the pay button, then waits for exactly one pay/submit
        // request, so a second pay in the same test would never see a size of 1.
        checkout.findViewById(ResUtils.getId("yd_pay_button")).performClick();
        await(() -> server.requests("pay/submit").size() == 1);
    }

    private void returnFromBankPay(int resultCode, Intent data) throws Exception {
        pay("B");
        // Waits for the web pay activity to be started for a result, then hands its own intent
        // back with the given result code and data, as onActivityResult would receive it.
        await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private String orderId() {
        // Read from the checkout's own intent extras, so it matches whatever pay placed there.
        return checkout.getIntent().getStringExtra("orderId");
    }

    @Test
    public void listsPayWaysWithPriceInYuanAndFirstChecked() throws Exception {
        awaitList();
        // A price of 600 is shown as "6.00元": 600 / 100 = 6, with two decimals.
        assertEquals("6.00元", ((TextView) checkout.findViewById(ResUtils.getId("yd_pay_order_price"))).getText().toString());
        assertEquals("60 gems", ((TextView) checkout.findViewById(ResUtils.getId("yd_pay_order_name"))).getText().toString());
        assertEquals(3, list().getCount());
        View first = list().getChildAt(0);
        assertEquals("支付宝", ((TextView) first.findViewById(ResUtils.getId("yd_pay_channel_item_name"))).getText().toString());
        // Only the first row starts checked.
        assertTrue(((CheckBox) first.findViewById(ResUtils.getId("yd_pay_right_checkbox"))).isChecked());
        assertFalse(((CheckBox) list().getChildAt(1).findViewById(ResUtils.getId("yd_pay_right_checkbox"))).isChecked());
    }

    @Test
    public void bankPayOpensWebPayWithTheServersUrlAndRemembersTheWay() throws Exception {
        awaitList();
        pay("B");
        // The submitted amount is the raw 600, not the figure shown on screen.
        assertEquals("B", server.requests("pay/submit").get(0).get("pcode"));
        assertEquals("600", server.requests("pay/submit").get(0).get("amount"));
        await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        Intent web = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals(YdWebPayActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the server base plus "cashier/bank?order=" plus the order id, and the
        // chosen code "B" is kept under pay_pcode.
        assertEquals(server.url() + "cashier/bank?order=" + orderId(), web.getStringExtra("url"));
        assertEquals("B", PreferenceUtils.getPrefString("pay_pcode", ""));
    }

    @Test
    public void alipayAppPayRunsPayTaskAndReportsUnpaid() throws Exception {
        awaitList();
        pay("Z");
        await(() -> results.size() == 1);
        // The entry is passed as the assertion message so a wrong code shows in the failure.
        assertTrue(results.get(0), results.get(0).startsWith("6001 "));
    }

    @Test
    public void weChatBroadcastResultsReachTheGame() throws Exception {
        awaitList();
        for (String r : new String[]{"WX_FAIL", "WX_CANCEL", "WX_OK"}) {
            // Broadcasts are limited to the game's package and arrive in the order FAIL, CANCEL,
            // OK.
            game.sendBroadcast(new Intent(YdPay.PAY_RESULT_ACTION).putExtra("PAY_RESULT", r).setPackage(game.getPackageName()));
        }
        await(() -> results.size() == 3);
        // FAIL maps to 7000 and CANCEL to 6001. The OK entry's JSON starts at index 5, after the
        // four-digit code and space, e.g. "9000 {...}".substring(5).
        assertTrue(results.get(0).startsWith("7000 "));
        assertTrue(results.get(1).startsWith("6001 "));
        JSONObject ok = new JSONObject(results.get(2).substring(5));
        assertEquals(orderId(), ok.getString("orderId"));
        assertEquals(600, ok.getInt("price"));
        assertEquals("微信", ok.getString("payWay"));
        // A successful WeChat result closes the checkout.
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void returnWithoutExtrasIsACancel() throws Exception {
        awaitList();
        // An empty Intent with the cancel code still ends as 6001 and closes the checkout.
        returnFromBankPay(YdWebPayActivity.RESULT_PAY_CANCEL, new Intent());
        await(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("6001 "));
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void agreementOpensWithoutWaitingForAResult() throws Exception {
        awaitList();
        checkout.findViewById(ResUtils.getId("yd_pay_agreement_info")).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult agreement = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals("agreement", agreement.intent.getStringExtra("action"));
        // Robolectric records plain startActivity calls with a negative request code, so no result
        // is awaited here.
        assertTrue(agreement.requestCode < 0);
    }

    @Test
    public void missingExtraClosesCheckoutBeforeAskingPayWays() throws Exception {
        awaitList();
        // Counts pay/ways requests first, builds a checkout without extras, and 200 ms later
        // checks that the count is unchanged.
        int asked = server.requests("pay/ways").size();
        org.robolectric.android.controller.ActivityController<YdCheckoutActivity> bad =
                Robolectric.buildActivity(YdCheckoutActivity.class, new Intent(game, YdCheckoutActivity.class)).setup();
        assertTrue(bad.get().isFinishing());
        bad.destroy();
        Thread.sleep(200);
        assertEquals(asked, server.requests("pay/ways").size());
    }

    @Test
    public void backPressReportsCancel() throws Exception {
        awaitList();
        checkout.onBackPressed();
        await(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("6001 "));
    }

    @Test
    public void refusalShowsNoticeAndCode805LeadsToRealName() throws Exception {
        awaitList();
        // From here on, the server refuses pay ways with code 805 and this message. The second pay
        // passes a null callback because only dialogs and started activities are checked.
        server.refusePayWays(805, "请先完成实名认证");
        Thread.sleep(210);
        YdPay.getInstance().pay(game, "o805", "gems", "u1", "gem", 600, "", "1", null);
        YdCheckoutActivity refused = Robolectric.buildActivity(YdCheckoutActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        await(() -> showing(InfoDialog.class) != null);
        Dialog notice = showing(InfoDialog.class);
        assertEquals("请先完成实名认证",
                ((TextView) notice.findViewById(ResUtils.getId("yd_info_dialog_message"))).getText().toString());
        // The tips link opens a second dialog over the notice; closing it leaves the notice open
        // for the yes click.
        notice.findViewById(ResUtils.getId("yd_info_dialog_tips")).performClick();
        Dialog tips = showing(TipsDialog.class);
        assertTrue(tips instanceof TipsDialog);
        assertEquals(game.getString(ResUtils.getString("yd_realname_notice")),
                ((TextView) tips.findViewById(ResUtils.getId("yd_tip_dialog_message"))).getText().toString());
        tips.findViewById(ResUtils.getId("yd_tip_dialog_close")).performClick();
        notice.findViewById(ResUtils.getId("yd_info_dialog_yes")).performClick();
        // Idling the main looper runs the work queued by the yes click before the finish and the
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        Intent realName = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSDKActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("realname", realName.getStringExtra("page"));
    }

    @Test
    public void returnFromWebPayQueriesTheOrderUntilTheServerAnswers() throws Exception {
        awaitList();
        // A null result Intent still leads to order queries. The order is stored in pay_order, and
        // after ten simulated seconds the first answer reports 6001 while the stored count for the
        // order reads 2.
        returnFromBankPay(YdWebPayActivity.RESULT_PAY_CANCEL, null);
        assertTrue(PreferenceUtils.getPrefString("pay_order", "").contains(orderId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("6001 "));
        assertEquals(2, new JSONObject(PreferenceUtils.getPrefString("pay_order", "")).getInt(orderId()));

        // Once the server marks the order with status 1, further polling reports 9000 and removes
        // the order from pay_order.
        server.markPaid(orderId(), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> results.size() == 2);
        assertTrue(results.get(1).startsWith("9000 "));
        assertFalse(PreferenceUtils.getPrefString("pay_order", "").contains(orderId()));
    }

    @Test
    public void failedOrderReportsFailure() throws Exception {
        awaitList();
        // With status 2 and a finish return, 9000 comes first from the return itself, then the
        // later query reports 7000.
        server.markPaid(orderId(), 2);
        returnFromBankPay(YdWebPayActivity.RESULT_PAY_FINISH, null);
        await(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("9000 "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> results.size() == 2);
        assertTrue(results.get(1).startsWith("7000 "));
    }
}
