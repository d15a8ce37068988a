/*
 * Holds the fields of a payment callback notice as plain strings: merchant and order numbers,
 * channel, time, amount in fen, a success flag and error details. Lombok @Data generates getters,
 * setters, equals and hashCode, and @NoArgsConstructor lets an empty instance be filled field by
 * field.
 */
package com.brivitra.domain.payment.lakalaploy.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LakalapolyCallbackConfirm {

    //商户号
    private String merchantNum;
    //外部订单号
    private String outOrderNum;
    //支付通道
    private String payChannel;
    //交易成功日期
    private String txnTm;
    //交易金额,单位分
    private String txnAmt;
    //子AppId
    private String sub_appid;
    //微信交易类型
    private String tradeType;
    //1：交易成功 0：交易失败
    private String isSuccess;
    //全部参考《错误码索引》
    private String errorCode;
    //交易失败描述
    private String errorMsg;
    //支付平台订单号=====拉卡拉系统订单号
    private String payOrderId;
    //支付人code
    private String userId;



    /**
     * Takes all twelve fields in declaration order; the amount stays a string of fen, for example
     * "100" for 1 yuan.
     */
    public LakalapolyCallbackConfirm(String merchantNum, String outOrderNum, String payChannel, String txnTm, String txnAmt, String sub_appid, String tradeType, String isSuccess, String errorCode, String errorMsg, String payOrderId, String userId) {
        this.merchantNum = merchantNum;
        this.outOrderNum = outOrderNum;
        this.payChannel = payChannel;
        this.txnTm = txnTm;
        this.txnAmt = txnAmt;
        this.sub_appid = sub_appid;
        this.tradeType = tradeType;
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.payOrderId = payOrderId;
        this.userId = userId;
    }
}
