/*
 * Robolectric tests of payment started by page script through the hello interface. Each call
 * should first create a platform order and then an HMS pay request built and signed from it. Two
 * payments give two matched orders and requests, a page outside the game or a blocking flag in
 * Conet stops a payment, and a paid answer has its sign checked. HMSAgent.Pay.requests is static
 * and is cleared in AppRun's constructor.
 */
package com.valbeza.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belvotia.util.Conet;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.pay.PayReq;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page pays through the hello interface. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * The game's private key from the platform answer; the HMS stub also signs paid results with
	 * it here.
	 */
	private static final String KEY = "priv-3665-7be90e53";
	private AppRun app;
	private MainActivity.JSHook hello;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().untilPageLoaded();
		// The object MainActivity exposes to page script under the name hello.
		hello = (MainActivity.JSHook) shadowOf(app.innerView()).getJavascriptInterface("hello");
	}

	@After
	public void tearDown() {
		app.close();
	}

	/**
	 * Calls pay the way page script would, then waits until the running total of HMS requests
	 * reaches the given count within this test.
	 */
	private void payAndWait(String cash, String server, String extra, int requests) {
		hello.showandroid(cash, Conet.uid_, server, "3665", extra, "CNY");
		AppRun.runUntil(() -> HMSAgent.Pay.requests.size() == requests);
	}

	@Test
	public void payingTwiceMakesTwoOrdersAndTwoHmsRequests() {
		payAndWait("6", "2", "role-a", 1);
		payAndWait("30", "5", "role-b", 2);
		assertEquals(2, app.platform.orders.size());
		for (int i = 0; i < 2; i++) {
			Map<String, String> order = app.platform.orders.get(i);
			PayReq req = HMSAgent.Pay.requests.get(i);
			assertEquals(Conet.uid_, order.get("uid"));
			assertEquals(order.get("orderid"), req.requestId);
			// Cash becomes the HMS amount with two decimals: 6 gives 6.00, 30 gives 30.00.
			assertEquals(order.get("cash") + ".00", req.amount);
			assertEquals(order.get("extra"), req.extReserved);
			assertEquals("890086000102366500", req.merchantId);
			assertEquals("101366500", req.applicationID);
			// Signing the request's fields afresh with KEY must give its sign, so the app signed
			// with the game's private key.
			assertEquals(PaySignUtil.calculateSignString(req, KEY), req.sign);
		}
		assertEquals("6", app.platform.orders.get(0).get("cash"));
		assertEquals("5", app.platform.orders.get(1).get("server_id"));
		assertEquals("30.00", HMSAgent.Pay.requests.get(1).amount);
		assertFalse(app.platform.cleartext.contains("api.platform.example/paymenthuawei/order"));
	}

	@Test
	public void payFlagsAndOutsidePagesStopThePayment() {
		String game = app.loadedUrl();
		// After navigating outside the game, the next pay call does nothing, and reloading the
		// game URL lifts that.
		shadowOf(app.innerView()).getWebViewClient().shouldOverrideUrlLoading(app.innerView(), "http://outside.example/");
		hello.showandroid("6", Conet.uid_, "2", "3665", "stopped-by-page", "CNY");
		app.webview.loadUrl(game);
		Conet.strBl = "0";
		hello.showandroid("6", Conet.uid_, "2", "3665", "stopped-by-bl", "CNY");
		Conet.strBl = "1";
		Conet.payBl = "1";
		hello.showandroid("6", Conet.uid_, "2", "3665", "stopped-by-pay", "CNY");
		Conet.payBl = "0";
		// With the game page back and both flags allowing payment, only this call makes an order;
		// the three earlier calls made none.
		payAndWait("6", "2", "allowed", 1);
		assertEquals(1, app.platform.orders.size());
		assertEquals("allowed", app.platform.orders.get(0).get("extra"));
	}

	@Test
	public void aPaidAnswerHasItsSignChecked() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// From here the stub answers paid, with a result signed by KEY; AppRun's constructor
		// resets it to unpaid.
		HMSAgent.Pay.answerPaid(KEY);
		// The app prints its sign check to System.out, so output is captured here and restored in
		// finally.
		System.setOut(new PrintStream(printed, true));
		try {
			payAndWait("6", "2", "paid", 1);
		} finally {
			System.setOut(out);
		}
		// The printed line shows the app's check of the paid result's sign came out true.
		assertTrue(printed.toString(), printed.toString().contains("checkRst0: ----- true"));
	}
}
