package com.huawei.android.hms.agent.game.handler;

/** Stand-in for HMS (see HMSAgent). */
public interface SaveInfoHandler {
	void onResult(int retCode);
}
