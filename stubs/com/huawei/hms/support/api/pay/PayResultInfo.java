package com.huawei.hms.support.api.pay;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for HMS (see HMSAgent): the result of a payment. */
public class PayResultInfo {
	public int returnCode;
	public String orderID, requestId, amount, sign;

	/** The fields the sign covers. */
	public Map<String, Object> fields() {
		Map<String, Object> fields = new HashMap<>();
		fields.put("returnCode", returnCode);
		fields.put("orderID", orderID);
		fields.put("requestId", requestId);
		fields.put("amount", amount);
		return fields;
	}
}
