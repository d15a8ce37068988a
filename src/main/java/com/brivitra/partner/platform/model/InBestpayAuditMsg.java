/*
 * Holds one message tied to a bestpayMerchantId, with a numeric creator and create and update
 * times, and Lombok @Data supplies its accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_bestpay_audit_msg
 */
@Data
public class InBestpayAuditMsg {

    private Long id;

    private Long bestpayMerchantId;

    private Date createTime;

    private Long creator;

    private String message;

    private Date updateTime;
}
