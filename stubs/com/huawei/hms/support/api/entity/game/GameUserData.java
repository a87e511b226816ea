package com.huawei.hms.support.api.entity.game;

/** Stand-in for HMS (see HMSAgent): the player a login signed in. */
public class GameUserData {
	private final String playerId;
	private final int playerLevel;
	private final int isAuth;
	private final String ts;
	private final String gameAuthSign;

	public GameUserData(String playerId, int playerLevel, int isAuth, String ts, String gameAuthSign) {
		this.playerId = playerId;
		this.playerLevel = playerLevel;
		this.isAuth = isAuth;
		this.ts = ts;
		this.gameAuthSign = gameAuthSign;
	}

	public String getPlayerId() {
		return playerId;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public int getIsAuth() {
		return isAuth;
	}

	public String getTs() {
		return ts;
	}

	public String getGameAuthSign() {
		return gameAuthSign;
	}
}
