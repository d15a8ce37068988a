/*
 * Binds WxOrderPay to its id type under the Repository contract of fromId, update and save. It
 * holds no state and carries no annotation registering it as a Spring bean.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxOrderPayId;

public class WxOrderPayRepository implements Repository<WxOrderPay,WxOrderPayId> {
    @Override
    public WxOrderPay fromId(WxOrderPayId wxOrderPayId) {
        return null;
    }

    @Override
    public void update(WxOrderPay wxOrderPay) {

    }

    @Override
    public void save(WxOrderPay wxOrderPay) {

    }
}
