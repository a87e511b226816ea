/*
 * Robolectric tests on an already loaded game page, driven through the WebViewClient that the X5
 * view installed on its inner android view. They check that one host's resource reports the role
 * to HMS, how links are loaded, opened or refused, the SSL error path, and that the quit dialog
 * keeps or ends the app. They also check that volume keys step the music stream, that the float
 * window follows pause and resume, and two small helpers. System.exit is caught by a temporary
 * SecurityManager, so the test JVM keeps running.
 */
package com.valbeza.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.http.SslError;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.belvotia.util.Operate;
import com.huawei.android.hms.agent.HMSAgent;

import java.security.Permission;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On the loaded game page: role report, links, quit, volume, float window, helpers. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {
	private AppRun app;
	private WebViewClient client;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().untilPageLoaded();
		// Calls on this client reach MainActivity's handler through X5's adapter, the same way
		// page events do.
		client = shadowOf(app.innerView()).getWebViewClient();
	}

	@After
	public void tearDown() {
		app.close();
	}

	@Test
	public void roleStatsResourceReportsThePlayer() {
		// An ordinary script leaves savedPlayers empty; only the role-stats host calls
		// savePlayerInfo, once.
		client.onLoadResource(app.innerView(), "https://cdn.example/game.js");
		assertTrue(HMSAgent.Game.savedPlayers.isEmpty());
		client.onLoadResource(app.innerView(), "https://api.role-stats.example/report?lv=3");
		assertEquals(1, HMSAgent.Game.savedPlayers.size());
	}

	@Test
	public void linksLoadOrOpenOrWarn() {
		// A portal link is loaded in the same view, and the override claims it.
		assertTrue(client.shouldOverrideUrlLoading(app.innerView(), "https://api.h5-portal.example/next"));
		assertEquals("https://api.h5-portal.example/next", app.loadedUrl());

		// A weixin: link goes to the system as a browsable VIEW intent instead of loading in the
		// page.
		assertTrue(client.shouldOverrideUrlLoading(app.innerView(), "weixin://dl/pay"));
		Intent view = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("weixin://dl/pay", view.getDataString());
		assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
		// no app takes the link: the game stays
		shadowOf(app.activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(app.innerView(), "weixin://dl/pay"));
		assertFalse(app.activity.isFinishing());

		// X5's adapter keeps a null url to itself: ask MainActivity's client directly
		assertFalse(app.webview.getWebViewClient().shouldOverrideUrlLoading(app.webview, (String) null));
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

		boolean[] cancelled = {false};
		// On an SSL error the handler must cancel the load; a proceed would leave cancelled false.
		client.onReceivedSslError(app.innerView(), new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://bad.example/"));
		assertTrue(cancelled[0]);
	}

	/**
	 * Back opens the quit dialog with ledi_myDialogTheme, and it must already be showing.
	 */
	private Dialog pressBack() {
		app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(R.style.ledi_myDialogTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		return dialog;
	}

	@Test
	public void quitDialogRetainsOrQuits() {
		Dialog dialog = pressBack();
		// Retain shows 暂不退出, closes the dialog and keeps the activity.
		dialog.findViewById(R.id.retain).performClick();
		assertEquals("暂不退出", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertFalse(app.activity.isFinishing());

		dialog = pressBack();
		int[] exitStatus = {-1};
		// Permits everything but turns System.exit into an exception that records its status, so
		// the test JVM survives the quit button.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			// Quit finishes the activity and calls System.exit with status 0; the thrown
			// SecurityException is expected.
			dialog.findViewById(R.id.quit).performClick();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("设置退出监听", ShadowToast.getTextOfLatestToast());
		assertTrue(app.activity.isFinishing());
		assertEquals(0, exitStatus[0]);
	}

	@Test
	public void volumeKeysMoveTheMusicStream() {
		AudioManager audio = (AudioManager) app.activity.getSystemService(Context.AUDIO_SERVICE);
		// Start at 5: one up step gives 6 and two down steps give 4, so each key press moves the
		// stream by exactly one.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		app.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		app.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		app.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void floatWindowShowsWhileInFront() {
		assertTrue(HMSAgent.Game.floatWindowShown);
		// Landscape is set before pausing so the test can see that resume brings portrait back.
		app.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		app.controller.pause();
		assertFalse(HMSAgent.Game.floatWindowShown);
		app.controller.resume();
		assertTrue(HMSAgent.Game.floatWindowShown);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.activity.getRequestedOrientation());

		// Operate drives the same hide and show calls, so the stub's flag follows them too.
		Operate.destoryFloatView(app.activity);
		assertFalse(HMSAgent.Game.floatWindowShown);
		Operate.showFloatView(app.activity, 0, 0, true);
		assertTrue(HMSAgent.Game.floatWindowShown);
	}

	@Test
	public void helpers() {
		Operate.showToask("充值成功", app.activity);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		// Only the captured group of each match comes back, in order: a[1]b[22]c gives 1 and 22.
		assertEquals(Arrays.asList("1", "22"), MainActivity.getSubUtil("a[1]b[22]c", "\\[(\\d+)\\]"));
	}
}
