/*
 * Spring bean registered under the name wxPaySpecialMerchantSignRepository that implements the
 * Repository contract for WxPaySpecialMerchantSign. It is injectable by that name and holds no
 * mappers or other state.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPaySpecialMerchantSignId;

import org.springframework.stereotype.Component;

@Component("wxPaySpecialMerchantSignRepository")
public class WxPaySpecialMerchantSignRepository implements Repository<WxPaySpecialMerchantSign, WxPaySpecialMerchantSignId> {


    @Override
    public WxPaySpecialMerchantSign fromId(WxPaySpecialMerchantSignId id) {
        return null;
    }

    @Override
    public void update(WxPaySpecialMerchantSign entity) {

    }

    @Override
    public void save(WxPaySpecialMerchantSign entity) {

    }
}
