/*
 * Entry point the game calls for the whole channel SDK: init, login start, payment, floating
 * window, quit dialog and role reporting. init takes the channel from the last package-name
 * segment, connects HMS for huawei builds and fetches game information on a background thread; the
 * shared handler then reports success (what 3) or failure (what 2) through backListener. payMoney
 * asks the platform for an order through HttpCon, and the handler's what 1635 turns the returned
 * order id and sign into a Huawei payment via SdkPay. Most calls depend on Conet state and on the
 * static activity that init sets, so init must run first.
 */
package com.belvotia.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.belvotia.biz.FatherBiz;
import com.belvotia.biz.GameInforBiz;
import com.belvotia.sdk.HttpCon;
import com.belvotia.sdk.SdkLogin;
import com.belvotia.sdk.SdkPay;

import java.util.HashMap;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONObject;

/**
 * 本sdk所有调用的方法都在此，目前方法有：
 * 初始化接口
 * 支付接口
 * 退出接口
 * 悬浮窗显示接口
 * 需更新信息
 */
public class Operate {
	/**
	 * Set by init; the handler uses it for init results and SdkLogin uses it for login results.
	 */
	public static CallbackListener backListener;//回调
	public static LoadPayCallBackLinstener loadPayBackLinstener;
	public static Intent startServiceIntent;
	public static Intent isReLandIntent=null;
	public static boolean issuccess=false;
	private static final int RESET_PASSWORD_SUCCESS = 1;
	private static final int RESULATE_INIT_SURE = 33;
	private static GameInforBiz biz;// 初始化biz
	private static Activity activity;// activity
	static Application activity2;
	
	public static PayCallBack payCallBack;

	/**
	 * 游戏进入主方法，调用即可
	 * @param activity 当前activity
	 */
	public static void startMain(Activity activity) {

		// Relies on Conet.sdkTypes, which init fills in.
		if(Conet.sdkTypes.equals("huawei")){
			SdkLogin.loginHuawei(activity);
		}

	}

	/**
	 * 初始化游戏信息，从服务器拿到游戏信息-游戏id，游戏标识等
	 * @param context 当前activity
	 * @param gid 游戏id
	 * @param gName 游戏标识
	 */
	public static void init(Activity context, String gid, String gName,String packagename,String mainname,CallbackListener callBack,LoadPayCallBackLinstener loadPayCallbackLinstener) {
		Conet.qid = Util.getXmlData(context, "TuiguangID", 0);
		Conet.gid1 = gid;
		 activity = context;
		Conet.gName = gName;
		String pkName = activity.getPackageName();
		Conet.packageName=pkName;
		// For a package name such as a.b.huawei, split gives [a, b, huawei], and sdkTypes becomes
		// huawei.
		String[] array = pkName.split("\\.");
		Conet.sdkTypes=array[array.length - 1];
		Conet.mainActivity=mainname;
		 
		 if(Conet.sdkTypes.equals("huawei")){
			 HMSAgent.connect(activity, connectHandler);
		 }
		 // getGameInformation sends this device id from its worker thread, so it must be stored
		 // before that call.
		 Conet.imei2 = UtilOthers.InitImei(context);
		 
		 // The listeners are stored before the fetch starts so the handler can reach backListener
		 // when the result arrives.
		 backListener = callBack;
		 loadPayBackLinstener = loadPayCallbackLinstener;
			getGameInformation(context);
		
	}
	/**
	 * Retries the connection with no limit or delay until HMS returns 0, then lets HMS check for
	 * an update on the activity saved by init.
	 */
	static ConnectHandler connectHandler = new ConnectHandler() {
		@Override
		public void onConnect(int retCode) {
			System.out.println("华为进入游戏之前907135002："+retCode);
			if (retCode == 0) {
				HMSAgent.checkUpdate(activity);
			} else {
				// 连接失败则重新连接
				HMSAgent.connect(activity, connectHandler);
			}
		}
	};
	/**
	 * 支付
	 * @param serverName 服务器名称
	 * @param context 当前activity
	 * @param sid 服务器id
	 * @param fee 商品价格
	 * @param extra 支付反馈
	 * @param uid 平台uid
	 * @param goodsNames 商品名称
	 * @param paycall 支付初始化返回
	 */
	public static void payMoney(String serverName, Activity context, int sid,
			int fee, String extra, String uid, String goodsNames,PayCallBack paycall) {
		// The handler's 1635 case reads Conet.money and Conet.extra later, so they must be stored
		// before the order request.
		Conet.money = fee;
		Conet.extra = extra;
		Operate.context=context;
		Conet.server_name =serverName ;
		Conet.sid = sid;
		
		 if(Conet.sdkTypes.equals("huawei")){
			 // Payment goes ahead only if the bl flag from getGameInformation is "1" and the login
			 // reply's pay flag is "0"; otherwise the call returns with no callback.
			 if(!Conet.strBl.equals("1")){
				 return;
				}
			 if(Conet.payBl.equals("0")){
				 orderGoodsName = goodsNames;
				 orderFee = fee;
				 extraInfo = extra;
				 HttpCon.payHuawei(context, fee, sid, uid, extra, handler, orderGoodsName);
			 }
		 }
		
	}
	
	static String orderGoodsName,extraInfo;
	static int orderFee;
	private static Dialog rechargDialog;//充值对话框
	private static View.OnClickListener mListener;
	static Activity context;
	/**
	 * A static field, so it binds to the looper of the thread that first loads Operate.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1635:
				Bundle b = msg.getData();
				String cpOrderIdhw=b.getString("orderid");
				String sign=b.getString("sign");
				// An empty order id stops here without starting a payment.
				if (cpOrderIdhw.equals("")||cpOrderIdhw==null) {
					return;
				} 
				
				// Price and extra come from Conet as payMoney stored them, and the goods name
				// comes from orderGoodsName.
				SdkPay.payHW(context, Conet.money, Conet.extra, Conet.yue, Conet.vip,
						Conet.jibie, Conet.gonghui, Conet.roleName, Conet.roleId,
						Conet.serverName, cpOrderIdhw, sign,orderGoodsName);
				
				break;
				
			case 2:
				backListener.init(false);
				break;
			case 3:
				
					// Reports the device to the init URL on a worker thread, ignoring the reply
					// and any error; the game is told init succeeded at once, without waiting for
					// this report.
					new Thread() {
						@Override
						public void run() {
							try {
								NameValuePair[] _pair = new NameValuePair[] {
										new NameValuePair("ip", Conet.ip_imei),
										new NameValuePair("imei", Conet.imei2),
										new NameValuePair("channelid", Conet.qid),
										new NameValuePair("gameid",Conet.gid+""),
										new NameValuePair("_manufacturer",
												android.os.Build.BRAND),
										new NameValuePair("_ryos", "android"),
										new NameValuePair(
												"_ryosversion",
												android.os.Build.VERSION.RELEASE) };

								HttpUtil.getData(Conet.urlInit, _pair);

							} catch (Exception e) {

							}
						}

					}.start();
					backListener.init(true);
					System.out.println("初始化成功..............................");
					
				break;
			default:
				return;
			}
		}
	};
	

	
	private static String PayStatus;
	private static String messages;
	private static String YiPayBindResult;
	
	
	/**
	 * 从服务器端请求，拿到游戏信息的参数，初始化需要的参数从这里拿
	 * gid游戏id，标识等
	 * @param activity
	 */
	public static void getGameInformation(final Activity activity) {
		// Request and parsing run on a worker thread, and results come back only through handler
		// messages.
		new Thread() {
			@Override
			public void run() {
				biz = new GameInforBiz();
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("g", "get");
				data.put("gid", Conet.gid1);
				data.put("channel_id", Conet.qid);
				data.put("new", "true");
				data.put("imei", Conet.imei2);
				data.put("gname", Conet.gName);
				data.put("channel", Conet.sdkTypes);
				String strResult = null;
				try {
					strResult = FatherBiz.getString(
							Util.SplitJointStr(data), false);
					// verify, gid and bl are parsed before result is checked, so a reply missing
					// any of them goes to the catch and reports failure even when result is 0.
					int result = FatherBiz.getResult(strResult);
					String infodata = FatherBiz.getResultData(strResult);
					JSONObject obj = new JSONObject(infodata);
					Conet.verify = obj.getInt("verify");
					Conet.gid = obj.getInt("gid");
					String bl_obj = FatherBiz.getResultBl(strResult);
					JSONObject obj1 = new JSONObject(bl_obj);
					Conet.strBl = obj1.getString("bl");
					System.out.println("进入初始化接口gid：" + Conet.gid + "，后缀名：" + Conet.sdkTypes+",bl:"+Conet.strBl);
					// A result of 0 stores the full game information and reports success, and 1
					// reports failure; any other value sends no message, so backListener.init is
					// never called.
					if (result == 0) {
						Conet.gameInfor = biz.getGameInformation(strResult);
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}  else if (result == 1) {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// 请求失败或数据有误：初始化失败
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}

			}
		}.start();
	}
	
	
	/**
	 * 显示悬浮窗
	 */
	public static void showFloatView(Activity pContext, int pointX, int pointY,boolean useLastPoint){
		if(Conet.sdkTypes.equals("huawei")){
			// Uses the activity saved by init, not pContext.
			HMSAgent.Game.showFloatWindow(activity);
		}
	}
	
	/**
	 * 隐藏悬浮窗
	 */
	public static void destoryFloatView(Context pContext){
		if(Conet.sdkTypes.equals("huawei")){
			HMSAgent.Game.hideFloatWindow(activity);
		}
	}
	
	/**
	 * 兼退出页面
	 * @param context 当前游戏主页面
	 */
	public static void finishGame(final Activity context,final QuitListener mQuitListener) {
		UtilOthers.finish_SDKExit(context, mQuitListener,mListener);
		
	}
	
	public static void showToask(String toast,Activity activity){
		Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 日志上传
	 */
	public static void roleInfo(String yue,String vip,String jibie,String gonghui,String roleName,String roleId,String serverName,String sid) {
		// Stored in Conet so the payment flow can read them later; the Huawei save sends only
		// server id, level and role name.
		Conet.yue = yue;
		Conet.vip = vip;
		Conet.jibie = jibie;
		Conet.gonghui = gonghui;
		Conet.roleName = roleName;
		Conet.roleId = roleId;
		Conet.serverName = serverName;
		Conet.sid_ = sid;
		if(Conet.sdkTypes.equals("huawei")){
			GamePlayerInfo gpi = new GamePlayerInfo();
			gpi.area = sid; // 角色所属服务器ID
			gpi.rank = jibie; // 角色等级
			gpi.role = roleName; // 角色名称
			HMSAgent.Game.savePlayerInfo(gpi, new SaveInfoHandler() {
				@Override
				public void onResult(int retCode) {
					System.out.println("角色信息成功是0 ："+retCode);
				}
			});
		}
	}
	
	/**
	 * Receives true when the player picks quit in the quit dialog and false when they pick stay.
	 */
	public interface QuitListener {

	    public void isComeForum(boolean comeForum);
		
	}
}
