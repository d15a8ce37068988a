/*
 * Wraps only a sign status byte. The explicit constructor leaves the class without a no-argument
 * constructor.
 */
package com.brivitra.payment.query.apply.dto;

import lombok.Data;

/**
 * 支付宝商户签约信息
 */
@Data
public class AliPayMerchantSignInfoDTO {
    /** 签约状态*/
    private Byte signStatus;

    public AliPayMerchantSignInfoDTO(Byte signStatus) {
        this.signStatus = signStatus;
    }
}
