package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei's HMS agent, a sign-in and billing service that no registry here serves.
 * It is not HMS: it keeps what the app hands it so that a run can see it.
 * connect answers 0 and checkUpdate finds no update; Game.login signs in one authenticated
 * player whose id the setting hms.playerId gives; Pay.pay answers unpaid unless a test's own
 * call to Pay.answerPaid says otherwise.
 */
public final class HMSAgent {

	/** The application init got, null before init. */
	public static Application application;

	public static boolean init(Application app) {
		application = app;
		return true;
	}

	public static void connect(Activity activity, ConnectHandler handler) {
		handler.onConnect(0);
	}

	/** No update is ever found. */
	public static void checkUpdate(Activity activity) {
	}

	public static final class Game {
		public static boolean floatWindowShown;
		public static final List<GamePlayerInfo> savedPlayers = new ArrayList<>();

		public static void login(LoginHandler handler, int forceLogin) {
			String ts = String.valueOf(System.currentTimeMillis());
			String playerId = System.getProperty("hms.playerId", "900086000000000001");
			handler.onResult(0, new GameUserData(playerId, 1, 1, ts, Integer.toHexString((playerId + ts).hashCode())));
		}

		public static void showFloatWindow(Activity activity) {
			floatWindowShown = true;
		}

		public static void hideFloatWindow(Activity activity) {
			floatWindowShown = false;
		}

		public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
			savedPlayers.add(info);
			handler.onResult(0);
		}
	}

	public static final class Pay {
		/** HMS's code for a payment that was not made. */
		public static final int UNPAID = 30000;
		public static final List<PayReq> requests = new ArrayList<>();
		private static String paidSignKey;

		/** For a test only: answer paid, with a result signed by this key; null answers unpaid again. */
		public static void answerPaid(String signKey) {
			paidSignKey = signKey;
		}

		public static void pay(PayReq req, PayHandler handler) {
			requests.add(req);
			if (paidSignKey == null) {
				handler.onResult(UNPAID, null);
				return;
			}
			PayResultInfo info = new PayResultInfo();
			info.returnCode = 0;
			info.orderID = "HW" + requests.size();
			info.requestId = req.requestId;
			info.amount = req.amount;
			info.sign = PaySignUtil.sign(info.fields(), paidSignKey);
			handler.onResult(0, info);
		}
	}
}
