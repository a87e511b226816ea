package com.belvotia.util;

/**
 * 支付初始化回调
 */
public interface PayCallBack {
}
