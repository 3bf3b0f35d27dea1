/*
 * Runs a checkout screen that validates the order extras from the launching intent, fetches the
 * payable amount and the list of payment channels from the server, shows the channels as a
 * single-choice list, and submits the order with the chosen channel code. The server's reply to
 * that submission picks the route: an in-app Alipay task on a worker thread, a page in
 * YdWebPayActivity, or a weixin URL handed to the system. Returning activities, the result
 * broadcast, the Alipay task and the delayed order-status queries all end in mHandler, which
 * reports a status string to YdPay.getInstance().onPayResult and finishes on "9000". Static fields
 * hold the current context, the progress dialog and two main-looper handlers, so onCreate must set
 * the context and dialog before any network callback runs.
 */
package com.bravitor.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bravitor.account.YDAccount;
import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.ui.InfoDialog;
import com.bravitor.account.ui.TipsDialog;
import com.bravitor.account.util.AmountUtils;
import com.bravitor.account.util.PayResult;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YdCheckoutActivity extends Activity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult turns them back into a display
     * name with codeToPayWayName. They are compared only with ==.
     */
    private final static int REQ_PAY_ZFB = 2;//支付宝
    private final static int REQ_PAY_WX = 4;//微信
    private final static int REQ_PAY_QQ = 8;//QQ支付
    private final static int REQ_PAY_CUP = 16;//银联支付
    private final static int REQ_PAY_WX_NATIVE_ACTIVITY = 32;
    /**
     * Used for web payment pages when the server's pay_channel is "GLWX"; onActivityResult
     * finishes at once for this code and leaves the outcome to the delayed status query.
     */
    private final static int REQ_PAY_WX_GL = 64;

    /**
     * The what-code for every mHandler message; both sendCallbackMessage and doAliPayV2 post with
     * it, so mHandler handles the two result shapes in one branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set in onCreate; dialogHandler casts it to Activity to check isFinishing, and several toasts
     * and dialogs use it as their context.
     */
    private static Context context;
    /**
     * Main-looper handler for the progress dialog: what 1 shows it with the bundle string
     * "dialogMsg", what 0 dismisses it.
     */
    private static Handler dialogHandler;
    private static ProgressDialog progressDialog;
    /**
     * Each message carries an order id string in obj and starts an orderResultQuery whose reply
     * goes to glWXHandler; onActivityResult and dealWithPayResult post to it with delays.
     */
    private static Handler queryHandler;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单
     */
    private String orderName;

    private String userId;

    private String productNo;

    /**
     * Amount in the smallest currency unit: it comes first from the "price" extra and is then
     * replaced by the server's "amount" in getAllChannelListener. dealWithPayResult logs 0.01
     * times such a value as yuan, e.g. 1500 gives 15.0.
     */
    private int price = 0;

    private long lastClickTime = 0;

    /**
     * Optional: checkExtra accepts a missing value, and it is passed unchanged to submitOrder.
     */
    private String userpara;

    private TextView noticeTv;

    private TextView priceTv;

    private Button payButton;

    private TextView orderNameTv;

    private ListView paylist;

    private MyAdapter adapter;

    /**
     * Code of the selected channel; set by MyAdapter's preselection and by item clicks, sent by
     * the pay button and saved as "pay_pcode" so the next checkout preselects it.
     */
    private String pcode;

    /**
     * Raw JSON array text from the channel-list reply's "content"; buildData parses it for the
     * adapter.
     */
    private String channel;

    private TextView titleTv;

    /**
     * Last statusCode of the channel-list reply; noticeDialog checks it for 805 when the dialog
     * closes.
     */
    private int code;

    /**
     * The handler is bound to the main looper, so callers on any thread can show or hide the
     * dialog. Each step checks that the activity is not finishing, since showing or dismissing a
     * dialog on a finishing window fails; any other exception is only logged.
     */
    private static void initDialogHandler() {
        dialogHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.what == 0) {
                        if (context != null && !((Activity) context).isFinishing() && progressDialog != null &&
                                progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (msg.what == 1) {
                        // After onDestroy sets progressDialog to null, a late show request returns
                        // here.
                        if (progressDialog == null)
                            return;
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            String dialogMsg = bundle.getString("dialogMsg");
                            if (context != null && !((Activity) context).isFinishing() && progressDialog != null) {
                                progressDialog.setMessage(dialogMsg);
                                progressDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("hz", "dialogHandler showDialog or dismissDialog is failure!");
                }
            }
        };
    }

    /**
     * The handler only starts a network query; the delays come from the senders: 10 s after a
     * returned payment activity, then 30 s and 120 s from dealWithPayResult while the order stays
     * unpaid.
     */
    private void initResultQueryHandler() {
        queryHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String query = (String) msg.obj;
                try {
                    Log.e("hz", "Start Query :" + query);
                    YdPayHttpUsage.orderResultQuery(YdPay.APPID, YdPay.DEVELOPER_KEY,
                            query, glWXHandler);
                } catch (Exception e) {
                    Log.e("hz", "orderResultQuery error:" + e);
                }
            }
        };
    }

    /**
     * Reads the extras in order and returns false at the first missing one. A missing price
     * defaults to 0 and passes, since only negative values are rejected here; the server amount
     * must later be above 0.
     */
    private boolean checkExtra() {
        Intent i = this.getIntent();
        orderId = i.getStringExtra("orderId");// 商品订单ID
        if (TextUtils.isEmpty(orderId))
            return false;
        orderName = i.getStringExtra("orderName");// 商品名称
        if (TextUtils.isEmpty(orderName))
            return false;
        userId = i.getStringExtra("userId");
        if (TextUtils.isEmpty(userId))
            return false;
        productNo = i.getStringExtra("productNo");
        if (TextUtils.isEmpty(productNo))
            return false;
        price = i.getIntExtra("price", 0);
        if (price < 0)
            return false;
        userpara = i.getStringExtra("userpara");

        return true;
    }

    /**
     * Reply to getAllPayWay. onStart shows the progress dialog, a 200 reply stores amount and
     * channel text and builds the view, and any other status shows statusInfo in noticeDialog,
     * which finishes the activity when closed.
     */
    HttpResponseHandler getAllChannelListener = new HttpResponseHandler(Looper.getMainLooper()) {
        @Override
        public void onStart() {
            if (dialogHandler != null) {
                Message msg = dialogHandler.obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("dialogMsg", getString(ResUtils.getString("ydpay_checkout_launching_notice")));
                msg.setData(bundle);
                dialogHandler.sendMessage(msg);
            }
        }

        @Override
        public void onSuccess(String content) {
            try {

                JSONObject result = new JSONObject(content);
                code = result.getInt("statusCode");
                if (code == 200) {
                    price = result.optInt("amount");
                    // optInt yields 0 when "amount" is absent, so a missing or non-positive amount
                    // is handled like a failed request: toast and finish.
                    if (price <= 0) {
                        onFailure(code);
                        return;
                    }
                    channel = result.getString("content");
                    initView();
                } else {
                    String msg = result.getString("statusInfo");
                    if (!TextUtils.isEmpty(msg)) {
                        noticeDialog(msg);
                    }
                }
            } catch (Exception e) {
                onFailure(code);
            } finally {
                if (dialogHandler != null)
                    dialogHandler.sendEmptyMessage(0); // 关闭进度框
            }

        }

        @Override
        public void onFailure(int errorCode) {
            Toast.makeText(context, ResUtils.getString("ydpay_launch_checkout_failure_notice"), Toast.LENGTH_SHORT).show();
            if (dialogHandler != null)
                dialogHandler.sendEmptyMessage(0); // 失败
            // A failed channel list leaves nothing to choose, so the checkout closes.
            finish();
        }
    };

    /**
     * Weixin results arrive as a broadcast with a "PAY_RESULT" extra: WX_OK maps to 9000, WX_FAIL
     * to 7000, WX_CANCEL to 6001; any other value is ignored.
     */
    private BroadcastReceiver payResultBroadcastReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(YdPay.PAY_RESULT_ACTION)) {
                String result = intent.getStringExtra("PAY_RESULT");
                if (result.equals("WX_OK")) {
                    sendCallbackMessage("9000", codeToPayWayName(REQ_PAY_WX));//回调
                } else if (result.equals("WX_FAIL"))//微信支付失败回调
                {
                    sendCallbackMessage("7000", codeToPayWayName(REQ_PAY_WX));
                } else if (result.equals("WX_CANCEL")) {
                    sendCallbackMessage("6001", codeToPayWayName(REQ_PAY_WX));//取消支付走这个回调
                }
            }
        }

    };

    /**
     * Reply to orderResultQuery. Only the first entry of "orders" is examined; a non-200 reply, an
     * empty array or a parse error is only logged, so no further query is scheduled from here.
     */
    final HttpResponseHandler glWXHandler = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {

            Log.e("hz", "glWXHandler response : " + response);
            try {
                JSONObject json = new JSONObject(response);
                if (json.getInt("statusCode") == 200) {
                    JSONArray array = json.getJSONArray("orders");
                    if (array.length() > 0) {
                        JSONObject object = array.getJSONObject(0);
                        dealWithPayResult(object);
                    }

                } else {
                    Log.e("hz", "GL WX Query Pay Result Failure!");
                }
            } catch (Exception e) {
                Log.e("hz", "GL WX Query Pay Result Failure! e:" + e);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "glWXHandler onFailure errorCode:" + errorCode);
        }
    };

    /**
     * Reply to submitOrder. It branches first on wapOrApp, then on payWay, both compared
     * case-insensitively. APP with Z hands reqParam to doAliPayV2; WAP with Z or B opens the page
     * in YdWebPayActivity; WXWAP opens the URL either in the system or in YdWebPayActivity. Every
     * other combination does nothing.
     */
    final HttpResponseHandler submitOrderHandler = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");
                if (statusCode == 200) {
                    String pay_channel = json.getString("pay_channel");
                    String payWay = json.getString("payWay");
                    String wapOrApp = json.getString("wapOrApp");
                    if (wapOrApp.equalsIgnoreCase("APP")) {
                        if (payWay.equalsIgnoreCase("Z")) {
                            String reqParam = json.getString("reqParam");
                            doAliPayV2(reqParam);
                        } else if (payWay.equalsIgnoreCase("W")) {
                        }
                    } else if (wapOrApp.equalsIgnoreCase("WAP")) {
                        if (payWay.equalsIgnoreCase("Z") || payWay.equalsIgnoreCase("B")) {
                            String url = json.getString("url");
                            Intent intent = new Intent(YdCheckoutActivity.this, YdWebPayActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("payWay", payWay);
                            intent.putExtra("action", "pay");
                            // B pages share REQ_PAY_ZFB with Z, so onActivityResult reports them
                            // with the same display name.
                            startActivityForResult(intent, REQ_PAY_ZFB);
                        }
                    } else if (wapOrApp.equalsIgnoreCase("QR")) {
                        if (payWay.equalsIgnoreCase("Z")) {

                        } else if (payWay.equalsIgnoreCase("W")) {

                        } else if (payWay.equalsIgnoreCase("Q")) {
                        }
                    } else if (wapOrApp.equalsIgnoreCase("WXAPP")) {
                    } else if (wapOrApp.equalsIgnoreCase("WXWAP")) {
                        String url = json.getString("url");
                        if (url.startsWith("weixin://wap/pay")) {
                            // With no app able to handle the weixin scheme, starting the intent
                            // throws ActivityNotFoundException, which is caught to show the toast.
                            try {
                                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivityForResult(mIntent, REQ_PAY_WX);
                            } catch (Exception e) {
                                // 微信没有安装客户端返回
                                Toast.makeText(YdCheckoutActivity.this, ResUtils.getString("ydpay_goto_pay_failure_notice"), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Intent intent = new Intent(YdCheckoutActivity.this, YdWebPayActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("payWay", payWay);
                            intent.putExtra("action", "pay");
                            // GLWX pages use REQ_PAY_WX_GL, so their return skips the immediate
                            // callback and waits for the status query.
                            if (pay_channel.equals("GLWX")) {
                                startActivityForResult(intent, REQ_PAY_WX_GL);
                            } else
                                startActivityForResult(intent, REQ_PAY_WX);
                        }

                    }
                } else {
                    // A non-200 reply with an empty statusInfo shows nothing; a missing statusInfo
                    // throws and ends in the generic toast below.
                    String msg = json.getString("statusInfo");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(YdCheckoutActivity.this, "错误码:" + statusCode + "  " + msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(YdCheckoutActivity.this, ResUtils.getString("ydpay_goto_pay_failure_notice"), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(int errorCode) {
            Toast.makeText(YdCheckoutActivity.this, ResUtils.getString("ydpay_goto_pay_failure_notice"), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Every return first stores the order in the "pay_order" preference with count 1 and schedules
     * a status query 10 s later, before any branch, so even GLWX and null-data returns are
     * queried. Then a resultCode of 2 for the four main codes means success; null data finishes
     * without a callback; otherwise a "resultCode" extra equal to "success" (any case) gives 9000,
     * and anything else gives 6001. Example: requestCode 2 with resultCode 2 reports 9000 with the
     * ZFB name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String payWayName = codeToPayWayName(requestCode);
        // Count 1 is what dealWithPayResult reads to schedule its 30 s follow-up.
        PreferenceUtils.setPrefJson("pay_order", orderId, 1);
        Message msg = new Message();
        msg.obj = orderId;
        // queryHandler is static and onDestroy does not clear it, so this query still runs after
        // finish() below.
        queryHandler.sendMessageDelayed(msg, 10000);
        Log.e("hz", "Query sendMessageDelayed :" + 10000 + orderId);
        if (requestCode == REQ_PAY_WX_GL) {
            finish();
            return;
        }

        if ((requestCode == REQ_PAY_ZFB || requestCode == REQ_PAY_WX || requestCode == REQ_PAY_QQ
                || requestCode == REQ_PAY_CUP) && resultCode == 2) {
            sendCallbackMessage("9000", payWayName);
            finish();
            return;
        }
        if (data == null) {
            finish();
            return;
        }
        String str = data.getStringExtra("resultCode");
        // 如果支付成功，则显示提示，并关闭本界面。
        if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("success")) {
            sendCallbackMessage("9000", payWayName);
        } else {
            sendCallbackMessage("6001", payWayName);
        }
        finish();
    }

    /**
     * super finishes the activity first; the cancel callback still reaches mHandler because it is
     * queued on the main looper. The empty payWay marks it as no channel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendCallbackMessage("6001", "");

    }

    /**
     * Only the agreement text view is handled; it opens YdWebPayActivity with action "agreement"
     * instead of "pay".
     */
    @Override
    public void onClick(View v) {
        int iid = v.getId();
        if (iid == ResUtils.getId("yd_pay_agreement_info")) {
            Intent intent = new Intent(this, YdWebPayActivity.class);
            intent.putExtra("action", "agreement");
            intent.putExtra("url", "https://user.paysdk.example/help/payment-agreement.html");
            startActivity(intent);
        }

    }

    /**
     * Order matters: setPkgName must precede every ResUtils lookup, context must be set before
     * PreferenceUtils and the handlers use it, and progressDialog must exist before getAllPayWay,
     * whose onStart posts a show request. The receiver is registered only after both checks pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setFullScreen();
        ResUtils.setPkgName(this, "com.bravitor.pay");
        YdCheckoutActivity.context = this;
        PreferenceUtils.initPreferenceUtils(context);
        if (!YdPay.checkSdkInit()) {
            Toast.makeText(this, ResUtils.getString("ydpay_launch_checkout_failure_init_notice"), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        if (!checkExtra()) {
            Toast.makeText(this, ResUtils.getString("ydpay_launch_checkout_failure_param_notice"), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        progressDialog = new ProgressDialog(context);
        initDialogHandler();
        initResultQueryHandler();
        Log.e("hz", "getAllPayWay");
        try {
            // Errors starting the request are only printed; the layout is set later by initView,
            // only after a successful reply.
            YdPayHttpUsage.getAllPayWay(YdPay.APPID, this.productNo, price, YdPay.DEVELOPER_KEY, getAllChannelListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(YdPay.PAY_RESULT_ACTION);
        // From Android 13 a runtime-registered receiver must declare whether other apps may send
        // to it; RECEIVER_NOT_EXPORTED accepts broadcasts only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultBroadcastReciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultBroadcastReciver, filter);
        }
    }

    /**
     * Dismisses the dialog so its window is not leaked, and clears dialogHandler so that late
     * callbacks, which check it for null, skip dialog work.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler = null;
        }
        try {
            unregisterReceiver(payResultBroadcastReciver);
        } catch (IllegalArgumentException e) {
            // onCreate returned before registering it: the SDK or an extra was missing
        }
        super.onDestroy();

    }

    /**
     * Returns null when channel is not valid JSON array text; the parse error is only printed.
     */
    private JSONArray buildData() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Called only from a successful channel-list reply, so the activity has no layout until the
     * server has answered.
     */
    private void initView() {
        setContentView(ResUtils.getLayout("yd_pay"));

        titleTv = (TextView) findViewById(ResUtils.getId("yd_pay_title"));

        payButton = (Button) findViewById(ResUtils.getId("yd_pay_button"));
        priceTv = (TextView) findViewById(ResUtils.getId("yd_pay_order_price"));
        try {
            // changeF2Y formats the integer price for display; if it throws, a fallback resource
            // text is shown instead.
            String realmoney = AmountUtils.changeF2Y(Long.valueOf(price));
            priceTv.setText(realmoney + getString(ResUtils.getString("ydpay_rmb_unit")));
        } catch (Exception e) {
            priceTv.setText(ResUtils.getString("ydpay_rmb_exception_notice"));
        }
        orderNameTv = (TextView) findViewById(ResUtils.getId("yd_pay_order_name"));
        orderNameTv.setText(orderName + "");
        noticeTv = (TextView) findViewById(ResUtils.getId("yd_pay_agreement_info"));
        noticeTv.setOnClickListener(this);
        JSONArray datas = buildData();
        paylist = (ListView) findViewById(ResUtils.getId("yd_pay_list"));
        adapter = new MyAdapter(YdCheckoutActivity.this, datas);
        paylist.setAdapter(adapter);
        paylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single choice: every position the adapter tracks is reset before the clicked one
                // is set. If the row has no "pcode", the checkbox still moves but pcode keeps its
                // previous value.
                for (int j = 0; j < adapter.stateCheckedMap.size(); j++) {
                    adapter.stateCheckedMap.append(j, false);
                }
                adapter.stateCheckedMap.append(i, true);

                try {
                    JSONObject jo = adapter.adata.getJSONObject(i);

                    pcode = jo.getString("pcode");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The stored "pay_pcode" is written only after submitOrder returns without throwing, so a
        // failed submit does not change the next preselection.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    YdPayHttpUsage.submitOrder(YdPay.APPID, YdPay.DEVELOPER_KEY, orderId,
                            userId, productNo, orderName, "" + price, pcode,
                            userpara, submitOrderHandler);
                    PreferenceUtils.setPrefString("pay_pcode", pcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Adapter over the channel JSON array; stateCheckedMap maps a position to its checkbox state
     * and is shared with the item-click handler above.
     */
    public class MyAdapter extends BaseAdapter {
        ViewHolder holder;
        private Context mContext;
        JSONArray adata = null;

        private boolean isShowCheckBox = false;

        private SparseBooleanArray stateCheckedMap = new SparseBooleanArray();

        /**
         * Preselection: if a non-empty "pay_pcode" is saved, rows whose pcode equals it are
         * checked and pcode is set; with nothing saved the first row is chosen. Example: saved "W"
         * and rows [Z, W] checks position 1 and sets pcode to "W"; a saved code absent from the
         * list checks nothing and leaves pcode unchanged.
         */
        public MyAdapter(Context mContext, JSONArray adata) {
            this.adata = adata;
            this.mContext = mContext;
            for (int j = 0; j < this.adata.length(); j++) {
                try {
                    JSONObject jo = adata.getJSONObject(j);
                    String pcodetmp = jo.getString("pcode");
                    String tmp = PreferenceUtils.getPrefString("pay_pcode", "");
                    if (!TextUtils.isEmpty(tmp)) {
                        if (tmp.equals(pcodetmp)) {
                            pcode = pcodetmp;
                            stateCheckedMap.append(j, true);
                        } else {
                            stateCheckedMap.append(j, false);
                        }
                    } else if (j == 0) {
                        pcode = pcodetmp;
                        stateCheckedMap.append(j, true);
                    } else {
                        stateCheckedMap.append(j, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCount() {
            return adata.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is reused through the view tag, but the child views are looked up again on
         * each call. A position missing from stateCheckedMap reads as unchecked. An unknown pcode
         * makes selectImage return -1 and throws, so both icon and name are skipped for that row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, ResUtils.getLayout("ydpay_item_checkout_channel"), null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imgTv = (ImageView) convertView.findViewById(ResUtils.getId("yd_pay_channel_item_icon"));
            holder.nameTv = (TextView) convertView.findViewById(ResUtils.getId("yd_pay_channel_item_name"));
            holder.checkBox = (CheckBox) convertView.findViewById(ResUtils.getId("yd_pay_right_checkbox"));
            if (stateCheckedMap.get(position)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            try {
                JSONObject jo = adata.getJSONObject(position);
                holder.payNum = jo.getString("pcode");
                int drawableId = selectImage(holder.payNum);
                if (drawableId == -1)
                    throw new Exception(getString(ResUtils.getString("ydpay_launch_checkout_failure_pic")));
                holder.imgTv.setBackgroundResource(drawableId);
                holder.nameTv.setText(jo.getString("name"));
                holder.nameTv.setTextColor(Color.BLACK);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView imgTv;// 支付方式图标
            public TextView nameTv;// 支付方式名称
            public CheckBox checkBox;
            public String payNum;// 支付方式编码
        }
    }

    /**
     * Maps a one-letter channel code, case-insensitively, to a drawable id looked up by ResUtils;
     * any other code returns -1, which getView treats as an error.
     */
    private int selectImage(String code) {
        int drawableId = -1;
        if (code.equalsIgnoreCase("Z"))
            drawableId = ResUtils.getDrawable("ydpay_alipay");
        else if (code.equalsIgnoreCase("W"))
            drawableId = ResUtils.getDrawable("ydpay_wechatpay");
        else if (code.equalsIgnoreCase("U"))
            drawableId = ResUtils.getDrawable("ydpay_app");
        else if (code.equalsIgnoreCase("B"))
            drawableId = ResUtils.getDrawable("ydpay_bankpay");
        else if (code.equalsIgnoreCase("Q"))
            drawableId = ResUtils.getDrawable("ydpay_qqpay");
        else if (code.equalsIgnoreCase("C"))
            drawableId = ResUtils.getDrawable("ydpay_czkpay");
        return drawableId;

    }

    /**
     * Shows a server message centered on a transparent background. However the dialog closes
     * (button, outside touch or back), the dismiss listener finishes the checkout, and when the
     * last channel-list status was 805 it also calls goRealName. The tip link opens showTipDialog
     * with the real-name notice.
     */
    public void noticeDialog(String msg) {
        InfoDialog myDialog = new InfoDialog(context);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setMessage(msg);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setYesOnclickListener("确  认", new InfoDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
                if (code == 805)
                    YDAccount.getInstance().goRealName(null);
            }
        });
        myDialog.setTipOnclickListener(new InfoDialog.onTipOnclickListener() {
            @Override
            public void onTipOnclick() {
                showTipDialog(context.getResources().getString(ResUtils.getString("yd_realname_notice")));
            }
        });
        myDialog.show();
    }

    /**
     * Centered tips dialog on a transparent background; its "no" button dismisses it and leaves
     * the checkout open.
     */
    public void showTipDialog(String tip) {
        TipsDialog tipsDialog = new TipsDialog(context);
        Window window = tipsDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipsDialog.setMessage(tip);
        tipsDialog.setNoOnclickListener(new TipsDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                tipsDialog.dismiss();
            }
        });

        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
    }

    /**
     * Builds the same map shape that PayTask.payV2 returns, with "resultStatus" and a "result"
     * JSON string of order fields, so mHandler handles web, broadcast and query results the same
     * way as the Alipay SDK's. Example: after back press it sends 6001 with an empty payWay.
     */
    private void sendCallbackMessage(String resultStatus, String payWay) {
        //回调
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("resultStatus", resultStatus);
        JSONObject json = new JSONObject();
        try {
            json.put("price", this.price);
            json.put("productNo", this.productNo);
            json.put("orderId", this.orderId);
            json.put("userId", this.userId);
            json.put("payWay", payWay);
        } catch (JSONException e) {
            Log.e("hz", "YdCheckoutActivity onActivityResult JSONObject Failure!");
        }
        map.put("result", json.toString());
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = map;
        mHandler.sendMessage(msg);
    }

    /**
     * 全屏设置
     */
    private void setFullScreen() {
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, flag);
    }

    /**
     * Returns an empty string for any other code, including REQ_PAY_WX_GL.
     */
    private String codeToPayWayName(int code) {
        String payWay = "";
        if (code == REQ_PAY_ZFB) {
            payWay = getApplicationContext().getResources().getString(ResUtils.getString("ydpay_sdk_checkout_activity_zhifubao"));
        } else if (code == REQ_PAY_WX) {
            payWay = getApplicationContext().getResources().getString(ResUtils.getString("ydpay_sdk_checkout_activity_weixin"));
        } else if (code == REQ_PAY_QQ) {
            payWay = getApplicationContext().getResources().getString(ResUtils.getString("ydpay_sdk_checkout_activity_qqphone"));
        } else if (code == REQ_PAY_CUP) {
            payWay = getApplicationContext().getResources().getString(ResUtils.getString("ydpay_sdk_checkout_activity_yinlian"));
        }
        return payWay;
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; true asks the SDK to
     * show its loading view. The result map is handed to mHandler, which runs on the main thread.
     */
    public void doAliPayV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(YdCheckoutActivity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * status 1 reports 9000 and drops the order from "pay_order"; status 2 reports 7000; other
     * values do nothing. status 0 reports 6001 and may requery: count 1 becomes 2 with a query in
     * 30 s, count 2 becomes 3 with one in 120 s, and a higher count stops. Example: queries at 10
     * s, then 30 s, then 120 s after that; a third pending reply ends polling. A missing order key
     * throws and is only logged.
     */
    public void dealWithPayResult(JSONObject order) {
        int status = order.optInt("status");
        String outTradeNo = order.optString("outTradeNo");
        int needCallBall = order.optInt("needCallBall");
        // This local shadows the price field; the callbacks still send the field's value.
        int price = order.optInt("amount");
        if (status == 0) {
            sendCallbackMessage("6001", codeToPayWayName(REQ_PAY_WX));//取消支付走这个回调
            String pay_order = PreferenceUtils.getPrefString("pay_order", "{}");
            try {
                JSONObject joo = new JSONObject(pay_order);
                int qcount = joo.getInt(outTradeNo);
                Message msg = new Message();
                msg.obj = outTradeNo;
                if (qcount == 1) {
                    PreferenceUtils.setPrefJson("pay_order", outTradeNo, qcount + 1);
                    queryHandler.sendMessageDelayed(msg, 30 * 1000);
                    Log.e("hz", "Query sendMessageDelayed " + (30 * 1000) + " :" + outTradeNo);
                } else if (qcount == 2) {
                    PreferenceUtils.setPrefJson("pay_order", outTradeNo, qcount + 1);
                    queryHandler.sendMessageDelayed(msg, 120 * 1000);
                    Log.e("hz", "Query sendMessageDelayed " + (120 * 1000) + " :" + outTradeNo);
                }

            } catch (Exception e) {
                Log.e("hz", "dealWithPayResult error :" + e);
            }

        } else if (status == 1) {
            sendCallbackMessage("9000", codeToPayWayName(REQ_PAY_WX));
            if (needCallBall == 1) {
                // Only logs the amount in yuan; e.g. amount 600 logs 6.0.
                Log.e("hz", "Tracking.setPayment price = " + (float) (0.01 * price));//金额单位为元
            }
            deleteOrder(outTradeNo);
        } else if (status == 2) {
            sendCallbackMessage("7000", codeToPayWayName(REQ_PAY_WX));//微信失败
        }
    }

    /**
     * Removes the order's key from the "pay_order" JSON preference so no later reply can find its
     * query count.
     */
    public void deleteOrder(String outTradeNo) {
        PreferenceUtils.removeJsonKey("pay_order", outTradeNo);
    }

    /**
     * Created during field initialization on the main thread, so it uses the main looper. Every
     * result is passed to onPayResult with resultStatus parsed as an int; only 9000 closes the
     * screen, and other statuses leave it open so another channel can be tried.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    String resultStatus = payResult.getResultStatus();
                    YdPay.getInstance().onPayResult(Integer.parseInt(resultStatus), payResult.getResult());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
