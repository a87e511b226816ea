package com.huawei.android.hms.agent.common.handler;

/** Stand-in for HMS (see HMSAgent). */
public interface ConnectHandler {
	void onConnect(int retCode);
}
