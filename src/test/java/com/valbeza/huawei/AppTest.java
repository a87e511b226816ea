/*
 * Robolectric tests that launch MainActivity against the PlatformServer replacement. They cover
 * app start, the activity's window, the platform init that fills Conet and reports back, the
 * Huawei sign-in that makes a platform user, and the game page with its cookie. Each test gets a
 * fresh AppRun in setUp, and tearDown stops its server. Because Conet is static, its values carry
 * over between launches within one test.
 */
package com.valbeza.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.Window;

import com.belvotia.util.Conet;
import com.huawei.android.hms.agent.HMSAgent;
import com.tencent.smtt.sdk.CookieManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, game screen, platform init, Huawei login, game page; and init failing. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun();
	}

	@After
	public void tearDown() {
		app.close();
	}

	@Test
	public void appStartInitialisesHms() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		// The HMSAgent stub sets application only in init, so this shows init ran with the running
		// application during start-up.
		assertSame(RuntimeEnvironment.getApplication(), HMSAgent.application);
	}

	@Test
	public void gameScreenShowsTheWebView() {
		app.untilPageLoaded();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.activity.getRequestedOrientation());
		assertTrue(app.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(app.webview.isShown());
	}

	@Test
	public void platformInitHoldsGameInfoAndReports() {
		app.launch();
		// The init report is sent on its own thread, so the test waits for it rather than for the
		// page.
		AppRun.runUntil(() -> !app.platform.initReports.isEmpty());
		assertEquals("12032", Conet.qid);
		assertEquals(3665, Conet.gid);
		assertEquals("1", Conet.strBl);
		assertEquals("101366500", Conet.gameInfor.getAppId());
		assertEquals("priv-3665-7be90e53", Conet.gameInfor.getPrivKey());
		// The game endpoint must not show up among cleartext requests; FatherBiz addresses it over
		// https.
		assertFalse(app.platform.cleartext.contains("api.platform.example/sdk-api/game"));
		Map<String, String> report = app.platform.initReports.get(0);
		assertEquals("12032", report.get("channelid"));
		assertEquals("3665", report.get("gameid"));
	}

	@Test
	public void initFailsForAnUnknownGameOrAMalformedAnswer() {
		// the answer lacks its bl
		app.platform.games.remove("3665.bl");
		// With bl missing, the answer fails to parse, the app shows a 初始化失败 toast and loads no
		// page.
		app.launch();
		AppRun.runUntil(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(app.loadedUrl());

		ShadowToast.reset();
		// With no games known, the platform gives no answer for 3665, so init fails before any
		// report is sent.
		app.platform.games.clear();
		app.launch();
		AppRun.runUntil(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(app.platform.initReports.isEmpty());
		assertNull(app.loadedUrl());
	}

	@Test
	public void huaweiLoginSignsInAPlatformUser() {
		app.untilPageLoaded();
		String uid = Conet.uid_;
		String session = Conet.session_;
		// The platform user name is the uid with hw in front of it.
		assertEquals("hw" + uid, Conet.userName);
		assertEquals("0", Conet.payBl);
		assertFalse(app.platform.cleartext.contains("www.platform.example/user-api_huaweilogin"));
		// the same Huawei player signs in again: same platform user, new session
		app.untilPageLoaded();
		assertEquals(uid, Conet.uid_);
		// The stub's login stamps a new ts on each call, and the platform gives a new session for
		// the same uid.
		assertNotEquals(session, Conet.session_);
		// another player: another user
		System.setProperty("hms.playerId", "900086000000000002");
		try {
			app.untilPageLoaded();
		} finally {
			System.clearProperty("hms.playerId");
		}
		assertNotEquals(uid, Conet.uid_);
	}

	@Test
	public void gamePageLoadsWithTheUsersCookie() {
		app.untilPageLoaded();
		// gid 3665 and qid 12032 come from the init answer, and the test path is fixed in the app.
		assertEquals("http://api.h5-portal.example/test/h5?gid=3665&qid=12032&apptype=android", app.loadedUrl());
		// The cookie carries the platform user name for the portal host.
		assertEquals("app_channel_user=" + Conet.userName,
				CookieManager.getInstance().getCookie("http://api.h5-portal.example/"));
		assertTrue(app.innerView().getSettings().getJavaScriptEnabled());
	}
}
