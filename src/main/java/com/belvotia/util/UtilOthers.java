/*
 * Device and exit helpers used by Operate. InitImei returns the telephony device id, which Operate
 * stores for its server requests. finish_SDKExit shows the SDK's own quit dialog for every channel
 * except baidu and bd, where it does nothing, and reports the player's choice to the QuitListener.
 */
package com.belvotia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

public class UtilOthers {
		public static String InitImei(Activity context) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			return imei;

		}
		
		//退出方法
		public static void finish_SDKExit(final Activity context,final Operate.QuitListener mQuitListener,final View.OnClickListener mListener) {
			if (Conet.sdkTypes.equals("baidu")||Conet.sdkTypes.equals("bd")) {
				
			} else {
				// Util.getResID looks up resources by name at run time, so the host app must
				// contain this style and layout and the quit and retain ids.
				final Dialog dialog = new Dialog(context, Util.getResID(context, "ledi_myDialogTheme", "style"));
				dialog.setContentView(Util.getResID(context, "ledi_quit_dialog", "layout"));
				Button quitBtn = dialog.findViewById(Util.getResID(context, "quit", "id"));
				Button retainBtn = dialog.findViewById(Util.getResID(context, "retain", "id"));
				
				View.OnClickListener mListener1 = new View.OnClickListener() {
					

					@SuppressLint("NewApi")
					public void onClick(View v) {
						final int id = v.getId();
						// One listener serves both buttons by comparing the clicked view's id;
						// each branch dismisses the dialog before calling back.
						if (id == Util.getResID(context, "quit", "id")) {
							dialog.dismiss();
							mQuitListener.isComeForum(true);
						} 
						else if (id == Util.getResID(context, "retain", "id")) {
							dialog.dismiss();
							mQuitListener.isComeForum(false);
						}
					}
				};
				quitBtn.setOnClickListener(mListener1);
				retainBtn.setOnClickListener(mListener1);
				dialog.show();
				}
		}

}
