/*
 * Maps OrderRefundThird entities to AgentOrderRefundThird rows through a generated mapper, linking
 * a refund order id to an outbound refund number. save copies the refund number into the row's
 * outTradeNo column and the refund order id into orderRefundId. fromOutRefundNo filters on that
 * same outTradeNo column to rebuild the entity, so both methods must keep using the same column
 * for the number.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.OrderRefundThirdId;
import com.brivitra.domain.payment.orderpay.model.OutRefundNo;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderId;
import com.brivinia.partner.platform.dao.AgentOrderRefundThirdMapper;
import com.brivinia.partner.platform.model.AgentOrderRefundThird;
import com.brivinia.partner.platform.model.AgentOrderRefundThirdCriteria;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderRefundThirdRepository implements Repository<OrderRefundThird, OrderRefundThirdId> {

    @Autowired
    private AgentOrderRefundThirdMapper agentOrderRefundThirdMapper;

    @Override
    public OrderRefundThird fromId (OrderRefundThirdId id) {
        return null;
    }
    @Override
    public void update (OrderRefundThird entity) {

    }
    @Override
    public void save (OrderRefundThird entity) {
        AgentOrderRefundThird agentOrderRefundThird = new AgentOrderRefundThird();
        // The refund number goes into outTradeNo, the column fromOutRefundNo queries; both
        // getOutRefundNo and getRefundOrderId must return non-null values here, since their inner
        // values are read directly.
        agentOrderRefundThird.setOutTradeNo(entity.getOutRefundNo().getOrderNumber());
        agentOrderRefundThird.setOrderRefundId(entity.getRefundOrderId().getId());
        agentOrderRefundThirdMapper.insert(agentOrderRefundThird);
    }

    public OrderRefundThird fromOutRefundNo(OutRefundNo outRefundNo){
        AgentOrderRefundThirdCriteria agentOrderRefundThirdCriteria = new AgentOrderRefundThirdCriteria();
        agentOrderRefundThirdCriteria.createCriteria().andOutTradeNoEqualTo(outRefundNo.getOrderNumber());
        List<AgentOrderRefundThird> agentOrderRefundThirds = agentOrderRefundThirdMapper.selectByExample(agentOrderRefundThirdCriteria);
        OrderRefundThird orderRefundThird = null;
        // A null or empty result means no row carries this number, and the method then returns
        // null.
        if(agentOrderRefundThirds != null && agentOrderRefundThirds.size() != 0){
            // If several rows share the number, only the first one the query returns is used.
            AgentOrderRefundThird agentOrderRefundThird = agentOrderRefundThirds.get(0);
            orderRefundThird=new OrderRefundThird(new RefundOrderId(agentOrderRefundThird.getOrderRefundId()),
                    new OutRefundNo(agentOrderRefundThird.getOutTradeNo()));
            // The constructor takes no id, so the row's key is attached afterwards.
            orderRefundThird.setId(new OrderRefundThirdId(agentOrderRefundThird.getId()));
        }
        return orderRefundThird;
    }
}
