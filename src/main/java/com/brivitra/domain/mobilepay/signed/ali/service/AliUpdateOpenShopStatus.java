/*
 * Getter/setter holder for an Alipay shop-status push; auditStatus stays a raw string rather than
 * an enum.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付宝开店状态推送：申请单号、审核状态、审核说明
 */
@Getter
@Setter
public class AliUpdateOpenShopStatus {
    private String applyId;
    private String auditStatus;
    private String resultDesc;
}
