/*
 * Domain entity for one card payment record of the chinaums channel, linked to a pay order by
 * orderId. The single constructor sets the entity id through the inherited setId and copies every
 * other value as given, without checks or conversion. Lombok generates only getters, so this class
 * offers no way to change fields after construction. Amount, transaction date and time stay as the
 * strings supplied, while expiry and audit times are Date values.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.Getter;

import java.util.Date;

/**
 * 银联商务刷卡支付的交易明细
 */
@Getter
public class OrderChinaumsPay extends Entity<com.brivitra.domain.payment.chinaums.model.OrderChinaumsPayId> {

    private PayOrderId orderId;
    private String appName;
    private Long transId;
    private String payCodeNo;
    private String payVoucherCode;
    private String cardType;
    private String merchantName;
    private String merchantNo;
    private String terminalNo;
    private String operNo;
    /**
     * The amount is kept as an unparsed string, so callers must convert it before doing
     * arithmetic.
     */
    private String amt;
    private String batchNo;
    private String traceNo;
    private String refNo;
    private String authNo;
    private Date expDate;
    private String cardNo;
    private String cardIssuerCode;
    private String cardAcquirerCode;
    private Long cardIssuerId;
    private Long cardAcquirerId;
    private String cardInputType;
    private String transChnName;
    private String transEngName;
    /**
     * Date and time are separate strings and are not combined into a Date.
     */
    private String date;
    private String time;
    private String memInfo;
    private String isReprint;
    private String vendor;
    private String cardOrg;
    private String serviceNo;
    private String model;
    private String version;
    private String qrcode;
    private Date createTime;
    private Date updateTime;

    /**
     * Arguments are assigned strictly by position. Most neighbouring parameters are String, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public OrderChinaumsPay(com.brivitra.domain.payment.chinaums.model.OrderChinaumsPayId id, PayOrderId orderId, String appName, Long transId, String payCodeNo, String payVoucherCode, String cardType, String merchantName, String merchantNo, String terminalNo, String operNo, String amt, String batchNo, String traceNo, String refNo, String authNo, Date expDate, String cardNo, String cardIssuerCode, String cardAcquirerCode, Long cardIssuerId, Long cardAcquirerId, String cardInputType, String transChnName, String transEngName, String date, String time, String memInfo, String isReprint, String vendor, String cardOrg, String serviceNo, String model, String version, String qrcode, Date createTime, Date updateTime) {
        // The id goes through the Entity base class's setter because this class declares no id
        // field.
        setId(id);
        this.orderId = orderId;
        this.appName = appName;
        this.transId = transId;
        this.payCodeNo = payCodeNo;
        this.payVoucherCode = payVoucherCode;
        this.cardType = cardType;
        this.merchantName = merchantName;
        this.merchantNo = merchantNo;
        this.terminalNo = terminalNo;
        this.operNo = operNo;
        this.amt = amt;
        this.batchNo = batchNo;
        this.traceNo = traceNo;
        this.refNo = refNo;
        this.authNo = authNo;
        this.expDate = expDate;
        this.cardNo = cardNo;
        this.cardIssuerCode = cardIssuerCode;
        this.cardAcquirerCode = cardAcquirerCode;
        this.cardIssuerId = cardIssuerId;
        this.cardAcquirerId = cardAcquirerId;
        this.cardInputType = cardInputType;
        this.transChnName = transChnName;
        this.transEngName = transEngName;
        this.date = date;
        this.time = time;
        this.memInfo = memInfo;
        this.isReprint = isReprint;
        this.vendor = vendor;
        this.cardOrg = cardOrg;
        this.serviceNo = serviceNo;
        this.model = model;
        this.version = version;
        this.qrcode = qrcode;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
