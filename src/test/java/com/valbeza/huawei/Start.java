package com.valbeza.huawei;

import com.belvotia.util.Conet;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (not a test): the host creates the application and launches MainActivity; prints what the app did. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		AppRun app = new AppRun().untilPageLoaded();
		// the init report goes on its own thread, beside the login
		AppRun.runUntil(() -> !app.platform.initReports.isEmpty());
		System.out.println("init: game " + Conet.gid + " on channel " + Conet.qid + " (" + Conet.sdkTypes
				+ "), app id " + Conet.gameInfor.getAppId() + ", bl " + Conet.strBl
				+ "; the platform got init reports " + app.platform.initReports);
		System.out.println("login: Huawei player " + Conet.playerId + " is platform user " + Conet.userName
				+ " (uid " + Conet.uid_ + ", session " + Conet.session_ + ", pay " + Conet.payBl + ")");
		System.out.println("loaded: " + app.loadedUrl());
		System.out.println("cookie: " + CookieManager.getInstance().getCookie("http://api.h5-portal.example/"));
		app.close();
	}
}
