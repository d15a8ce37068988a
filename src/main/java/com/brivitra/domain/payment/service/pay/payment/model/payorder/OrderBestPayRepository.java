/*
 * Wraps MerchantOrderBestPayCommonMapper for BestPay order rows, working directly with
 * InOrderBestpay rows instead of a domain entity.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.model.InOrderBestpay;
import com.brivitra.payment.dal.mapper.MerchantOrderBestPayCommonMapper;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class OrderBestPayRepository {
    /**
     * 注入订单bestPay数据层
     */
    @Autowired
    private MerchantOrderBestPayCommonMapper orderBestPayCommonMapper;


    /**
     * 回调后更新订单状态
     * @param orderBestPay
     * @return
     */
    public int updateAfterCallBack(InOrderBestpay orderBestPay) {

        // Returns the mapper's int result unchanged.
        return orderBestPayCommonMapper.updateByOrderSeq(orderBestPay);
    }

    public InOrderBestpay fromOrderId(PayOrderId payOrderId) {
        // Returns the mapper's row for the order id, or null when the mapper finds none.
        InOrderBestpay inOrderBestpay = orderBestPayCommonMapper.fromOrderid(payOrderId.getId());
        if (inOrderBestpay != null) {

            return inOrderBestpay;
        }
        return null;
    }
}
