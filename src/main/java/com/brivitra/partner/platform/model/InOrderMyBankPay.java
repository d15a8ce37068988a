/*
 * Holds one payment record's twelve fields as a Lombok @Data bean with generated accessors,
 * equals, hashCode and toString. InOrderMyBankPayExample builds order_id filters that line up with
 * its orderId field.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_my_bank_pay
 */
@Data
public class InOrderMyBankPay {

    private Long id;

    private String bankType;

    private BigDecimal couponFee;

    private Date createTime;

    private String credit;

    private String deviceCreateIp;

    private String mrkInfo;

    private String mybankOrderNo;

    private Long orderId;

    private String orderNumber;

    private String payChlDesc;

    private Date updateTime;
}
