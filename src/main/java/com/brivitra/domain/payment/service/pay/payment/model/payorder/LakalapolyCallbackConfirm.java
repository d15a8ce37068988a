package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A mutable bean with a no-args constructor and setters, so it can be filled field by field.
 * Equality compares every field. Nothing is parsed here, so txnAmt and txnTm stay raw Strings.
 */
@AllArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class LakalapolyCallbackConfirm {

    //商户号。
    private String merchantNum;

    //商户订单号。
    private String outOrderNum;

    //使用的支付渠道名称。
    private String payChannel;

    //商户支付时间。格式：yyyyMMddhhmmss
    private String txnTm;

    //交易金额，单位为分。
    private String txnAmt;

    //微信 appid。
    private String sub_appid;

    //支付场景：JSAPI、NATIVE、MICROPAY(预留，暂无场景)
    private String tradeType;

    //交易状态：SUCCESS/FAIL。
    private String isSuccess;

    //替换 sign 只有在 sign 中存在。
    private String errorCode;

    //错误码含义。
    private String errorMsg;

    //拉卡拉支付订单号：
    // 只有存在 sign 中存在。
    // 正扫系统订单号 OrderId（26 位字符串格式:yyddhhmmss（日期）+cardNo（15 位主机流水号）），
    // “-”+4 位随机码）
    private String payOrderId;

    //拉卡拉用户编号：只有存在 sign 中存在。
    private String userId;


}
