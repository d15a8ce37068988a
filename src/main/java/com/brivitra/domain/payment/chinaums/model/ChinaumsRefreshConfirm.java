/*
 * Read-only snapshot of a terminal's transaction reply: response code and message, merchant and
 * terminal numbers, card and acquirer details, amount, receipt fields and device information.
 * Values enter through one positional constructor and leave through one getter per field. No
 * method changes a field after construction, and no shown code validates, parses or converts any
 * value; every string comes back exactly as it was passed in.
 */
package com.brivitra.domain.payment.chinaums.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;

public class ChinaumsRefreshConfirm {
    /**
     * 终端信息
     */
    private Terminal terminal;

    /**
     * 应答码
     */
    private String resCode;

    /**
     * 应答消息
     */
    private String resDesc;

    /**
     * 终端应用名
     */
    private String appName;

    /**
     * 交易ID
     */
    private String transId;

    /**
     * 支付码码号
     */
    private String payCodeNo;

    /**
     * 支付凭证
     */
    private String payVoucherCode;

    /**
     * 卡类型
     */
    private String cardType;

    /**
     * 商户名称
     */
    private String merchantName;

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 终端号
     */
    private String terminalNo;

    /**
     * 操作号
     */
    private String operNo;

    /**
     * 交易金额
     */
    private Money amt;

    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 凭证号
     */
    private String traceNo;

    /**
     * 参考号
     */
    private String refNo;

    /**
     * 授权号
     */
    private String authNo;

    /**
     * 卡有效期
     */
    private String expDate;

    /**
     * 卡号
     */
    private String cardNo;

    /**
     * 发卡行代码
     */
    private String cardIssuerCode;

    /**
     * 收单行代码
     */
    private String cardAcquirerCode;

    /**
     * 发卡机构标识码
     */
    private String cardIssuerId;

    /**
     * 收单机构标识码
     */
    private String cardAcquirerId;

    /**
     * 卡输入类型
     */
    private String cardInputType;

    /**
     * 交易中文名
     */
    private String transChnName;

    /**
     * 交易英文名
     */
    private String transEngName;

    /**
     * 交易日期, 格式为YYYYMMDD
     */
    private String date;

    /**
     * 交易时间,格式为hhmmss
     */
    private String time;

    /**
     * Passed through unchanged from the constructor; nothing in this class reads, formats or
     * checks it.
     */
    private String memInfo;

    /**
     * 打印说明,1:重打印(此笔交易需打印重打印或是免带印样本)
     */
    private String isReprint;

    /**
     * 服务商标识, 用于区分收银系统
     */
    private String vendor;

    /**
     * 卡组织
     */
    private String cardOrg;

    /**
     * Stored as received and exposed only through getServiceNo; no code here interprets it.
     */
    private String serviceNo;

    /**
     * 终端型号,9610终端是PET,9220终端TET
     */
    private String model;

    /**
     * 终端软件版本号
     */
    private String version;

    /**
     * 二维码
     */
    private String qrcode;

    /**
     * Returns the Terminal object, which is kept apart from the terminalNo string; the constructor
     * does not check that the two agree.
     */
    public Terminal getTerminal() {
        return terminal;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public String getAppName() {
        return appName;
    }

    public String getTransId() {
        return transId;
    }

    public String getPayCodeNo() {
        return payCodeNo;
    }

    public String getPayVoucherCode() {
        return payVoucherCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getOperNo() {
        return operNo;
    }

    /**
     * The only monetary field, held as Money rather than String, so use it for arithmetic; other
     * numeric-looking fields such as batchNo or traceNo are plain text.
     */
    public Money getAmt() {
        return amt;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getAuthNo() {
        return authNo;
    }

    public String getExpDate() {
        return expDate;
    }

    /**
     * Returns the card number exactly as it was passed to the constructor, with no formatting
     * applied here.
     */
    public String getCardNo() {
        return cardNo;
    }

    public String getCardIssuerCode() {
        return cardIssuerCode;
    }

    public String getCardAcquirerCode() {
        return cardAcquirerCode;
    }

    public String getCardIssuerId() {
        return cardIssuerId;
    }

    public String getCardAcquirerId() {
        return cardAcquirerId;
    }

    public String getCardInputType() {
        return cardInputType;
    }

    public String getTransChnName() {
        return transChnName;
    }

    public String getTransEngName() {
        return transEngName;
    }

    /**
     * Returns the raw YYYYMMDD text, eight characters when well formed; nothing here parses it, so
     * a malformed or null value reaches callers unchanged.
     */
    public String getDate() {
        return date;
    }

    /**
     * Returns the raw hhmmss text, six characters when well formed; combining it with getDate into
     * a timestamp is left to callers.
     */
    public String getTime() {
        return time;
    }

    public String getMemInfo() {
        return memInfo;
    }

    /**
     * A text flag, not a boolean: callers must compare it with the string "1" to detect a reprint,
     * and any other value, including null, means no reprint.
     */
    public String getIsReprint() {
        return isReprint;
    }

    public String getVendor() {
        return vendor;
    }

    public String getCardOrg() {
        return cardOrg;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public String getQrcode() {
        return qrcode;
    }

    /**
     * Takes 36 arguments by position, 34 of them String, so swapping two neighbours such as
     * batchNo and traceNo still compiles but mislabels data. Keep call sites in the same order as
     * this list. No argument is checked, so a null is stored and later returned as null.
     */
    public ChinaumsRefreshConfirm(Terminal terminal, String resCode, String resDesc, String appName, String transId,
                                  String payCodeNo, String payVoucherCode, String cardType, String merchantName,
                                  String merchantNo, String terminalNo, String operNo, Money amt, String batchNo,
                                  String traceNo, String refNo, String authNo, String expDate, String cardNo,
                                  String cardIssuerCode, String cardAcquirerCode, String cardIssuerId,
                                  String cardAcquirerId, String cardInputType, String transChnName,
                                  String transEngName, String date, String time, String memInfo, String isReprint,
                                  String vendor, String cardOrg, String serviceNo, String model, String version,
                                  String qrcode) {
        this.terminal = terminal;
        this.resCode = resCode;
        this.resDesc = resDesc;
        this.appName = appName;
        this.transId = transId;
        this.payCodeNo = payCodeNo;
        this.payVoucherCode = payVoucherCode;
        this.cardType = cardType;
        this.merchantName = merchantName;
        this.merchantNo = merchantNo;
        this.terminalNo = terminalNo;
        this.operNo = operNo;
        // amt and terminal are the only non-String arguments, so passing the wrong type here fails
        // at compile time, unlike the String neighbours.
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
        // date and time are stored as separate strings; this class never joins or converts them.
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
    }
}
