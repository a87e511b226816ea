/*
 * Starts the Huawei in-app payment for an order the platform server has already created. payHW
 * stores the goods name, server order id, sign and extra in static fields, and createPayReq reads
 * them back while filling the PayReq, so those assignments must come first. The request is signed
 * locally with the game's private key. The result callback only checks the returned signature and
 * prints the outcome.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.belvotia.util.Conet;

public class SdkPay {

	/**
	 * Written by payHW and read by createPayReq, so they always hold the values of the latest
	 * payment.
	 */
	private static String goodsName2, cpOrderIdhw1, sign1, extra1, extraInfo2;
	private static int fee2;
	private static String cpOrderId2;
	private static String goodsName1;

	// 充值
	public static void payHW(final Activity context, int money, final String extra,
			final String yue, final String vip, final String jibie,
			final String gonghui, final String roleName, final String roleId,
			final String serverName, final String cpOrderIdhw, final String sign,
			String goodsName) {
		
		goodsName2 = goodsName;
		cpOrderIdhw1 = cpOrderIdhw;
		sign1 = sign;
		extra1=extra;
		// The int money widens to float here; for example, 6 becomes amount "6.00".
		PayReq payReq = createPayReq(money);
		HMSAgent.Pay.pay(payReq, new PayHandler() {
			@Override
			public void onResult(int retCode, PayResultInfo payInfo) {
				// Success means retCode 0 with a non-null result; the signature check result is
				// only printed.
				if (retCode == 0 && payInfo != null) {
					boolean checkRst = PaySignUtil
							.checkSign(payInfo,
									Conet.gameInfor.getPrivKey());
					System.out.println("checkRst0: ----- " + checkRst
							+ ",retCode:----" + retCode);
				} else if (retCode != -1005 && retCode != 30002 && retCode != 30005) {
					System.out.println("retCode30001:" + retCode);
				} else {
					System.out
							.println(",retCode111111:----" + retCode);
				}
			}

			private void showLog(String string) {
				Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
			}

		});
	}

	private static PayReq createPayReq(float moneys) {
		PayReq payReq = new PayReq();
		payReq.productName = goodsName2;
		payReq.productDesc = goodsName2;
		payReq.merchantId = Conet.gameInfor.getCpId();
		payReq.applicationID = Conet.gameInfor.getAppId();
		// %.2f gives two decimals, so 30 yields "30.00", the same form HttpCon sends as fee+".00".
		payReq.amount = String.format("%.2f", moneys);
		payReq.requestId = cpOrderIdhw1;
		payReq.country = "CN";
		payReq.currency = "CNY";
		payReq.sdkChannel = 3;
		payReq.urlVer = "2";
		payReq.url = "http://api.platform.example/paymenthuawei/notify";
		// The signature is computed from the request as it stands at this call; serviceCatalog,
		// extReserved and merchantName are assigned only afterwards.
		payReq.sign = PaySignUtil.calculateSignString(payReq,
				Conet.gameInfor.getPrivKey());
		payReq.serviceCatalog = "X6";
		payReq.extReserved = extra1;
		payReq.merchantName = "示例商户";

		return payReq;
	}

}
