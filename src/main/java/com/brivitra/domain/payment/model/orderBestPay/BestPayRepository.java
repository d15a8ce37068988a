/*
 * Loads OrderBestPay entities by pay order id through the InOrderBestpay mapper and turns each
 * mapper row into a domain entity with wrap. fromPayOrderId builds an example-criteria query with
 * one equality condition on the order id, runs it, and hands the first returned row to wrap.
 */
package com.brivitra.domain.payment.model.orderBestPay;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.bestpay.model.OrderBestPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderBestpayMapper;
import com.brivitra.partner.platform.model.InOrderBestpay;
import com.brivitra.partner.platform.model.InOrderBestpayExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BestPayRepository implements Repository<OrderBestPay, OrderBestPayId> {

    @Autowired
    private InOrderBestpayMapper inOrderBestpayMapper;

    @Override
    public OrderBestPay fromId(OrderBestPayId orderBestPayId) {
        return null;
    }

    @Override
    public void update(OrderBestPay orderBestPay) {

    }

    @Override
    public void save(OrderBestPay orderBestPay) {
        return;
    }

    /**
     * Returns null when the mapper returns null or no rows. If several rows share one order id,
     * only the first in mapper order is used. orderId must be non-null because its id is read
     * without a check.
     */
    public OrderBestPay fromPayOrderId(PayOrderId orderId){
        InOrderBestpayExample inOrderBestpayExample = new InOrderBestpayExample();
        inOrderBestpayExample.createCriteria().andOrderIdEqualTo(orderId.getId());
        List<InOrderBestpay> orderBestPayList = inOrderBestpayMapper.selectByExample(inOrderBestpayExample);
        if (orderBestPayList == null || orderBestPayList.size() == 0) {
            return null;
        } else {
            return wrap(orderBestPayList.get(0));
        }

    }

    /**
     * 包装对象
     */
    private OrderBestPay wrap(InOrderBestpay inOrderBestpay){
        // The row's id and order id are converted with longValue, so both columns must be
        // non-null. Every other column passes through unchanged, in the exact order the
        // 16-argument OrderBestPay constructor expects.
        return new OrderBestPay(new OrderBestPayId(inOrderBestpay.getId().longValue()),
                new PayOrderId(inOrderBestpay.getOrderId().longValue()),inOrderBestpay.getOrderSeq(),
                inOrderBestpay.getOrderReqTranSeq(),inOrderBestpay.getOrderReqTime(),inOrderBestpay.getOrderAmt(),
                inOrderBestpay.getDivDetails(),inOrderBestpay.getTranDate(),inOrderBestpay.getUpTranSeq(),inOrderBestpay.getCustomerId(),
                inOrderBestpay.getReturnCode(),inOrderBestpay.getReturnMsg(), inOrderBestpay.getCreateTime(),inOrderBestpay.getUpdateTime(),
                inOrderBestpay.getVersion(),inOrderBestpay.getBuyerLogon());
    }
}
