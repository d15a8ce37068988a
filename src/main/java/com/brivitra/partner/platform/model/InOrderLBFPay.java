/*
 * Mirrors one in_order_lbf_pay row as a Lombok @Data bean. Besides orderId, it carries ids for
 * agent, merchant, merchant user, store, store user and QR code, plus response codes and messages,
 * terms, amounts and timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_lbf_pay
 */
@Data
public class InOrderLBFPay {

    private Long id;

    private Long agentId;

    /**
     * Amount, term and rate fields such as amount, sumTerms, rate and txnAmt are Strings, so
     * arithmetic or ordering on them needs parsing first.
     */
    private String amount;

    private String contractsCode;

    private String contractsState;

    private Date createTime;

    private String customerCode;

    private String discount;

    private String firstPay;

    private String lastPay;

    private String lbfOrderNumber;

    private String merAbbr;

    private String merId;

    private String merName;

    private String merPwd;

    private Long merchantId;

    private Long merchantUserId;

    private String monthAmount;

    private Long orderId;

    private String origRespCode;

    private String origRespMsg;

    private String pawnAmount;

    private String pawnTerms;

    private String poundage;

    private Long qrcodeId;

    private String queryId;

    private String rate;

    private String receipt;

    /**
     * receiptTime and refundTime are Date values, while respTime and txnTime are plain Strings.
     */
    private Date receiptTime;

    private Date refundTime;

    private String remainAmount;

    private String rentAmount;

    private String reqReserved;

    private String reserved;

    private String respCode;

    private String respMsg;

    private String respTime;

    private String status;

    private Long storeId;

    private Long storeUserId;

    private String sumAmount;

    private String sumTerms;

    private String txnAmt;

    private String txnTerms;

    private String txnTime;

    private String txnType;

    private Date updateTime;

    private String valueAdded;
}
