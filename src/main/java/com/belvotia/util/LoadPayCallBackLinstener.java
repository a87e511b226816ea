/*
 * Callbacks that report whether a login and a payment succeeded.
 */
package com.belvotia.util;

/**
 * 登录与支付回调
 */
public interface LoadPayCallBackLinstener {

	void isloadBack(boolean isload);

	void isPayBack(boolean paysuccess);
}
