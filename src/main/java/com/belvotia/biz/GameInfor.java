package com.belvotia.biz;

/**
 * 游戏在渠道的参数：华为的应用id、cp id、公钥与私钥
 */
public class GameInfor {

	private final String appId_xiaomi;
	private final String appKey_xiaomi;
	private final String wx_appid;
	private final String wx_appkey;

	public GameInfor(String appId, String appKey, String pubKey, String privKey) {
		appId_xiaomi = appId;
		appKey_xiaomi = appKey;
		wx_appid = pubKey;
		wx_appkey = privKey;
	}

	public String getAppId_xiaomi() {
		return appId_xiaomi;
	}

	public String getAppKey_xiaomi() {
		return appKey_xiaomi;
	}

	public String getWx_appid() {
		return wx_appid;
	}

	public String getWx_appkey() {
		return wx_appkey;
	}
}
