/*
 * Row holding a merchant id, a pMerchantId and an aliPid, with Lombok accessors.
 */
package com.brivitra.payment.dal.model;

import lombok.Data;

@Data
public class InAliPayMerchantSeller {
    private Long id;
    private Long merchantId;
    private Long pMerchantId;
    private String aliPid;
}
