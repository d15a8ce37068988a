package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Only getters and the generated all-args constructor exist, so every field has to be passed by
 * position, in declaration order, starting with terminal. All fields except terminal and amt are
 * Strings, so two swapped arguments still compile. Adding, removing or reordering a field changes
 * that positional signature for every caller. Values that are not supplied, such as those marked
 * 否, can be passed as null.
 */
@Getter
@AllArgsConstructor
public class ChinaumsRefreshConfirm {
    /**
     * 渠道终端
     */
    private Terminal terminal;
    /**
     * 返回码              是
     */
    private String resCode;
    /**
     * 返回码信息          是
     */
    private String resDesc;
    /**
     * 应用名             是
     */
    private String appName;
    /**
     * 交易ID             是
     */
    private String transId;
    /**
     * 付款码              否
     */
    private String payCodeNo;
    /**
     * 凭证码              是
     */
    private String payVoucherCode;
    /**
     * 卡类型             是
     */
    private String cardType;
    /**
     * 商户名脱密（只三标）是
     */
    private String merchantName;
    /**
     * 商户号              是
     */
    private String merchantNo;
    /**
     * 终端号              是
     */
    private String terminalNo;
    /**
     * 交易流水号           是
     */
    private String operNo;
    /**
     * 交易金额            是
     */
    private Money amt;
    /**
     * 批次号              是
     */
    private String batchNo;
    /**
     * 交易凭证号           是
     */
    private String traceNo;
    /**
     * 参考号              是
     */
    private String refNo;
    /**
     * 授权号              是
     */
    private String authNo;
    /**
     * 卡有效期             否
     */
    private String expDate;
    /**
     * 卡号脱敏             否
     */
    private String cardNo;
    /**
     * 发卡行编码           是
     */
    private String cardIssuerCode;
    /**
     * 收单行编码           是
     */
    private String cardAcquirerCode;
    /**
     * 发卡机构ID            是
     */
    private String cardIssuerId;
    /**
     * 收单机构ID            是
     */
    private String cardAcquirerId;
    /**
     * 刷卡方式             是
     */
    private String cardInputType;
    /**
     * 交易联机渠道中文名      是
     */
    private String transChnName;
    /**
     * 交易联机渠道英文名      是
     */
    private String transEngName;
    /**
     * 入账日期            是
     */
    private String date;
    /**
     * 入账时间            是
     */
    private String time;
    /**
     * 会员信息(下发会员卡时标识) 是
     */
    private String memInfo;
    /**
     * 是否重打印标志        是
     */
    private String isReprint;
    /**
     * 厂商信息            是
     */
    private String vendor;
    /**
     * 卡所属机构           是
     */
    private String cardOrg;
    /**
     * 服务号              是
     */
    private String serviceNo;
    /**
     * 机型                是
     */
    private String model;
    /**
     * 版本               是
     */
    private String version;
    /**
     * 动态二维码          否
     */
    private String qrcode;

}
