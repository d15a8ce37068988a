/*
 * Bundles the inputs of a face payment into one Command object. All nine values arrive through the
 * single constructor. Lombok @Getter exposes them, and no setters are generated, so the values
 * cannot be changed through the class's methods after construction.
 */
package com.brivitra.payment.application.command;

import com.brivitra.dddbase.application.Command;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import lombok.Getter;

@Getter
public class FacePayCommand implements Command {

    private StoreId storeId;
    private String openId;
    /**
     * 刷脸码
     */
    private String faceCode;
    private MerchantId merchantId;
    /**
     * 订单金额
     */
    private Money orderAmount;
    /**
     * 获取支付入口
     */
    private PayEntry payEntry;
    /**
     * 获取下单方式
     */
    private PayTerminal payTerminal;
    /**
     * 实付金额
     */
    private Money payAmount;
    /**
     * 商户订单号
     */
    private String  orderNumber;

    /**
     * Stores each argument exactly as given, with no null, format or range checks, so callers must
     * validate beforehand; orderAmount and payAmount are kept as separate values, and nothing here
     * relates one to the other.
     */
    public FacePayCommand(StoreId storeId, String openId, String faceCode, MerchantId merchantId,
                          Money orderAmount, PayEntry payEntry, PayTerminal payTerminal,
                          Money payAmount, String orderNumber) {
        this.storeId = storeId;
        this.openId = openId;
        this.faceCode = faceCode;
        this.merchantId = merchantId;
        this.orderAmount = orderAmount;
        this.payEntry = payEntry;
        this.payTerminal = payTerminal;
        this.payAmount = payAmount;
        this.orderNumber = orderNumber;
    }
}
