/*
 * Makes blocking HTTP calls through HttpURLConnection and returns the whole answer as one UTF-8
 * string. request does either a GET or a form POST, and getData form-encodes its pairs into a GET
 * query first.
 */
package com.belvotia.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.util.EncodingUtil;

public class HttpUtil {

	/**
	 * GET请求，参数拼在地址后，返回应答内容
	 */
	public static String getData(String url, NameValuePair[] pairs) throws IOException {
		return request(url + "?" + EncodingUtil.formUrlEncode(pairs, "UTF-8"), null);
	}

	/**
	 * body为null时GET，否则以body为表单POST，返回应答内容
	 */
	public static String request(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body is written before the answer is read, because setDoOutput makes the
			// connection send a POST.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
		}
		// getInputStream throws for an error status such as 404 or 500, so those answers never
		// reach the caller; disconnect runs either way.
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
