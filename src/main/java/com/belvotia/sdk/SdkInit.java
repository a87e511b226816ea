/*
 * Initialises the Huawei HMS agent at application start, but only when the last dot-separated
 * segment of the package name is huawei.
 */
package com.belvotia.sdk;

import android.app.Application;
import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;

//初始化
public class SdkInit {

	public static void initApplication(Context context) {
		// 初始化华为支付平台，在使用华为SDK之前必须完成初始化
		String packageName = context.getPackageName();
		String[] array = packageName.split("\\.");
		String sdkTypes = array[array.length - 1];
		 if(sdkTypes.equals("huawei")) {
		// The cast requires the passed Context to be the Application itself; any other Context
		// throws ClassCastException.
		HMSAgent.init((Application) context);
		 }
	}

}
