/*
 * Mirrors one in_order_chinaums_pay row as a mutable bean whose getters, setters, equals, hashCode
 * and toString come from Lombok @Data. orderId ties the row to an order by that id.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_chinaums_pay
 */
@Data
public class InOrderChinaumsPay {

    private Long id;

    /**
     * The amount is kept as text, not as a number, so any arithmetic or comparison on it needs
     * parsing first.
     */
    private String amt;

    private String appName;

    private String authNo;

    private String batchNo;

    private String cardAcquirerCode;

    private Long cardAcquirerId;

    private String cardInputType;

    private String cardIssuerCode;

    private Long cardIssuerId;

    private String cardNo;

    private String cardOrg;

    private String cardType;

    private Date createTime;

    /**
     * date and time are plain Strings, unlike createTime, expDate and updateTime, which are Date
     * values.
     */
    private String date;

    private Date expDate;

    private String isReprint;

    private String memInfo;

    private String merchantName;

    private String merchantNo;

    private String model;

    private String operNo;

    private Long orderId;

    private String payCodeNo;

    private String payVoucherCode;

    private String qrcode;

    private String refNo;

    private String serviceNo;

    private String terminalNo;

    private String time;

    private String traceNo;

    private String transChnName;

    private String transEngName;

    private Long transId;

    private Date updateTime;

    private String vendor;

    private String version;
}
