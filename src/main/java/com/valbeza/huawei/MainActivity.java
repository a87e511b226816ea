/*
 * Hosts an H5 game in a portrait WebView behind a channel SDK's login and payment flow. onCreate
 * builds the callbacks and passes them to Operate.init. When the init callback reports success,
 * Operate.startMain runs 500 ms later. The login callback stores the session, uid and user name,
 * and a non-null uid triggers webView_url, which configures the WebView, syncs a cookie holding
 * the user name and loads the game URL. Page script pays through the JSHook object registered as
 * "hello", and the back key goes through Operate.finishGame, whose quit listener can end the
 * activity.
 */
package com.valbeza.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.belvotia.util.CallbackListener;
import com.belvotia.util.LoadPayCallBackLinstener;
import com.belvotia.util.Operate;
import com.belvotia.util.PayCallBack;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends Activity {
	private WebView webview;

	/**
	 * Overwritten by the SDK init callback; stays true until that callback runs.
	 */
	private boolean isload = true;// 初始化结果
	private long firstTime = 0;
	private String uid;// sdkuid
	private String userName;// 渠道用户名
	AudioManager audio;
	private PayCallBack mpaycallBack;
	private LoadPayCallBackLinstener mPayCallBackLinstener;
	private CallbackListener callback;
	private String sessionId;
	/**
	 * gid and qid are concatenated into web_url when the fields are initialized, so changing
	 * either later does not change the loaded URL.
	 */
	private int gid = 3665; // 乐帝游戏id
	private int qid = 12032; // 乐帝平台id

	private String gname = "微微三国";// 游戏名称
	// 游戏H5网址
			private String web_url = "http://api.h5-portal.example/test/h5?gid="+gid+"&qid="+qid+"&apptype=android";

	/**
	 * Assigned at the end of onCreate; onKeyDown hands it to Operate.finishGame when back is
	 * pressed.
	 */
	private Operate.QuitListener mQuitListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		webview = findViewById(R.id.webview);
		webview.setBackgroundResource(R.drawable.loading2);
		webview.setBackgroundColor(Color.TRANSPARENT);
		
	    audio=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 登录与支付回调
		mPayCallBackLinstener = new LoadPayCallBackLinstener() {

			// 登录后的返回
			@Override
			public void isloadBack(boolean isload) {
				Toast.makeText(getApplicationContext(), "登录返回", Toast.LENGTH_SHORT)
						.show();
			}

			// 支付后的返回
			@Override
			public void isPayBack(boolean paysuccess) {
				Toast.makeText(getApplicationContext(), "充值返回",
						Toast.LENGTH_SHORT).show();
			}
		};

		callback = new CallbackListener() {

			@Override
			public void loginReback(String ssoid, String uid,
					String username) {
				// The fields are stored before webView_url runs because it reads userName for the
				// cookie; a null uid leaves the game page unloaded.
				sessionId = ssoid;
				MainActivity.this.uid = uid;
				MainActivity.this.userName = username;
				if (uid != null) {

					webView_url();
				}
			}

			@Override
			public void loginBackKey(boolean flag) {

			}

			// 初始化接口回调(true 已初始化 ；false 初始化失败)
			@Override
			public boolean init(boolean flag) {

				// Only a successful init schedules Operate.startMain, 500 ms after this callback;
				// a failure just shows a toast.
				isload = flag;
				if (isload) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							Operate.startMain(MainActivity.this);

						}
					}, 500);
				} else {
					Toast.makeText(getApplication(), "初始化失败",
							Toast.LENGTH_SHORT).show();
				}
				return flag;
			}

		};

		// gid + "" turns the numeric game id into the String the SDK call takes.
		Operate.init(MainActivity.this, gid + "", gname,
				"com.tianmojie.nearme.gamecenter",
				"com.tianmojie.nearme.gamecenter.MainActivity", callback,
				mPayCallBackLinstener);

		mQuitListener = new Operate.QuitListener() {

			@Override
			public void isComeForum(boolean flag) {

				// True ends the activity through the overridden finish, which also exits the
				// process.
				if (flag) {
					Toast.makeText(MainActivity.this, "设置退出监听",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(MainActivity.this, "暂不退出",
							Toast.LENGTH_SHORT).show();
				}

			}
		};

	}

	@Override
	public void finish() {
		super.finish();
		// System.exit(0) ends the whole process right after finishing, so nothing else in the
		// process keeps running.
		System.exit(0);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void webView_url() {

		// The cookie is synced before loadUrl at the end so the first request carries
		// app_channel_user; a null userName yields the text "null" as its value.
		WebCookie.configWebView(this, webview, false);
		// 同步cookies的值
		WebCookie.synCookies(this, "http://api.h5-portal.example/",
				"app_channel_user=" + userName);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		JSHook js = new JSHook();
		// Page script reaches JSHook through the global name "hello", for example
		// hello.showandroid(...).
		webview.addJavascriptInterface(js, "hello");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webSettings.setDisplayZoomControls(false);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setSupportMultipleWindows(true);

		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK serves cached copies even when expired and only goes to the
		// network without one.
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webview.setWebViewClient(new WebViewClient() {

			@SuppressLint("NewApi")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					WebResourceRequest request) {

				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Cancelling stops loading any page whose certificate check failed.
				handler.cancel(); // 证书错误时不继续加载
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				System.out.println("url         " + url);
				// For a null URL a toast is shown and false lets the WebView handle the navigation
				// itself.
				if (url == null) {
					Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_SHORT)
							.show();
					return false;
				}

				// http and https links stay in this WebView; returning true tells it the
				// navigation was already handled.
				if (url.startsWith("http:") || url.startsWith("https:")) {

					view.loadUrl(url);
					return true;

				} else {

					// Any other scheme is offered to an outside app; with no matching app the
					// exception is swallowed and true still keeps the WebView from loading it.
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					// 只交给可从网页打开的应用，没有时不崩溃
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}

					return true;
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				// Called for every loaded resource; only a URL containing the role-stats address
				// reports role info, sent as eight empty strings.
				if (TextUtils.isEmpty(url) || !url.contains("https://api.role-stats.example")) {
					return;
				} else {
					Operate.roleInfo("", "", "", "", "", "", "", "");
				}



			}

		});

		webview.setWebChromeClient(new WebChromeClient());

		webview.loadUrl(web_url);

	}

	public final class JSHook {
		@JavascriptInterface
		public void javaMethod(String content) {
		}

		@JavascriptInterface
		public void showandroid(final String cash, final String uid,
				final String server_id, final String game_id,
				final String extra, final String currency) {
			// Interface methods are not called on the UI thread, so the work, including
			// webview.getUrl, is posted there.
			MainActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 只有游戏自己的页面可以支付
					if (!Uri.parse(web_url).getHost().equals(Uri.parse(String.valueOf(webview.getUrl())).getHost())) {
						return;
					}

					// server_id and cash must be decimal integers; with server_id "5" and cash "6"
					// the title becomes "奇天5服" and the amount 6, while non-numeric text throws
					// NumberFormatException.
					Operate.payMoney("奇天" + Integer.parseInt(server_id) + "服",
							MainActivity.this, Integer.parseInt(server_id),
							Integer.parseInt(cash), extra, uid, "金币",
							mpaycallBack);
				}
			});
		}
	}

	/**
	 * Collects capture group 1 of every match in order; the pattern needs at least one group, and
	 * no match gives an empty list. For example "a[1]b[2]" with \[(\d)\] gives ["1", "2"].
	 */
	public static List<String> getSubUtil(String soap, String rgex) {
		List<String> list = new ArrayList<String>();
		Pattern pattern = Pattern.compile(rgex);
		Matcher m = pattern.matcher(soap);
		while (m.find()) {
			list.add(m.group(1));
		}
		return list;
	}

	@Override
	protected void onResume() {
		// Portrait is forced again on every resume, before super.onResume.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
		// The SDK float window is shown here and hidden in onPause, so it only appears while the
		// activity is in the foreground.
		HMSAgent.Game.showFloatWindow(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		HMSAgent.Game.hideFloatWindow(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Operate.finishGame(this, mQuitListener);
			break;
		// 音量加
	    case KeyEvent.KEYCODE_VOLUME_UP:
	          audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	          break;
	          // 音量减
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	          audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	          break; 

		default:
			break;
		}

		// Returning true consumes every key, so back never runs the default finish and the
		// activity ends only through the quit listener.
		return true;
	}

}
