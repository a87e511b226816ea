/*
 * Fetches game information from the platform's game endpoint and reads fields out of its JSON
 * answer. Every getter parses the answer string afresh, so callers may call several on one answer.
 * A missing key or a value of the wrong type throws JSONException rather than giving a default.
 */
package com.belvotia.biz;

import com.belvotia.util.HttpUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台服务器的请求与应答解析
 * 应答格式：{"result":0,"data":{...},"bl":{"bl":"1"}}，result为0成功
 */
public class FatherBiz {

	private static final String URL_GAME = "https://api.platform.example/sdk-api/game";

	/**
	 * 向平台请求游戏信息
	 * @param params 拼接好的参数
	 * @param isPost true以表单POST，false拼在地址后GET
	 */
	public static String getString(String params, boolean isPost) throws IOException {
		// POST sends params as the form body; GET appends them after a question mark, so null
		// params give a literal null in the query.
		return isPost ? HttpUtil.request(URL_GAME, params) : HttpUtil.request(URL_GAME + "?" + params, null);
	}

	public static int getResult(String strResult) throws JSONException {
		return new JSONObject(strResult).getInt("result");
	}

	public static String getResultData(String strResult) throws JSONException {
		return new JSONObject(strResult).getJSONObject("data").toString();
	}

	public static String getResultBl(String strResult) throws JSONException {
		return new JSONObject(strResult).getJSONObject("bl").toString();
	}

	/**
	 * 渠道登录的应答：成功时返回用户信息，否则为空串
	 */
	public static String getLoginResult(String strResult) throws JSONException {
		// A non-zero result gives an empty string, and data is not read at all in that case.
		return getResult(strResult) == 0 ? getResultData(strResult) : "";
	}
}
