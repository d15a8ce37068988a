/*
 * Lombok @Data row model for table in_xingye_merchant_pay_type that holds a merchant id, an
 * xyPayTypeId, an apiCode, a current and an updated Double bill rate, a Byte status and three Date
 * timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_xingye_merchant_pay_type
 */
@Data
public class InXingyeMerchantPayType {

    private Long id;

    private String apiCode;

    private Double billRate;

    private Date createTime;

    private Long merchantId;

    private Date rateOperationTime;

    private Byte status;

    private Double updateBillRate;

    private Date updateTime;

    private Long xyPayTypeId;
}
