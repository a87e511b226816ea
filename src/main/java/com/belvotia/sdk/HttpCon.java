/*
 * Talks to the game platform's server for the Huawei channel. One method trades a Huawei player's
 * signed login data for a platform account, and the other asks the server to create a payment
 * order. Each builds its form fields on the calling thread from shared Conet state, then posts
 * them on a new background thread. On a usable reply it sends a Message to the caller's Handler
 * one second later: what 1634 carries username, uid and session id, and what 1635 carries orderid
 * and sign. Exceptions are swallowed, so on failure the Handler simply gets no message.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvotia.biz.FatherBiz;
import com.belvotia.util.Conet;

import java.net.URLEncoder;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpCon {

	private static Activity activity;

	/**
	 * Conet.gameInfor must already hold the server's game information; if it is null, building the
	 * fields throws, the outer catch swallows it, and no request or message follows.
	 */
	public static void userLoginHuawei(Activity mActivity, String playerId,
			String playerLevel, String isAuth, String ts, String gameAuthSign, final Handler handler) {
		try {
			// Both keys are sent as Base64 of their UTF-8 bytes. getBytes("utf-8") declares
			// UnsupportedEncodingException, so the array has to be built inside the try.
			final NameValuePair[] info = {
					new NameValuePair("appId", Conet.gameInfor.getAppId()),
					new NameValuePair("cpId", Conet.gameInfor
							.getCpId()),
					new NameValuePair("playerId", playerId),
					new NameValuePair("playerLevel", playerLevel),
					new NameValuePair("isAuth", isAuth),
					new NameValuePair("ts", ts),
					new NameValuePair("gameAuthSign", gameAuthSign),
					new NameValuePair("pubKey", com.belvotia.util.Base64.encodeBytes(Conet.gameInfor
							.getPubKey().getBytes("utf-8"))),
					new NameValuePair("privKey",
							com.belvotia.util.Base64.encodeBytes(Conet.gameInfor.getPrivKey()
									.getBytes("utf-8"))),
					new NameValuePair("game_id", Conet.gid+""),
					new NameValuePair("channel_id", Conet.qid),
					new NameValuePair("terminalid", Conet.imei2) };
			// The network call runs off the calling thread, and the Handler carries the outcome
			// back to the thread that owns it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String huaweiLoginResult = Post.getData(
							"https://www.platform.example/user-api_huaweilogin", info);
					if (huaweiLoginResult != null && !"".equals(huaweiLoginResult)) {
						try {
							// The raw reply goes through FatherBiz.getLoginResult, and only a
							// non-empty return from it is parsed.
							String infoResult = FatherBiz.getLoginResult(huaweiLoginResult);
							if (infoResult != null && !"".equals(infoResult)) {
								JSONObject jsonObj = new JSONObject(infoResult);	
								// getString throws JSONException if username, uid, session_id or
								// pay is missing, and then no message is sent at all.
								String username=jsonObj.getString("username");
								String uid_=jsonObj.getString("uid");
								String sessionid_=jsonObj.getString("session_id");
								Message msg = new Message();
								msg.what = 1634;
								Bundle data = new Bundle();
								data.putString("username", username);
								// These bundle keys must match the ones SdkLogin's handler reads
								// for what 1634.
								data.putString("44755_uid", uid_);
								data.putString("44755_sessionid", sessionid_);
								// Written on this worker thread; Operate.payMoney only requests an
								// order while this flag equals "0".
								Conet.payBl = jsonObj.getString("pay");
								msg.setData(data);
								handler.sendMessageDelayed(msg, 1000);
							}
						} catch (JSONException e) {
						}
					}
				}

			}).start();
		} catch (Exception e) {
		}
	}

	/**
	 * Payer fields come from Conet.uid_ and Conet.userName, which SdkLogin sets after login, so
	 * login must finish first. Price fields come from fee: fee 6 gives cash "6" and amount "6.00".
	 */
	public static void payHuawei(final Activity context, final int fee, int sid,
			String uid, String extra, final Handler handler, String goodsName) {
		try {
			// extra doubles as requestId, and the goods name is URL-encoded in UTF-8 for both
			// productName and productDesc.
			final NameValuePair[] info = {
					new NameValuePair("wap", "HUAWEIPAY"),
					new NameValuePair("uid", Conet.uid_),
					new NameValuePair("username", Conet.userName),
					new NameValuePair("to_uid", Conet.uid_),
					new NameValuePair("to_username", Conet.userName),
					new NameValuePair("game_id", Conet.gid+""),
					new NameValuePair("server_id", sid+""),
					new NameValuePair("cash", fee+""),
					new NameValuePair("extra", extra),
					new NameValuePair("privKey",com.belvotia.util.Base64.encodeBytes(Conet.gameInfor.getPrivKey()
							.getBytes("utf-8"))),
					new NameValuePair("productName", URLEncoder.encode(goodsName, "UTF-8")),
					new NameValuePair("productDesc", URLEncoder.encode(goodsName, "UTF-8")),
					new NameValuePair("applicationID", Conet.gameInfor
							.getAppId()),
					new NameValuePair("requestId", extra),
					new NameValuePair("amount", fee+".00"),
					new NameValuePair("merchantId", Conet.gameInfor
							.getCpId()),
					new NameValuePair("sdkChannel", "3"),
					new NameValuePair("url", "http://api.platform.example/paymenthuawei/notify"),
					new NameValuePair("extReserved", com.belvotia.util.Base64.encodeBytes(Conet.gameInfor.getPubKey()
							.getBytes("utf-8"))) };

			new Thread(new Runnable() {
				@Override
				public void run() {
					String orderResult = Post.getData("https://api.platform.example/paymenthuawei/order",
							info);
					// Only null is filtered here; an empty or non-JSON reply makes the JSONObject
					// constructor throw, and the catch drops it.
					if (orderResult != null) {
						try {
							JSONObject jsonObj = new JSONObject(orderResult);
							String cpOrderId = jsonObj.getString("orderid");
							String sign = jsonObj.getString("sign");
							Message msg = new Message();
							// Operate.payMoney passes Operate.handler, which answers 1635 by
							// starting the Huawei payment with this orderid and sign.
							msg.what = 1635;
							Bundle data = new Bundle();
							data.putString("orderid", cpOrderId);
							data.putString("sign", sign);
							msg.setData(data);
							handler.sendMessageDelayed(msg, 1000);
						} catch (Exception e) {
						}
					}
				}
			}).start();

		} catch (Exception e) {

		}
	}

}
