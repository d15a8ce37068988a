/*
 * Lombok @Data holder for a merchant's pre-authorization sign status and can-pay flag, filled by
 * its constructor.
 */
package com.brivitra.payment.query.apply.dto;

import lombok.Data;

@Data
public class AliAuthMerchantSignInfoDTO {
    /** 签约状态*/
    private Byte signStatus;
    /** 是否能支付*/
    private Byte isCanPay;

    public AliAuthMerchantSignInfoDTO(Byte signStatus, Byte isCanPay) {
        this.signStatus = signStatus;
        this.isCanPay = isCanPay;
    }
}
