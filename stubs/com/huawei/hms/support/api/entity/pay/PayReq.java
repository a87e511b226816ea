package com.huawei.hms.support.api.entity.pay;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for HMS (see HMSAgent): a pay request. */
public class PayReq {
	public String productName, productDesc, merchantId, applicationID, amount, requestId;
	public String country, currency, urlVer, url, sign, serviceCatalog, extReserved, merchantName;
	public int sdkChannel;

	/** The fields a sign covers; serviceCatalog, extReserved and merchantName stay outside it. */
	public Map<String, Object> signedFields() {
		Map<String, Object> fields = new HashMap<>();
		fields.put("productName", productName);
		fields.put("productDesc", productDesc);
		fields.put("merchantId", merchantId);
		fields.put("applicationID", applicationID);
		fields.put("amount", amount);
		fields.put("requestId", requestId);
		fields.put("country", country);
		fields.put("currency", currency);
		fields.put("sdkChannel", sdkChannel);
		fields.put("urlVer", urlVer);
		fields.put("url", url);
		return fields;
	}
}
