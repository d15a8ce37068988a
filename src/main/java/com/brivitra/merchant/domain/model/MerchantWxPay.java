/*
 * Holds a sub-merchant number and a Double amount field named proraraLimit; Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package com.brivitra.merchant.domain.model;

import lombok.Data;

@Data
public class MerchantWxPay {

    /**
     * 子商户号
     */
    private String subMchId;

    /**
     * 分账金额
     */
    private Double proraraLimit;

    public MerchantWxPay(String subMchId, Double proraraLimit) {
        this.subMchId = subMchId;
        this.proraraLimit = proraraLimit;
    }

    public MerchantWxPay() {
    }

}
