/*
 * Two-valued outcome of an Alipay signing audit, with no stored code attached.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

/**
 * 支付宝签约审核类型：通过或驳回
 */
public enum AuditType {
	ACCEPT_APPLICATION, REJECT_APPLICATION
}
