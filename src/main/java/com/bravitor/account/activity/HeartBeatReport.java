/*
 * Sends periodic heartbeat reports for players under 18 while the anti-addiction preference switch
 * is on, and reacts to the status code the server returns. toGetTimeInterval makes a first report,
 * takes the interval from the response and calls resetTimer, which starts a CountDownTimer of that
 * length. When the countdown ends, the main-looper handler sends another report through
 * HeartBeatListener and the countdown starts again. Any non-200 status stops the countdown and
 * shows a non-cancelable InfoDialog; its confirm button opens real-name verification for codes 463
 * and 465, or logs the user out and back in. The interval, last status code, age and dialog are
 * shared static state.
 */
package com.bravitor.account.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bravitor.account.YDAccount;
import com.bravitor.account.listener.YDAccountModel;
import com.bravitor.account.listener.YDAccountSwitchCallback;
import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.ui.InfoDialog;
import com.bravitor.account.ui.TipsDialog;
import com.bravitor.account.util.AccountUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;

import org.json.JSONObject;

public class HeartBeatReport {

    public static InfoDialog myDialog;
    /**
     * Interval in milliseconds. It starts at 2000, becomes antiHeartTime * 1000 after each 200
     * response, and falls back to 20000 when the first report fails or cannot be parsed.
     */
    public static long timer = 2000;
    /**
     * Set true only when real-name verification is opened for code 463 or 465; nothing here clears
     * it.
     */
    public static boolean TIMEOUT_FLAG = false;
    public static CountDownTimer countDownTimer;
    /**
     * resetTimer does nothing while this is 18 or more, so the default of 18 means no countdown
     * runs until a lower age is set.
     */
    public static int age = 18;
    /**
     * Holds the last statusCode from either response handler. The confirm button of noticeDialog
     * reads it when clicked, so a later response can change which action it takes.
     */
    public static int code;

    /**
     * Every message, whatever its what value, triggers one heartbeat report that passes the
     * current interval in seconds.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Integer division turns milliseconds into seconds, so 60000 ms is reported as 60.
                YdPayHttpUsage.heartBeatReport(YdPay.APPID, timer / 1000, HeartBeatListener);
            } catch (Exception e) {
                Log.e("hz", "heartBeatReport printStackTrace");
                e.printStackTrace();
            }
        }
    };

    /**
     * The first report uses a fixed 2 seconds. A 200 response sets the interval and starts the
     * countdown, and a parse error or HTTP failure starts it with 20 seconds. Any other status
     * shows the notice dialog and starts no countdown.
     */
    public static void toGetTimeInterval() {
        try {
            YdPayHttpUsage.heartBeatReport(YdPay.APPID, 2, new HttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String content) {
                    Log.e("hz", "HeartBeat response:" + content);
                    try {
                        JSONObject obj = new JSONObject(content);
                        code = obj.getInt("statusCode");
                        if (code == 200) {
                            JSONObject cont = obj.getJSONObject("content");
                            // An antiHeartTime of 30 gives a 30000 ms countdown.
                            timer = (cont.getInt("antiHeartTime") * 1000);
                            resetTimer();
                        } else {
                            noticeDialog(obj.getString("message"));
                        }
                    } catch (Exception e) {
                        Log.e("hz", "SDK failure, caused by " + e.getMessage());
                        timer = 20000;
                        resetTimer();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    Log.e("hz", "SDK onFailure errorCode:" + errorCode);
                    timer = 20000;
                    resetTimer();
                }
            });
        } catch (Exception e) {
            Log.e("hz", "heartBeatReport printStackTrace11");
            e.printStackTrace();
        }
    }

    /**
     * Shows a centered tips dialog with a transparent background that closes when its no button is
     * clicked.
     */
    public static void showTipDialog(String message) {
        final TipsDialog myDialog = new TipsDialog(YDAccount.ydActivity);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口弹出位置
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setMessage(message);
        myDialog.setNoOnclickListener(new TipsDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Cancels the countdown first, so heartbeats stop even if the activity is already destroyed
     * and no dialog can be shown.
     */
    public static void noticeDialog(String message) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (YDAccount.ydActivity.isDestroyed()) {
            return;
        }
        // Dismisses any earlier notice so that only one stays on screen when several non-200
        // responses arrive.
        if (myDialog != null) {
            myDialog.dismiss();
            Log.e("hz", "noticeDialog dismiss");
        }
        myDialog = new InfoDialog(YDAccount.ydActivity);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口弹出位置
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setMessage(message);
        // Back presses and outside touches cannot close the dialog; only the confirm button does.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.setYesOnclickListener("确  认", new InfoDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog.dismiss();
                // Codes 463 and 465 send the user to real-name verification; every other non-200
                // code forces an account switch.
                if (code == 463 || code == 465) {
                    TIMEOUT_FLAG = true;
                    YDAccount.getInstance().goRealName(null);
                } else {
                    switchAccount();
                }
            }
        });
        myDialog.setTipOnclickListener(new InfoDialog.onTipOnclickListener() {
            @Override
            public void onTipOnclick() {
                // Opens the real-name notice text in a TipsDialog over the still-open notice.
                showTipDialog(YDAccount.ydActivity.getResources().getString(ResUtils.getString("yd_realname_notice")));
            }
        });
        myDialog.show();
    }

    /**
     * The stored account is read before it is cleared, so the switch callback receives the old
     * uid, password, phone and name. After that the user is logged out, login state is reset and
     * login starts again. Any exception is only printed.
     */
    public static void switchAccount() {
        try {
            // With the "{}" default the JSON still parses, and optString yields empty strings for
            // missing keys.
            String cur_account = PreferenceUtils.getPrefString("cur_account", "{}");
            JSONObject cur_account_json = new JSONObject(cur_account);
            LoginSDKActivity.logout(YDAccount.ydActivity);
            Message message = new Message();
            message.what = 0;
            LoginSDKActivity.mainHandler.sendMessage(message);
            PreferenceUtils.setPrefString("cur_account", "{}");
            PreferenceUtils.setPrefBoolean("login_status", false);
            YDAccountSwitchCallback yDAccountSwitchCallback = LoginSDKActivity.getSwitchUserCallback();
            if (null != yDAccountSwitchCallback) {
                YDAccountModel yDAccountSwitchModel = new YDAccountModel();
                yDAccountSwitchModel.setUid(cur_account_json.optString("uid"));
                yDAccountSwitchModel.setPassword(cur_account_json.optString("passwd"));
                yDAccountSwitchModel.setPhoneNumber(cur_account_json.optString("tel"));
                yDAccountSwitchModel.setAccountName(cur_account_json.optString("userName"));
                yDAccountSwitchCallback.callback(yDAccountSwitchModel);
            }
            // Restores the initial 2000 ms interval before the next login.
            timer = 2000;
            LoginSDKActivity.login(YDAccount.ydActivity, AccountUtils.getAPPID(), AccountUtils.getOpenKey(), LoginSDKActivity.getLoginCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the periodic reports. Unlike the first-report handler, it never restarts the
     * countdown, and a failure is only logged while the running countdown continues.
     */
    private static HttpResponseHandler HeartBeatListener = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "SDK onFailure errorCode:" + errorCode);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String content) {
            Log.e("hz", "HeartBeat response:" + content);
            try {
                JSONObject obj = new JSONObject(content);
                code = obj.getInt("statusCode");
                if (code == 200) {
                    JSONObject cont = obj.getJSONObject("content");
                    // The countdown has already restarted by the time this response arrives, so
                    // the new interval takes effect only at the countdown after the next one.
                    timer = (cont.getInt("antiHeartTime") * 1000);
                } else {
                    noticeDialog(obj.getString("message"));
                }
            } catch (Exception e) {
                Log.e("hz", "SDK failure, caused by " + e.getMessage());
            }
        }

    };

    /**
     * Does nothing unless age is under 18 and the antiAddictionSwitch preference is 1. Otherwise
     * it replaces any running countdown with a new one of timer milliseconds that ticks every
     * second.
     */
    public static void resetTimer() {
        if (age >= 18) {
            Log.e("hz", "big than 18");
            return;
        }
        if (PreferenceUtils.getPrefInt("antiAddictionSwitch", 0) == 1 && age < 18) {
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            Log.e("hz", "countDownTimer.timer = " + timer);
            countDownTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long diff = millisUntilFinished;
                    // Splits the remaining milliseconds into hours, minutes and seconds; for
                    // example, 3725000 ms becomes 1 h, 2 min and 5 s.
                    long hours = diff / (1000 * 60 * 60);
                    diff = diff - hours * (1000 * 60 * 60);
                    long minutes = diff / (1000 * 60);
                    diff = diff - minutes * (1000 * 60);
                    long seconds = diff / 1000;
                    // Once the countdown reaches zero, report a heartbeat and start the next countdown.
                    // An exact clock's last tick sees 1000 ms left, so onFinish reports then.
                    if (hours == 0L && minutes == 0L && seconds == 0L) {
                        handler.sendEmptyMessage(0);
                        resetTimer();
                    }
                }

                @Override
                public void onFinish() {
                    // Sends the next report through the handler and immediately starts another
                    // countdown with the current interval.
                    handler.sendEmptyMessage(0);
                    resetTimer();
                }
            };
            countDownTimer.start();
        }
    }
}
