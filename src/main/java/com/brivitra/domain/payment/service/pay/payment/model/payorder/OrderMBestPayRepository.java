/*
 * Gives read and write access to the mobile BestPay order row through a common mapper. Updates
 * after a callback are matched by order sequence, and lookups by the pay order id.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.model.InOrderMBestpay;
import com.brivitra.payment.dal.mapper.MerchantOrderMBestPayCommonMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderMBestPayRepository {
    private static final Logger log = LoggerFactory.getLogger(OrderMBestPayRepository.class);

    @Autowired
    private MerchantOrderMBestPayCommonMapper orderBestPayCommonMapper;

    /**
     * <p>回调后按 orderSeq 更新翼支付订单</p>
     */
    public int updateAfterCallBack(InOrderMBestpay orderBestPay) {
        // The row to change is picked by the orderSeq field of the given object, not by its
        // primary key.
        return orderBestPayCommonMapper.updateByOrderSeq(orderBestPay);
    }

    public InOrderMBestpay fromOrderId(PayOrderId payOrderId) {
        // The id is unwrapped first, so a null payOrderId fails before the mapper is called.
        return orderBestPayCommonMapper.fromOrderid(payOrderId.getId());
    }

}
