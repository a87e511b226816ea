package com.valbeza.huawei;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView 的 cookie 设置
 */
public class WebCookie {

	/**
	 * 允许 cookie
	 * @param thirdParty 是否也允许第三方 cookie
	 */
	public static void configWebView(Context context, WebView webView, boolean thirdParty) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptThirdPartyCookies(webView, thirdParty);
	}

	/**
	 * 把 cookie 同步给 url
	 */
	public static void synCookies(Context context, String url, String cookie) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}
}
