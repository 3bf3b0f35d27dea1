package com.bravitor.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.bravitor.account.util.ResUtils;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * webview 支付界面
 */
public class YdWebPayActivity extends Activity {
	public static final int RESULT_PAY_CANCEL = 1;
	public static final int RESULT_PAY_FINISH = 2;
	public static final int RESULT_PAY_FAIL = 4;

	private static String action;
	private static String mUrl;
	private static String payWay;
	private WebView webView = null;
	private Button closeButton = null;

	@Override
	public void onBackPressed() {
		// Set before super finishes the activity, so the caller gets this code.
		setResult(RESULT_PAY_CANCEL);
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResUtils.getLayout("ydpay_activity_webpay"));
		action = getIntent().getStringExtra("action");
		// payWay is read only for the pay action, and later it picks which completion URL form
		// counts.
		if ("agreement".equalsIgnoreCase(action)) {
			mUrl = "https://user.payhelp.example/help/payment-agreement.html";
		}else if("pay".equalsIgnoreCase(action)){
			payWay=getIntent().getStringExtra("payWay");
		}
		// Agreement without a url extra keeps the fixed page; every other action, a null one
		// included, takes the url extra.
		if (getIntent().hasExtra("url") || !"agreement".equalsIgnoreCase(action)) {
			mUrl = getIntent().getStringExtra("url");
		}
		// A null or empty URL finishes with no result set.
		if (TextUtils.isEmpty(mUrl)) {
			this.finish();
			return;
		}

		webView = (WebView) this.findViewById(ResUtils.getId("ydpay_activity_contenter"));
		this.closeButton = (Button) this.findViewById(ResUtils.getId("ydpay_activity_close_btn"));
		// Closing here sets no result, unlike the back key, so the caller gets RESULT_CANCELED.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YdWebPayActivity.this.finish();
			}
		});

		WebSettings webSettings = this.webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A failed load whose URL contains the finish marker still counts as a completed
				// payment.
				if (failingUrl.contains("ydpay.finish")) {
					YdWebPayActivity.this.setResult(RESULT_PAY_FINISH);
					YdWebPayActivity.this.finish();
				} else {
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Activity context = YdWebPayActivity.this;
				// Wallet schemes open in their app; if that fails, a toast shows and the URL falls
				// through to the checks below.
				if (url.startsWith("alipays:") || url.startsWith("ydpay_alipay")
						|| url.startsWith("weixin://wap/pay")) {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						return true;
					} catch (Exception e) {
						Toast.makeText(context, ResUtils.getString("ydpay_goto_pay_failure_notice"), Toast.LENGTH_SHORT).show();
					}
				}
				if (url.startsWith("intent://")) {
					Intent intent;
					try {
						intent = Intent.parseUri(url,
								Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						intent.setSelector(null);
						context.startActivity(intent);
					} catch (URISyntaxException | ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				if (url!=null) {
					// For payWay W, a URL with shuyufuCloseFlag=1 and resultCode=200 sets
					// RESULT_PAY_FINISH, and resultCode=203 sets RESULT_PAY_CANCEL; any other code
					// falls through.
					if (payWay!=null&&payWay.equalsIgnoreCase("W")) {
						if (url.contains("shuyufuCloseFlag=1")) {
							if (url.contains("resultCode=200")) {
								YdWebPayActivity.this.setResult(RESULT_PAY_FINISH);
								YdWebPayActivity.this.finish();
								return true;
							}else if (url.contains("resultCode=203")) {
								YdWebPayActivity.this.setResult(RESULT_PAY_CANCEL);
								YdWebPayActivity.this.finish();
								return true;
							}
						}
					}
					// 支付完成回调地址
					if (payWay!=null&&(payWay.equalsIgnoreCase("Z")||payWay.equalsIgnoreCase("B"))) {
						if (url.startsWith("https://ydpay.finish.com")) {
							YdWebPayActivity.this.setResult(RESULT_PAY_FINISH);
							YdWebPayActivity.this.finish();
							return true;
						}
					}else {
						if (url.contains("ydpay.finish")) {
							YdWebPayActivity.this.setResult(RESULT_PAY_FINISH);
							YdWebPayActivity.this.finish();
							 return true;
						}
					}
				}

				// The http test also matches https; such links reload in this WebView with the
				// current page as Referer.
				if (url.startsWith("http") || url.startsWith("https")) {
					Map<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("Referer", view.getUrl());
					view.loadUrl(url, extraHeaders);
					return true;
				}
				// Returning true for any other scheme keeps the WebView from loading it.
				return true;
			}

		});
		webView.setWebChromeClient(new WebChromeClient());

		webView.setVerticalScrollBarEnabled(true);
		webView.loadUrl(mUrl);
	}

}
