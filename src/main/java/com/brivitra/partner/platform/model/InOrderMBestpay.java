/*
 * One in_order_m_bestpay row linked by orderId, with accessors from Lombok @Data. Only createTime
 * and updateTime are Dates, while orderAmt, tranDate and the sequence and request-time fields are
 * Strings.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_m_bestpay
 */
@Data
public class InOrderMBestpay {

    private Long id;

    private String buyerLogon;

    private Date createTime;

    private String orderAmt;

    private Long orderId;

    private String orderReqTime;

    private String orderReqTranSeq;

    private String orderSeq;

    private String tranDate;

    private String upTranSeq;

    private Date updateTime;

    private String version;
}
