/*
 * Maps Alipay shop-opening states between the status string Alipay reports and a byte code kept
 * locally. getByCode turns a stored byte back into a constant.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

/**
 * 支付宝开店状态；name 为支付宝返回的审核状态
 */
public enum OpenShopStatus {
	NOT_OPEN("NOT_OPEN", (byte) 0), AUDITING("AUDITING", (byte) 1), AUDIT_SUCCESS("AUDIT_SUCCESS", (byte) 2),
	AUDIT_FAILED("AUDIT_FAILED", (byte) 3);

	/**
	 * Holds the same text as the constant's own name for all four values.
	 */
	private final String name;

	private final Byte code;

	OpenShopStatus(String name, Byte code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public Byte getCode() {
		return code;
	}

	/**
	 * 通过状态值获得状态，未知或 null 返回 null
	 */
	public static OpenShopStatus getByCode(Byte code) {
		for (OpenShopStatus openShopStatus : OpenShopStatus.values()) {
			// The constant's code is the receiver, so a null argument fails every equals and the
			// loop falls through; for example, (byte) 2 returns AUDIT_SUCCESS.
			if (openShopStatus.code.equals(code)) {
				return openShopStatus;
			}
		}
		return null;
	}
}
