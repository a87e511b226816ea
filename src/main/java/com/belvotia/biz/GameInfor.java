/*
 * Immutable holder for the four channel parameters: the constructor sets every field once, and the
 * getters only read them.
 */
package com.belvotia.biz;

/**
 * 游戏在渠道的参数：华为的应用id、cp id、公钥与私钥
 */
public class GameInfor {

	private final String appId;
	private final String cpId;
	private final String pubKey;
	private final String privKey;

	public GameInfor(String appId, String cpId, String pubKey, String privKey) {
		this.appId = appId;
		this.cpId = cpId;
		this.pubKey = pubKey;
		this.privKey = privKey;
	}

	public String getAppId() {
		return appId;
	}

	public String getCpId() {
		return cpId;
	}

	public String getPubKey() {
		return pubKey;
	}

	public String getPrivKey() {
		return privKey;
	}
}
