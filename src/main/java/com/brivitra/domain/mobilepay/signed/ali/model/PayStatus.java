/*
 * Two-state flag for whether Alipay payment is enabled, stored as byte 0 or 1 and read back with
 * getByCode.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

/**
 * 支付宝支付开通状态
 */
public enum PayStatus {
	NOT_OPEN((byte) 0), OPENED((byte) 1);

	private final Byte code;

	PayStatus(Byte code) {
		this.code = code;
	}

	public Byte getCode() {
		return code;
	}

	/**
	 * 通过状态值获得状态，未知或 null 返回 null
	 */
	public static PayStatus getByCode(Byte code) {
		for (PayStatus payStatus : PayStatus.values()) {
			// For example, code (byte) 1 matches OPENED, while any other byte falls through every
			// comparison.
			if (payStatus.code.equals(code)) {
				return payStatus;
			}
		}
		return null;
	}
}
