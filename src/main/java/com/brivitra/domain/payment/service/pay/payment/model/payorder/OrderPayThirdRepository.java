/*
 * Stores and finds the link between a payment order and its third-party trade number in the
 * InOrderPayThird table. save maps the entity to a row. fromOutTradeNo and fromOrderId each query
 * by one column and rebuild an entity carrying the row id. Both finders return null when no row
 * matches, and use the first row when several match.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.OrderPayThirdId;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderPayThirdMapper;
import com.brivitra.partner.platform.model.InOrderPayThird;
import com.brivitra.partner.platform.model.InOrderPayThirdExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderPayThirdRepository implements Repository<OrderPayThird, OrderPayThirdId> {

    @Autowired
    private InOrderPayThirdMapper agentOrderPayThirdMapper;

    @Override
    public OrderPayThird fromId(OrderPayThirdId id) {
        return null;
    }

    @Override
    public void update(OrderPayThird entity) {

    }

    @Override
    public void save(OrderPayThird entity) {

        InOrderPayThird inOrderPayThird = new InOrderPayThird();
        // payOrderId and outTradeNo must be non-null; a null appid is stored as null.
        inOrderPayThird.setOrderId(entity.getPayOrderId().getId());
        inOrderPayThird.setOutTradeNo(entity.getOutTradeNo().getOrderNumber());
        inOrderPayThird.setAppid(entity.getAppid() == null ? null : entity.getAppid().getAppid());
        // The row's id is not copied back onto the entity after the insert.
        agentOrderPayThirdMapper.insert(inOrderPayThird);
    }

    public OrderPayThird fromOutTradeNo(OutTradeNo outTradeNo) {

        InOrderPayThirdExample example = new InOrderPayThirdExample();
        example.createCriteria().andOutTradeNoEqualTo(outTradeNo.getOrderNumber());
        List<InOrderPayThird> inOrderPayThirds = agentOrderPayThirdMapper.selectByExample(example);
        OrderPayThird orderPayThird = null;
        // A null or empty result leaves orderPayThird null.
        if (inOrderPayThirds != null && inOrderPayThirds.size() != 0) {
            InOrderPayThird agentOrderPayThird = inOrderPayThirds.get(0);
            // Reuses the OutTradeNo passed in rather than building one from the row.
            orderPayThird = new OrderPayThird(new PayOrderId(agentOrderPayThird.getOrderId()), outTradeNo,
                    agentOrderPayThird.getAppid() == null ? null : new Appid(agentOrderPayThird.getAppid()));
            orderPayThird.setId(new OrderPayThirdId(agentOrderPayThird.getId()));
        }
        return orderPayThird;
    }

    public OrderPayThird fromOrderId(PayOrderId payOrderId) {

        InOrderPayThirdExample example = new InOrderPayThirdExample();
        example.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<InOrderPayThird> inOrderPayThirds = agentOrderPayThirdMapper.selectByExample(example);
        OrderPayThird orderPayThird = null;
        if (inOrderPayThirds != null && inOrderPayThirds.size() != 0) {
            InOrderPayThird agentOrderPayThird = inOrderPayThirds.get(0);
            // Here the OutTradeNo is built from the stored string, while the order id comes from
            // the row rather than the argument.
            orderPayThird = new OrderPayThird(new PayOrderId(agentOrderPayThird.getOrderId()),
                    new OutTradeNo(agentOrderPayThird.getOutTradeNo()),
                    agentOrderPayThird.getAppid() == null ? null : new Appid(agentOrderPayThird.getAppid()));
            orderPayThird.setId(new OrderPayThirdId(agentOrderPayThird.getId()));
        }
        return orderPayThird;
    }
}
