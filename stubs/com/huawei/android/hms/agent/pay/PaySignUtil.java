/*
 * Signs and checks with HMAC-SHA256 under one shared key, unlike HMS, whose pay utility signs with
 * an RSA private key and checks with the public key.
 */
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for HMS's pay signing (see HMSAgent): HMAC-SHA256 with the given key over the
 * non-empty fields, sorted by name, as name=value joined by &amp;, in Base64.
 */
public final class PaySignUtil {

	public static String calculateSignString(PayReq req, String key) {
		return sign(req.signedFields(), key);
	}

	public static boolean checkSign(PayResultInfo info, String key) {
		return info.sign != null && info.sign.equals(sign(info.fields(), key));
	}

	public static String sign(Map<String, Object> fields, String key) {
		StringJoiner content = new StringJoiner("&");
		for (Map.Entry<String, Object> field : new TreeMap<>(fields).entrySet()) {
			if (field.getValue() != null && !"".equals(field.getValue().toString())) {
				content.add(field.getKey() + "=" + field.getValue());
			}
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return Base64.getEncoder().encodeToString(mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
