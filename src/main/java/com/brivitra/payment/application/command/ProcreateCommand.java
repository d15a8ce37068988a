/*
 * Lombok @Data command with two constructors and no no-arg one. The generated all-args constructor
 * sets all thirteen fields in declaration order, qrcodeId included. The shorter constructor leaves
 * storeId and payType null and qrcodeId at its 0 default.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 统一下单命令.
 */
@Data
@AllArgsConstructor
public class ProcreateCommand {

    /**
     * merchantId:商家id.
     */
    private MerchantId merchantId;

    /**
     * storeId:门店id.
     */
    private StoreId storeId;

    /**
     * merchantUserId:商家用户id.
     */
    private MerchantUserId merchantUserId;

    /**
     * payTerminal:支付终端.
     */
    private PayTerminal payTerminal;

    /**
     * payEntry:支付方式.
     */
    private PayEntry payEntry;

    /**
     * payType:交易类型.
     */
    private PayType payType;

    /**
     * amount:金额.
     */
    private Money amount;

    /**
     * discount:参加优惠金额.
     */
    private Money discount;

    /**
     * good:商品.
     */
    private Good good;

    /**
     * attach:附加参数.
     */
    private String attach;

    /**
     * callBackUrl:网站回调地址
     */
    private CallBackUrl callBackUrl;

    /**
     * note:订单备注.
     */
    private String note;

    /**
     * qrcodeId:二维码id.
     */
    private Long qrcodeId=0l;
    /**
     * Argument order differs from the field order: merchantUserId follows merchantId directly, and
     * there are no storeId, payType or qrcodeId parameters. For example, a call through this
     * constructor always yields storeId null, payType null and qrcodeId 0.
     */
    public ProcreateCommand(MerchantId merchantId, MerchantUserId merchantUserId, PayTerminal payTerminal, PayEntry payEntry,
                            Money amount, Money discount, Good good, String attach, CallBackUrl callBackUrl, String note) {
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.payTerminal = payTerminal;
        this.payEntry = payEntry;
        this.amount = amount;
        this.discount = discount;
        this.good = good;
        this.attach = attach;
        this.callBackUrl = callBackUrl;
        this.note = note;
    }


}
