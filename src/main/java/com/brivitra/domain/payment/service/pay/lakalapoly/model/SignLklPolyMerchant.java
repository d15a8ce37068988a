/*
 * Entity linking a merchant to its merchant number on the Lakala aggregated platform, filled by
 * SignLklPolyMerchantRepository.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;
import lombok.Setter;

/**
 * 拉卡拉聚合商户签约
 */
@Getter
@Setter
public class SignLklPolyMerchant extends Entity<SignLklPolyMerchantId> {

    private Long merchantId;
    /** 聚合平台商户号 */
    private String merchantNum;
}
