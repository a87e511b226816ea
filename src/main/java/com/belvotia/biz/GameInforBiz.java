/*
 * Builds a GameInfor from the data object of a platform answer.
 */
package com.belvotia.biz;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化biz：从平台的游戏信息应答里取出渠道参数
 */
public class GameInforBiz {

	public GameInfor getGameInformation(String strResult) throws JSONException {
		JSONObject data = new JSONObject(FatherBiz.getResultData(strResult));
		// A missing key among the four throws JSONException, and no GameInfor is made.
		return new GameInfor(data.getString("app_id"), data.getString("cp_id"),
				data.getString("pub_key"), data.getString("priv_key"));
	}
}
