/*
 * Data command that carries a card payment confirmation. It holds a Money amount, a merchant user
 * id and a PayOrderNumber as domain types. The remaining result fields are Strings, several with
 * snake_case names.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拉卡拉支付确认Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LacaraPayConfirmCommand {
    /**
     * The amount is named money here, not amount as in LacaraPayCommand. endTime is kept as a
     * String, not a date.
     */
    private Money money;
    private MerchantUserId merchantUserId;
    private PayOrderNumber payOrderNumber;
    private String endTime;
    private String rescode;
    private String reason;
    private String refernumber;
    private String appid;
    private String merid;
    private String termid;
    private String batchno;
    private String authcode;
    private String pay_tp;
    private String card_org;
    private String batchbillno;
    private String systraceno;
    private String orderid_scan;
}
