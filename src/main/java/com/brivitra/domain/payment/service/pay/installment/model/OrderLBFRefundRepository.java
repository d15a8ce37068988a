/*
 * Stores and loads OrderLBFRefund entities through an injected MyBatis-style mapper. The private
 * warp method turns an entity into a row and writes the status as the text of its code. The read
 * paths turn a row back into an entity by parsing that text into a Status. fromId and infoByOrder
 * both return null when nothing matches, and both rebuild the entity with the constructor that
 * takes an id.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.installment.model.OrderLBFRefundId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderLBFRefundMapper;
import com.brivitra.partner.platform.model.InOrderLBFRefund;
import com.brivitra.partner.platform.model.InOrderLBFRefundExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component with a field-injected mapper, so instances must come from the container.
 */
@Component
public class OrderLBFRefundRepository implements Repository<OrderLBFRefund, OrderLBFRefundId> {
    @Autowired
    private InOrderLBFRefundMapper lbfRefundMapper;

    @Override
    public OrderLBFRefund fromId(OrderLBFRefundId orderLBFRefundId) {
        InOrderLBFRefund inOrderLBFRefund = lbfRefundMapper.selectByPrimaryKey(orderLBFRefundId.getId());
        // The state column must hold integer text: null or non-numeric text makes Integer.parseInt
        // throw NumberFormatException. A number with no Status value, such as 7, gives a null
        // state. The id passed in is reused as-is rather than rebuilt from the row.
        return inOrderLBFRefund == null ? null : new OrderLBFRefund(orderLBFRefundId, new PayOrderId(inOrderLBFRefund.getOrderId().longValue()), inOrderLBFRefund.getRefundAmount(), inOrderLBFRefund.getRefundNumber(), OrderLBFRefund.Status.getStatus(Integer.parseInt(inOrderLBFRefund.getState())));
    }

    @Override
    public void update(OrderLBFRefund orderLBFRefund) {
        InOrderLBFRefund inOrderLBFRefund = new InOrderLBFRefund();
        // warp sets no id, so the entity's id is copied onto the row for the primary-key match.
        inOrderLBFRefund = warp(orderLBFRefund);
        inOrderLBFRefund.setId(orderLBFRefund.getId().getId());
        // The selective update keeps stored values for fields left null, such as a null state.
        lbfRefundMapper.updateByPrimaryKeySelective(inOrderLBFRefund);
    }

    @Override
    public void save(OrderLBFRefund orderLBFRefund) {
        InOrderLBFRefund inOrderLBFRefund = new InOrderLBFRefund();
        inOrderLBFRefund = warp(orderLBFRefund);
        lbfRefundMapper.insertSelective(inOrderLBFRefund);
        // The generated key is read back from the row after the insert, so the entity's id is
        // available only once this returns.
        orderLBFRefund.setId(new OrderLBFRefundId(inOrderLBFRefund.getId()));
    }


    public OrderLBFRefund infoByOrder(PayOrderId payOrderId){
        InOrderLBFRefundExample inOrderLBFRefundExample = new InOrderLBFRefundExample();
        inOrderLBFRefundExample.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<InOrderLBFRefund> inOrderLBFRefunds = lbfRefundMapper.selectByExample(inOrderLBFRefundExample);
        // If one order has several refunds, the first row the query yields is used, since the
        // example sets no ordering. No match gives null.
        if(inOrderLBFRefunds != null && inOrderLBFRefunds.size() > 0){
            InOrderLBFRefund inOrderLBFRefund = inOrderLBFRefunds.get(0);
            return new OrderLBFRefund(
                    new OrderLBFRefundId(inOrderLBFRefund.getId().longValue()),
                    new PayOrderId(inOrderLBFRefund.getOrderId().longValue()),
                    inOrderLBFRefund.getRefundAmount(),
                    inOrderLBFRefund.getRefundNumber(),
                    OrderLBFRefund.Status.getStatus(Integer.parseInt(inOrderLBFRefund.getState())));
        }
        return null;
    }

    private InOrderLBFRefund warp(OrderLBFRefund orderLBFRefund){
        InOrderLBFRefund inOrderLBFRefund = new InOrderLBFRefund();
        inOrderLBFRefund.setOrderId(orderLBFRefund.getOrderId().getId());
        inOrderLBFRefund.setRefundAmount(orderLBFRefund.getRefundAmount());
        inOrderLBFRefund.setRefundNumber(orderLBFRefund.getRefundNumber());
        // A null state leaves the column unset instead of storing text, so selective writes skip
        // it. Otherwise REFUNDSUCCESS, for example, is stored as "1".
        if (orderLBFRefund.getState() !=null){
        inOrderLBFRefund.setState(String.valueOf(orderLBFRefund.getState().getCode()));
        }
        return inOrderLBFRefund;
    }

}
