/*
 * Three callbacks for the login result, the login back key and the init status.
 */
package com.belvotia.util;

/**
 * 初始化与登录回调
 */
public interface CallbackListener {

	void loginReback(String ssoid, String uid, String username);

	void loginBackKey(boolean flag);

	boolean init(boolean flag);
}
