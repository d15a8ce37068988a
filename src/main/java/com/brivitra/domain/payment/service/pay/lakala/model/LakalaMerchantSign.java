/*
 * Entity carrying one merchant's Lakala signing for a pay channel, filled field by field by
 * LakalaMerchantSignRepository.
 */
package com.brivitra.domain.payment.service.pay.lakala.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;
import lombok.Setter;

/**
 * 拉卡拉商户签约（聚合通道的应用参数）
 */
@Getter
@Setter
public class LakalaMerchantSign extends Entity<LakalaMerchantSignId> {

    private Long merchantId;
    private Long payChannelId;
    private String mchId;
    private String customerAppId;
    private String customerSecret;
}
