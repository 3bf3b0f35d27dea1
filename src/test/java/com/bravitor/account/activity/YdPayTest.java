/*
 * Robolectric tests for the YdPay singleton against the test server from SdkTestSupport. They
 * cover initChannel argument checks, and what one initPay stores and requests: channel, register
 * limit, device activation, restored accounts and the pending order query. They also cover the
 * update check with its download dialog, the install prompt, pay's argument checks before it
 * starts the checkout, and the role, udid and extra-info helpers. Results are read from log lines,
 * recorded server requests, preferences, dialogs and started intents.
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravitor.account.SdkTestSupport;
import com.bravitor.account.YDAccount;
import com.bravitor.account.ui.BoxDialog;
import com.bravitor.account.ui.DownloadDialog;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;
import com.bravitor.account.util.UserInfoUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class YdPayTest extends SdkTestSupport {

    /**
     * Looks up a TextView by resource id name inside the dialog and returns its text; a missing id
     * or a view of another type would throw.
     */
    private static String text(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(ResUtils.getId(id))).getText().toString();
    }

    private static int visibility(Dialog dialog, String id) {
        return dialog.findViewById(ResUtils.getId(id)).getVisibility();
    }

    @Test
    public void initChannelRefusesEmptyArguments() {
        YdPay.getInstance().initChannel(game, "", APP_KEY);
        YdPay.getInstance().initChannel(game, APP_ID, null);
        YdPay.getInstance().initChannel(null, APP_ID, APP_KEY);
        // Each of the three calls has one empty or null argument, so each logs the same refusal
        // under tag "hz". That gives three lines and no pay/channel request.
        long refusals = ShadowLog.getLogsForTag("hz").stream()
                .filter(l -> l.msg.equals("支付SDK初始化失败，请检测传入参数是否为空")).count();
        assertEquals(3, refusals);
        assertTrue(server.requests("pay/channel").isEmpty());
    }

    @Test
    public void initChannelStoresChannelLimitActivatesOnceRestoresAccountsAndQueriesOrders() throws Exception {
        server.setChannel(APP_ID, "ch9");
        server.setRegistLimit(1);
        // Seeds a saved account for uid 77 in the y_uid file and one pending order, so init has
        // something to restore and something to query.
        UserInfoUtils.writeTxtToFile("{\"77\":{\"uid\":\"77\"}}", UserInfoUtils.getUserInfoPath(game), "y_uid");
        PreferenceUtils.setPrefJson("pay_order", "old-order", 1);
        initPay();
        assertEquals("ch9", YdPay.getInstance().getChannelInfo());
        assertEquals("ch9", YDAccount.getInstance().getChannelInfo());
        // Init stores a user agent and copies the seeded account into account_password.
        assertFalse(PreferenceUtils.getPrefString("user_agent", "").isEmpty());
        assertTrue(new JSONObject(PreferenceUtils.getPrefString("account_password", "")).has("77"));
        // The register limit, device activation and order query finish in the background, so the
        // test waits for all three together. The queried order is then gone from pay_order.
        await(() -> PreferenceUtils.getPrefInt("limit_register", 0) == 1
                && PreferenceUtils.getPrefBoolean("is_device_active", false)
                && server.requests("pay/query").size() == 1);
        assertEquals("old-order", server.requests("pay/query").get(0).get("orderId"));
        assertFalse(PreferenceUtils.getPrefString("pay_order", "").contains("old-order"));
        // A second init sends no second pay/init request, so activation runs once.
        initPay();
        Thread.sleep(100);
        assertEquals(1, server.requests("pay/init").size());
    }

    @Test
    public void withoutServerChannelTheLocalChannelIsYd() throws Exception {
        initPay();
        // With no channel set on the server, the channel falls back to "yd".
        assertEquals("yd", YdPay.getInstance().getChannelInfo());
    }

    @Test
    public void forcedUpdateDownloadsThenAsksToInstall() throws Exception {
        // The second argument is 1 here and 0 in the optional-update test, which switches between
        // the forced and optional dialogs.
        server.setUpdate(5, 1, "bug fixes");
        initPay();
        await(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("bug fixes", text(dialog, "yd_download_dialog_message"));
        // The forced dialog hides the two-button layout and cannot be cancelled.
        assertEquals(View.INVISIBLE, visibility(dialog, "yd_twobutton_layout"));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(ResUtils.getId("yd_download_dialog_yes")).performClick();
        await(() -> "下载完成".equals(text(dialog, "yd_download_dialog_atitle")));
        assertEquals("安装新版本", text(dialog, "yd_downloading"));
        // The install intent points at a file of 64 * 1024 = 65536 bytes inside the app's external
        // "download" folder.
        Intent install = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(install.getData().getPath());
        assertEquals(64 * 1024, apk.length());
        assertEquals(game.getExternalFilesDir("download"), apk.getParentFile());

        // After the download, yes installs the same file again without downloading.
        dialog.findViewById(ResUtils.getId("yd_download_dialog_yes")).performClick();
        await(() -> "立即更新".equals(text(dialog, "yd_downloading")));
        assertEquals(apk.getPath(), shadowOf(game.getApplication()).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void optionalUpdateShowsOncePerDayAndFailedDownloadOffersRetry() throws Exception {
        server.setUpdate(5, 0, "new maps");
        initPay();
        await(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The optional dialog hides the forced yes button and can be cancelled.
        assertEquals(View.INVISIBLE, visibility(dialog, "yd_download_dialog_yes"));
        assertTrue(shadowOf(dialog).isCancelable());
        // Stopping the server before the download makes it fail, leaving retry text and a failure
        // title.
        server.stop();
        dialog.findViewById(ResUtils.getId("yd_download_dialog_ok")).performClick();
        await(() -> "点击重试".equals(text(dialog, "yd_downloading")));
        assertEquals("下载失败，请检查网络", text(dialog, "yd_download_dialog_atitle"));

        startServerAndGame();
        server.setUpdate(5, 0, "new maps");
        // reset clears the recorded dialog, so a null latest dialog after the second update answer
        // shows the optional prompt is not shown again that day.
        ShadowDialog.reset();
        initPay();
        await(() -> server.requests("pay/update").size() == 1);
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNewerVersionOldApksAreDeleted() throws Exception {
        File dir = game.getExternalFilesDir("download");
        File oldApk = new File(dir, "game-3.apk");
        File keep = new File(dir, "notes.txt");
        assertTrue(oldApk.createNewFile() && keep.createNewFile());
        server.setUpdate(1, 0, "same");
        initPay();
        // With no newer version, only the .apk file is removed and the text file stays.
        await(() -> !oldApk.exists());
        assertTrue(keep.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installGameDialogShowsTitleMessageAndBothButtons() {
        YdPay.getInstance().installGameDialog("v2 is out", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BoxDialog && dialog.isShowing());
        assertEquals("发现新版本，现在更新？", text(dialog, "yd_dialog_atitle"));
        assertEquals("v2 is out", text(dialog, "yd_dialog_message"));
        assertEquals("确认", text(dialog, "yd_dialog_yes"));
        // The no button dismisses the dialog.
        dialog.findViewById(ResUtils.getId("yd_dialog_no")).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payIsRefusedBeforeInitOrWithBadOrderAndOpensCheckoutOtherwise() throws Exception {
        // With isInitSucc cleared, pay starts nothing.
        YdPay.isInitSucc = false;
        YdPay.getInstance().pay(game, "o1", "gems", "u1", "p1", 600, "", "1", null);
        assertNull(shadowOf(game).getNextStartedActivity());
        initPay();
        // Each row blanks one field in turn: order id, product name, user id, product id.
        String[][] bad = {{"", "gems", "u1", "p1"}, {"o1", "", "u1", "p1"}, {"o1", "gems", "", "p1"}, {"o1", "gems", "u1", ""}};
        for (String[] b : bad) {
            Thread.sleep(210);
            YdPay.getInstance().pay(game, b[0], b[1], b[2], b[3], 600, "", "1", null);
            assertNull(shadowOf(game).getNextStartedActivity());
        }
        Thread.sleep(210);
        // A price of 0 is refused like the blank fields.
        YdPay.getInstance().pay(game, "o1", "gems", "u1", "p1", 0, "", "1", null);
        assertNull(shadowOf(game).getNextStartedActivity());
        Thread.sleep(210);
        YdPay.getInstance().pay(game, "o1", "gems", "u1", "p1", 600, "pass", "1", null);
        Intent checkout = shadowOf(game).getNextStartedActivity();
        assertEquals(YdCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout receives the price and the userpara passed to pay.
        assertEquals(600, checkout.getIntExtra("price", 0));
        assertEquals("pass", checkout.getStringExtra("userpara"));
    }

    @Test
    public void createRoleUdidAndExtInfo() throws Exception {
        initPay();
        YdPay.getInstance().createRole("open-1", "knight");
        await(() -> server.requests("role/create").size() == 1);
        assertEquals("knight", server.requests("role/create").get(0).get("roleName"));
        assertEquals("open-1", server.requests("role/create").get(0).get("openId"));

        YdPay.getInstance().setUdid();
        String udid = UserInfoUtils.getUdidInfo(game, "/Android/qsdb/", "y_yddid");
        // setUdid writes a 36-character value, and a second call keeps the same value.
        assertEquals(36, udid.length());
        YdPay.getInstance().setUdid();
        assertEquals(udid, UserInfoUtils.getUdidInfo(game, "/Android/qsdb/", "y_yddid"));

        // getExtInfo returns JSON holding the package name and a brand field.
        JSONObject ext = new JSONObject(YdPay.getInstance().getExtInfo());
        assertEquals(game.getPackageName(), ext.getString("packageName"));
        assertNotNull(ext.getString("brand"));
    }
}
