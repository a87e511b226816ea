package com.valbeza.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.android.hms.agent.HMSAgent;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import platform.PlatformServer;

/** Runs the app as its host does (Robolectric has made the application), with the platform replacement behind it. */
final class AppRun {
	final PlatformServer platform;
	ActivityController<MainActivity> controller;
	MainActivity activity;
	WebView webview;

	AppRun() throws IOException {
		platform = PlatformServer.start();
		HMSAgent.Game.savedPlayers.clear();
		HMSAgent.Pay.requests.clear();
		HMSAgent.Pay.answerPaid(null);
	}

	/** Launches MainActivity and lets the main looper run until the game page is loaded. */
	AppRun untilPageLoaded() {
		launch();
		runUntil(() -> loadedUrl() != null);
		return this;
	}

	AppRun launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		webview = activity.findViewById(R.id.webview);
		return this;
	}

	android.webkit.WebView innerView() {
		return (android.webkit.WebView) webview.getView();
	}

	String loadedUrl() {
		return shadowOf(innerView()).getLastLoadedUrl();
	}

	/** Runs the main looper, its clock included, until done; the app's requests run on their own threads. */
	static void runUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	void close() {
		platform.stop();
	}
}
