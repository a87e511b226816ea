/*
 * At process start, the Application runs the base onCreate and then passes itself to SdkInit.
 */
package com.valbeza.huawei;

import android.app.Application;

import com.belvotia.sdk.SdkInit;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SdkInit.initApplication(this);
	}
}
