/*
 * Robolectric tests of the account screens: LoginSDKActivity's login, more-games and real-name
 * pages, the float ball, HeartBeatReport's countdown and heartbeat requests, and the notice
 * dialogs that a heartbeat stop code opens. Each test starts from initPay and an account
 * player01/secret6 on the test server. The static heartbeat fields and the float ball outlive a
 * test, so @Before sets those fields and @After cancels the countdown and removes the ball.
 * Robolectric only records started activities, so tests take the next started intent and build the
 * activity from it themselves.
 */
package com.bravitor.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitor.account.SdkTestSupport;
import com.bravitor.account.YDAccount;
import com.bravitor.account.listener.YDAccountModel;
import com.bravitor.account.ui.InfoDialog;
import com.bravitor.account.ui.TipsDialog;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;
import com.bravitor.account.util.security.MD5Utils;
import com.bravitor.stub.SdkServerStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The account side: login screen, more games, heartbeat, notice, switch account and real-name. */
@RunWith(RobolectricTestRunner.class)
public class LoginSDKActivityTest extends SdkTestSupport {
    /**
     * Collects the models passed to the login callback.
     */
    private final List<YDAccountModel> loggedIn = new ArrayList<YDAccountModel>();
    /**
     * Collects the models passed to the switch-user callback when an account is dropped.
     */
    private final List<YDAccountModel> switched = new ArrayList<YDAccountModel>();
    /**
     * Holds the uid the test server gave player01.
     */
    private String uid;

    @Before
    public void prepareAccount() throws Exception {
        initPay();
        // age and timer are static and survive between tests; 18 and 2000 give a known start, so a
        // change after login shows that new values arrived.
        HeartBeatReport.age = 18;
        HeartBeatReport.timer = 2000;
        // Registers player01 with password secret6 on the test server.
        uid = server.addAccount("player01", "secret6");
        LoginSDKActivity.setSwitchUserCallback(switched::add);
    }

    @After
    public void removeBall() {
        // The countdown is static and would otherwise keep ticking into the next test.
        if (HeartBeatReport.countDownTimer != null) {
            HeartBeatReport.countDownTimer.cancel();
        }
        // Message 0 to mainHandler removes the float ball, as the drag test checks.
        LoginSDKActivity.mainHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginSDKActivity openLogin() {
        // login only records an intent here; the activity is then built from that intent by hand.
        LoginSDKActivity.login(game, APP_ID, APP_KEY, loggedIn::add);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSDKActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginSDKActivity.class, intent).setup().get();
    }

    private static void type(Activity page, String id, String text) {
        ((EditText) page.findViewById(ResUtils.getId(id))).setText(text);
    }

    /**
     * Fills both fields and presses login; the answer comes later, so callers await it.
     */
    private LoginSDKActivity login(String name, String password) throws Exception {
        LoginSDKActivity page = openLogin();
        type(page, "yd_commonlogin_username", name);
        type(page, "yd_commonlogin_password", password);
        page.findViewById(ResUtils.getId("yd_login_common_btn")).performClick();
        return page;
    }

    /**
     * Searches the views added to the game window for the ball's yd_float id, and answers null
     * when no ball is shown.
     */
    private static View floatBall() {
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(YDAccount.ydActivity.getWindowManager())).getViews()) {
            if (v.getId() == ResUtils.getId("yd_float")) {
                return v;
            }
        }
        return null;
    }

    /**
     * init leaves the game activity, app id and key in YDAccount's statics, and the channel info
     * answers "yd" here; getAnim answers 0 for yd_float_in.
     */
    @Test
    public void initSetsStaticsPreferencesAndResourcePackage() {
        assertEquals(game, YDAccount.ydActivity);
        assertEquals(APP_ID, YDAccount.ydAppId);
        assertEquals(APP_KEY, YDAccount.ydOpenKey);
        assertEquals("yd", YDAccount.getInstance().getChannelInfo());
        assertEquals(0x7f050001, ResUtils.getLayout("yd_activity_login"));
        assertEquals(0, ResUtils.getAnim("yd_float_in"));
    }

    @Test
    public void emptyFieldsShowTheirMessage() throws Exception {
        // The account field is checked before the password, and neither empty case sends
        // account/login.
        login("", "x");
        assertEquals(game.getString(ResUtils.getString("yd_login_please_input_account")), ShadowToast.getTextOfLatestToast());
        login("player01", "");
        assertEquals(game.getString(ResUtils.getString("yd_login_please_input_psw")), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("account/login").isEmpty());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        // A wrong password toasts the server's message, keeps the page open and calls back
        // nothing.
        LoginSDKActivity page = login("player01", "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertTrue(loggedIn.isEmpty());
    }

    @Test
    public void goodLoginSavesTheAccountShowsTheBallAndStartsTheHeartbeat() throws Exception {
        LoginSDKActivity page = login("player01", "secret6");
        await(() -> loggedIn.size() == 1);
        assertEquals(uid, loggedIn.get(0).getUid());
        assertEquals("player01", loggedIn.get(0).getAccountName());
        JSONObject account = new JSONObject(PreferenceUtils.getPrefString("cur_account", "{}"));
        assertEquals(uid, account.getString("uid"));
        // The saved password is the MD5 of the typed one.
        assertEquals(MD5Utils.md5("secret6"), account.getString("passwd"));
        assertTrue(PreferenceUtils.getPrefBoolean("login_status", false));
        // Once logged in, age has dropped from 18 to 0 and antiAddictionSwitch is 1.
        assertEquals(0, HeartBeatReport.age);
        assertEquals(1, PreferenceUtils.getPrefInt("antiAddictionSwitch", 0));
        assertTrue(page.isFinishing());
        assertNotNull(floatBall());
        assertNotNull(LoginSDKActivity.getLoginCallback());
        // The heartbeat interval from the server replaces the 2000 set in @Before, and the first
        // heartbeat carries the uid.
        await(() -> HeartBeatReport.timer == SdkServerStub.HEART_SECONDS * 1000L);
        assertEquals(uid, server.requests("account/heartbeat").get(0).get("uid"));
    }

    /** The window follows the finger, so only the raw point moves; the point within the ball stays. */
    private static void touch(View view, int action, float rawX) {
        // x is the raw x and y stays at 300, so only horizontal drags are made; the down time and
        // event time are both 0.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, rawX, 300, 0);
        event.setLocation(5, 30);
        view.dispatchTouchEvent(event);
    }

    /**
     * java.util.Timer threads are named Timer-N by default; the set taken before login lets the
     * test check that threads started during it end.
     */
    private static java.util.Set<Thread> timerThreads() {
        java.util.Set<Thread> out = new java.util.HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                out.add(thread);
            }
        }
        return out;
    }

    @Test
    public void floatBallDocksAfterADragAndAClickOpensTheUserCenter() throws Exception {
        java.util.Set<Thread> timersBefore = timerThreads();
        login("player01", "secret6");
        await(() -> floatBall() != null);
        View ball = floatBall();
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) ball.getLayoutParams();
        int width = com.bravitor.account.util.GlobalUtils.getScreenWidth(game);
        touch(ball, android.view.MotionEvent.ACTION_DOWN, 10);
        // Dragging to three quarters of the width and releasing docks the ball at x = width.
        touch(ball, android.view.MotionEvent.ACTION_MOVE, 10 + width * 3 / 4);
        touch(ball, android.view.MotionEvent.ACTION_UP, 10 + width * 3 / 4);
        // A click right after a drag opens nothing; this is checked once both drags are done.
        ball.performClick();
        assertEquals(width, params.x);
        touch(ball, android.view.MotionEvent.ACTION_DOWN, width);
        // Dragging back to a quarter of the width docks the ball at x = 0.
        touch(ball, android.view.MotionEvent.ACTION_MOVE, width / 4);
        touch(ball, android.view.MotionEvent.ACTION_UP, width / 4);
        assertEquals(0, params.x);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(game).getNextStartedActivity());

        // A tap with no movement does open the user center in YdWebPayActivity, with the account
        // name and app id in its url.
        touch(ball, android.view.MotionEvent.ACTION_DOWN, 5);
        touch(ball, android.view.MotionEvent.ACTION_UP, 5);
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent center = shadowOf(game).getNextStartedActivity();
        assertEquals(YdWebPayActivity.class.getName(), center.getComponent().getClassName());
        assertTrue(center.getStringExtra("url"), center.getStringExtra("url").contains("userName=player01&appID=" + APP_ID));

        // Removing the ball must also end every Timer thread that appeared during the test.
        LoginSDKActivity.mainHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(floatBall());
        await(() -> timersBefore.containsAll(timerThreads()));
    }

    @Test
    public void moreGamesOpensAndItsTitleReturnsToLogin() {
        // The more-games fragment, tagged moregame, hides the login button; clicking its title
        // removes the fragment and shows the button again.
        LoginSDKActivity page = openLogin();
        View loginButton = page.findViewById(ResUtils.getId("yd_login_common_btn"));
        page.findViewById(ResUtils.getId("yd_login_more_game")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getFragmentManager().findFragmentByTag("moregame"));
        assertFalse(loginButton.isShown());
        page.findViewById(ResUtils.getId("yd_more_title")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getFragmentManager().findFragmentByTag("moregame"));
        assertTrue(loginButton.isShown());
    }

    @Test
    public void heartbeatReportsAtTheEndOfEachCountdownOnlyForMinors() throws Exception {
        login("player01", "secret6");
        // After login the interval is 30 s with one heartbeat sent; 30 s of looper time ends the
        // countdown and sends a second heartbeat reporting 30 seconds.
        await(() -> HeartBeatReport.timer == 30000L);
        assertEquals(1, server.requests("account/heartbeat").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> server.requests("account/heartbeat").size() == 2);
        assertEquals("30", server.requests("account/heartbeat").get(1).get("seconds"));

        // With age 18 the restarted countdown sends nothing during 40 s.
        HeartBeatReport.countDownTimer.cancel();
        HeartBeatReport.age = 18;
        HeartBeatReport.resetTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Thread.sleep(100);
        assertEquals(2, server.requests("account/heartbeat").size());
    }

    @Test
    public void failedHeartbeatFallsBackTo20Seconds() throws Exception {
        // With the server stopped, the interval request fails and the timer falls back to 20000
        // ms.
        server.stop();
        HeartBeatReport.toGetTimeInterval();
        await(() -> HeartBeatReport.timer == 20000L);
    }

    /**
     * Logs in, makes the server answer this uid's next heartbeat with code and message, runs 30 s
     * of looper time to send that heartbeat, then waits for the notice.
     */
    private Dialog noticeAfterHeartbeatStop(int code, String message) throws Exception {
        login("player01", "secret6");
        await(() -> HeartBeatReport.timer == 30000L);
        server.stopHeartbeat(uid, code, message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> showing(InfoDialog.class) != null);
        // Drops any activity start queued so far, so later checks see only what the dialog starts.
        shadowOf(game).getNextStartedActivity();
        return showing(InfoDialog.class);
    }

    @Test
    public void stopCodeOpensNoticeWhoseTipsExplainAndConfirmSwitchesAccount() throws Exception {
        // For code 470 the notice shows the server message, and its tips link opens a TipsDialog
        // with yd_realname_notice.
        Dialog notice = noticeAfterHeartbeatStop(470, "今日游戏时长已用完");
        assertEquals("今日游戏时长已用完",
                ((TextView) notice.findViewById(ResUtils.getId("yd_info_dialog_message"))).getText().toString());
        notice.findViewById(ResUtils.getId("yd_info_dialog_tips")).performClick();
        Dialog tips = showing(TipsDialog.class);
        assertEquals(game.getString(ResUtils.getString("yd_realname_notice")),
                ((TextView) tips.findViewById(ResUtils.getId("yd_tip_dialog_message"))).getText().toString());

        // Confirming clears cur_account to "{}", sets login_status false and removes the ball. It
        // also passes the old account, MD5 password included, to the switch callback and opens the
        // login page with no page extra.
        notice.findViewById(ResUtils.getId("yd_info_dialog_yes")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{}", PreferenceUtils.getPrefString("cur_account", ""));
        assertFalse(PreferenceUtils.getPrefBoolean("login_status", true));
        assertNull(floatBall());
        assertEquals(uid, switched.get(0).getUid());
        assertEquals("player01", switched.get(0).getAccountName());
        assertEquals(MD5Utils.md5("secret6"), switched.get(0).getPassword());
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSDKActivity.class.getName(), again.getComponent().getClassName());
        assertNull(again.getStringExtra("page"));
    }

    @Test
    public void realNameCodeLeadsToRealNamePageAndHeartbeatsComeAgainAfterIt() throws Exception {
        // For code 463, confirming opens the real-name page instead, and no switch happens.
        Dialog notice = noticeAfterHeartbeatStop(463, "请完成实名认证");
        notice.findViewById(ResUtils.getId("yd_info_dialog_yes")).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals("realname", intent.getStringExtra("page"));
        assertTrue(switched.isEmpty());

        int before = server.requests("account/heartbeat").size();
        LoginSDKActivity page = Robolectric.buildActivity(LoginSDKActivity.class, intent).setup().get();
        type(page, "yd_realname_edit", "张三");
        // The ID number is a six-digit prefix, a yyyyMMdd birth date exactly 16 years ago and four
        // more characters, 18 in all.
        type(page, "yd_realname_number",
                "110101" + LocalDate.now().minusYears(16).format(DateTimeFormatter.BASIC_ISO_DATE) + "123X");
        page.findViewById(ResUtils.getId("yd_realname_binding")).performClick();
        // Binding at once sends one heartbeat, with age 16 and TIMEOUT_FLAG false.
        await(() -> server.requests("account/heartbeat").size() == before + 1);
        assertEquals(16, HeartBeatReport.age);
        assertFalse(HeartBeatReport.TIMEOUT_FLAG);
        // One more heartbeat then arrives; the check idles one second each time until it does.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return server.requests("account/heartbeat").size() == before + 2;
        });
    }

    @Test
    public void realNameChecksFieldsAndTakesTheAgeFromTheIdNumber() throws Exception {
        // No login happens here, so cur_account is written by hand with the uid the page binds to.
        PreferenceUtils.setPrefString("cur_account", "{\"uid\":\"" + uid + "\"}");
        List<YDAccountModel> verified = new ArrayList<YDAccountModel>();
        YDAccount.getInstance().goRealName(verified::add);
        LoginSDKActivity page = Robolectric.buildActivity(LoginSDKActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Empty fields are refused in order: the name first, then the ID number.
        page.findViewById(ResUtils.getId("yd_realname_binding")).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(page, "yd_realname_edit", "张三");
        page.findViewById(ResUtils.getId("yd_realname_binding")).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        // Birth date 20991399 has month 13, so the number is refused, with the toast arriving
        // asynchronously.
        type(page, "yd_realname_number", "11010120991399123X");
        page.findViewById(ResUtils.getId("yd_realname_binding")).performClick();
        await(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));

        // Born 15 years and one day ago, so the age is 15 whatever today's date is.
        String birth = LocalDate.now().minusYears(15).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        type(page, "yd_realname_number", "110101" + birth + "123X");
        page.findViewById(ResUtils.getId("yd_realname_binding")).performClick();
        // The verify callback gets the uid, and the page finishes.
        await(() -> verified.size() == 1);
        assertEquals(15, HeartBeatReport.age);
        assertEquals(uid, verified.get(0).getUid());
        assertTrue(page.isFinishing());
    }
}
