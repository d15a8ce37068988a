/*
 * Data command that carries a card payment result for refreshing a pay order. A PayOrderNumber and
 * a Terminal identify the order and device. Every other field is a String taken as it stands,
 * except amt, which is a Money.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 银联商务刷卡支付结果刷新Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChinaumsRefreshPayCommand {
    private PayOrderNumber payOrderNumber;
    private Terminal terminal;
    private String resCode;
    private String resDesc;
    private String appName;
    private String transId;
    private String payCodeNo;
    private String payVoucherCode;
    private String cardType;
    private String merchantName;
    private String merchantNo;
    private String terminalNo;
    private String operNo;
    private Money amt;
    private String batchNo;
    private String traceNo;
    private String refNo;
    private String authNo;
    private String expDate;
    private String cardNo;
    private String cardIssuerCode;
    private String cardAcquirerCode;
    private String cardIssuerId;
    private String cardAcquirerId;
    private String cardInputType;
    private String transChnName;
    private String transEngName;
    /**
     * Date and time are two separate Strings. They are neither parsed nor combined here, so any
     * conversion belongs to the reader.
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
}
