/*
 * Read-only holder of a merchant id, its parent merchant id and an Alipay PID, built by
 * AliPayMerchantSellerRepository.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.brivitra.merchant.domain.model.MerchantId;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 以上级商户授权收款的支付宝卖家商户
 */
@Getter
@AllArgsConstructor
public class AliPayMerchantSeller {

    private MerchantId merchantId;
    /** 上级商户 */
    private MerchantId pMerchantId;
    /** 卖家支付宝 PID */
    private String aliPid;

    public MerchantId getPMerchantId() {
        return pMerchantId;
    }
}
