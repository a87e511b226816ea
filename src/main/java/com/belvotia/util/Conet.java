/*
 * Shared sdk state held in unsynchronised public static fields that the init, login and pay steps
 * write and later steps read. Until a step sets them, fields stay null or zero.
 */
package com.belvotia.util;

import com.belvotia.biz.GameInfor;

/**
 * sdk共用的参数
 */
public class Conet {
	public static final String urlInit = "http://api.platform.example/sdk-api/init";// 初始化上报地址

	public static String qid;// 渠道id
	public static String gid1;// 游戏id(传入)
	public static int gid;// 游戏id(服务器)
	public static String gName;
	public static String packageName;
	public static String sdkTypes;// 渠道后缀
	public static String mainActivity;
	public static String imei2;
	public static String ip_imei;
	public static int verify;
	/**
	 * PayTest shows a payment going through with strBl "1" and payBl "0", and stopped by strBl "0"
	 * or by payBl "1".
	 */
	public static String strBl;// 是否可充值
	public static String payBl;// 用户是否可充值
	public static GameInfor gameInfor;

	// 华为登录
	public static String playerId, playerLevel, isAuth, ts, gameAuthSign;
	// 平台用户
	public static String userName, uid_, session_;

	// 支付
	public static int money;
	public static String extra;
	public static int sid;
	public static String server_name;

	// 角色信息
	public static String yue, vip, jibie, gonghui, roleName, roleId, serverName, sid_;
}
