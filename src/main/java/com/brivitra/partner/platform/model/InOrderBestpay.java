/*
 * Holds one payment record tied to orderId. Its amount, request time, date and sequence values are
 * all kept as strings, with only the create and update times as Date. Lombok @Data generates the
 * accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_bestpay
 */
@Data
public class InOrderBestpay {

    private Long id;

    private String buyerLogon;

    private Date createTime;

    private String customerId;

    private String divDetails;

    private String orderAmt;

    private Long orderId;

    private String orderReqTime;

    private String orderReqTranSeq;

    private String orderSeq;

    private String returnCode;

    private String returnMsg;

    private String tranDate;

    private String upTranSeq;

    private Date updateTime;

    private String version;
}
