/*
 * An entity holding one sub-merchant number, keyed by a service-provider id. Lombok @Data
 * generates the accessors, equals, hashCode and toString from microMchId alone, so the inherited
 * id takes no part in equality.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderId;
import lombok.Data;

@Data
public class WxPaySubMchManage extends Entity<WxPayServiceProviderId> {

    /**
     * 子商户号
     */
    private String microMchId;

    public WxPaySubMchManage(String microMchId){
        this.microMchId = microMchId;
    }

    /**
     * Leaves microMchId null until the setter is called.
     */
    public WxPaySubMchManage(){}

}
