/*
 * Android helpers: one reads an attribute from a bundled XML resource found by name, and the other
 * form-encodes a map into a UTF-8 query string.
 */
package com.belvotia.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.xmlpull.v1.XmlPullParser;

public class Util {

	/**
	 * 读取res/xml/ledi_tuiguang_id中名为key的节点的第index个属性值
	 */
	public static String getXmlData(Context context, String key, int index) {
		// getIdentifier gives 0 for a missing resource, so getXml then throws outside the try, and
		// that failure is not caught here.
		XmlResourceParser parser = context.getResources().getXml(
				getResID(context, "ledi_tuiguang_id", "xml"));
		try {
			// The first start tag named key wins, and its attribute at the zero-based index is
			// returned; no match or a parse error gives null.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && key.equals(parser.getName())) {
					return parser.getAttributeValue(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return null;
	}

	public static int getResID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 拼接请求参数 key=value&key=value
	 */
	public static String SplitJointStr(HashMap<String, String> data) {
		// Keys come out in HashMap order, which is not fixed: {a=1, b=x y} may give b=x+y&a=1.
		NameValuePair[] pairs = new NameValuePair[data.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : data.entrySet()) {
			pairs[i++] = new NameValuePair(entry.getKey(), entry.getValue());
		}
		return EncodingUtil.formUrlEncode(pairs, "UTF-8");
	}
}
