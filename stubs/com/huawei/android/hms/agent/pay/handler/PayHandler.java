package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

/** Stand-in for HMS (see HMSAgent). */
public interface PayHandler {
	void onResult(int retCode, PayResultInfo payInfo);
}
