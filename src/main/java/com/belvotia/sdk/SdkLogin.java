/*
 * Runs the Huawei game sign-in and then trades its result for a platform session. loginHuawei asks
 * HMS for a forced login. A successful, real-name-verified result is copied into Conet, and
 * message 1633 is posted to the shared handler, which calls HttpCon.userLoginHuawei with that same
 * handler. The server reply returns as message 1634; its uid and session id are stored in Conet
 * and reported through Operate.backListener.loginReback. A failed login or an account change
 * starts loginHuawei again.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.belvotia.util.Conet;
import com.belvotia.util.Operate;

/**
 * 登录
 */
public class SdkLogin {

	static Activity mActivity;
	static String accessToken;//渠道的访问token
	static long uid;//渠道的用户id
	static String token;//auth token
	static String ssoid;//渠道的 session id
	
	
	// 平台登录
	public static void loginHuawei(Activity activity) {

		LoginHandler loginHandler = new LoginHandler() {
			@Override
			public void onResult(int retCode, GameUserData userData) {
				// When retCode is 0 but the user is not real-name verified, nothing is stored and
				// no retry is made.
				if (retCode == 0 && userData != null) {
					// 登录成功，处理登录返回结果
					if (userData.getIsAuth() == 1) {
						// 登录成功,并且是实名用户
						Conet.playerId = userData.getPlayerId();
						Conet.playerLevel = userData.getPlayerLevel()+"";
						Conet.isAuth = userData.getIsAuth()+"";
						Conet.ts = userData.getTs();
						Conet.gameAuthSign = userData.getGameAuthSign();
						//调用服务器端登录接口
						handler.sendEmptyMessage(1633);
					}
				} else {
					// 登录失败，重新登录
					loginHuawei(activity);
				}
			}

			@Override
			public void onChange() {
				loginHuawei(activity);
			}
		};
		int forceLogin = 1;
		HMSAgent.Game.login(loginHandler, forceLogin);
		
	}
	
	static Handler handler=new Handler(){
		
		public void handleMessage(Message msg) {
			
			switch(msg.what){
			case 1633:
				HttpCon.userLoginHuawei(mActivity, Conet.playerId, Conet.playerLevel, Conet.isAuth, Conet.ts, Conet.gameAuthSign,handler);
				break;
			case 1634:
				Bundle b3 = msg.getData();
				String username3=b3.getString("username");
				String uid3_=b3.getString("44755_uid");
				String sessionid3_=b3.getString("44755_sessionid");
				// Both uid and session id must be non-empty before Conet is updated;
				// Operate.backListener must already have been set by Operate.init.
				if (!uid3_.equals("")&&!sessionid3_.equals("")) {
					
					Conet.userName=username3;
					Conet.uid_=uid3_;
					Conet.session_=sessionid3_;
					Operate.backListener.loginReback(Conet.session_, Conet.uid_, username3);
				} 
				break;
				default:
					break;
			}
		};
	};

}
