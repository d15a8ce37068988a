/*
 * Maps return-callback records between the persistence row and the OrderReturnBack domain object,
 * each linking a pay order id to a callback URL and a status. Reads go through the injected
 * mapper, by primary key or by order id, and rebuild the domain object with its id set afterwards.
 * Writes build a fresh row from the domain object and pass it to the mapper's insert or update
 * call.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.OrderReturnBackId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.partner.platform.dao.InOrderReturnBackMapper;
import com.brivitra.partner.platform.model.InOrderReturnBack;
import com.brivitra.partner.platform.model.InOrderReturnBackExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderReturnBackRepository implements Repository<OrderReturnBack, OrderReturnBackId> {

    private static final Logger log = LoggerFactory.getLogger(OrderReturnBackRepository.class);
    @Autowired
    private InOrderReturnBackMapper inOrderReturnBackMapper;

    @Override
    public OrderReturnBack fromId(OrderReturnBackId orderReturnBackId) {
        InOrderReturnBack inOrderReturnBack = inOrderReturnBackMapper.selectByPrimaryKey(orderReturnBackId.getId());
        OrderReturnBack orderReturnBack =
            new OrderReturnBack(new PayOrderId(inOrderReturnBack.getOrderId()), new CallBackUrl(inOrderReturnBack.getReturnUrl()), inOrderReturnBack.getStatus());
        orderReturnBack.setId(new OrderReturnBackId(inOrderReturnBack.getId()));
        return orderReturnBack;
    }

    @Override
    public void update(OrderReturnBack orderReturnBack) {
        // Only the id, order id and status are copied onto the row, so the return URL is never
        // part of what update writes.
        InOrderReturnBack inOrderReturnBack = new InOrderReturnBack();
        inOrderReturnBack.setId(orderReturnBack.getId().getId());
        inOrderReturnBack.setOrderId(orderReturnBack.getPayOrderId().getId());
        inOrderReturnBack.setStatus(orderReturnBack.getStatus());
        inOrderReturnBackMapper.updateByPrimaryKeySelective(inOrderReturnBack);
    }


    @Override
    public void save(OrderReturnBack orderReturnBack) {
        // No id or status is set here, so both are left to the database or the mapper, and any id
        // assigned on insert is not read back into the domain object.
        InOrderReturnBack inOrderReturnBack = new InOrderReturnBack();
        inOrderReturnBack.setOrderId(orderReturnBack.getPayOrderId().getId());
        inOrderReturnBack.setReturnUrl(orderReturnBack.getCallbackUrl().getUrl());
        inOrderReturnBackMapper.insertSelective(inOrderReturnBack);
    }

    public OrderReturnBack fromPayOrderId(PayOrderId payOrderId) {
        InOrderReturnBackExample inOrderReturnBackExample = new InOrderReturnBackExample();
        inOrderReturnBackExample.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<InOrderReturnBack> inOrderReturnBacks = inOrderReturnBackMapper.selectByExample(inOrderReturnBackExample);

        // Stays null when no row matches the order id. When several rows match, only the first one
        // in the mapper's result order is used. The payOrderId that was passed in is reused rather
        // than rebuilt from the row.
        OrderReturnBack orderReturnBack = null;
        if (inOrderReturnBacks != null && inOrderReturnBacks.size() != 0) {
            InOrderReturnBack inOrderReturnBack = inOrderReturnBacks.get(0);
            orderReturnBack = new OrderReturnBack(payOrderId, new CallBackUrl(inOrderReturnBack.getReturnUrl()), inOrderReturnBack.getStatus());
            orderReturnBack.setId(new OrderReturnBackId(inOrderReturnBack.getId()));
        }

        return orderReturnBack;
    }

}
