package com.huawei.hms.support.api.entity.game;

/** Stand-in for HMS (see HMSAgent): the role a game reports. */
public class GamePlayerInfo {
	public String area;
	public String rank;
	public String role;
}
