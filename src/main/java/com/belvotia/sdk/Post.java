/*
 * Posts name-value pairs as a UTF-8 form body through HttpUtil.request.
 */
package com.belvotia.sdk;

import com.belvotia.util.HttpUtil;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * 表单POST请求
 */
public class Post {

	/**
	 * @return 应答内容，失败时为null
	 */
	public static String getData(String url, NameValuePair[] pairs) {
		try {
			return HttpUtil.request(url, EncodingUtil.formUrlEncode(pairs, "UTF-8"));
		} catch (Exception e) {
			// Any failure prints its trace and gives null, so callers must check for null.
			e.printStackTrace();
			return null;
		}
	}
}
