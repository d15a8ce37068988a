/*
 * Entity with the platform app id and secret plus the merchant's channel merchant number, all set
 * once through the generated constructor.
 */
package com.brivitra.domain.payment.service.pay.xingye.model;

import com.brivitra.dddbase.Entity;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 商户兴业通道签约：聚合平台应用参数与兴业商户号
 */
@Getter
@AllArgsConstructor
public class XingYeSign extends Entity<XingYeSignId> {

    private String customerAppId;
    private String customerSecret;
    private String mch_id;
}
