/*
 * Binds a BestPay payment result notice. Numbers, amounts, status, type and finish time are all
 * kept as unparsed strings.
 */
package com.brivitra.domain.payment.bestpay.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 翼支付支付结果通知
 */
@Data
@NoArgsConstructor
public class BestPayCallbackConfirm {
    private String merchantId;
    private String outTradeNo;
    private String tradeNo;
    private String tradeAmt;
    private String payAmt;
    private String discountAmt;
    private String tradeStatus;
    private String tradeType;
    private String tradeFinishedDate;
}
