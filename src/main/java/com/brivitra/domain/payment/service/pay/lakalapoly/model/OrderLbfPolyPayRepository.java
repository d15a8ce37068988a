/*
 * Maps OrderLbfPolyPay entities to and from rows of the order aggregated-pay table. fromOrderId
 * reads a row by pay order id, and save inserts a new row and copies its key back onto the entity.
 * update rewrites the row by that key, so it needs an entity that came from fromOrderId or save.
 * toRow holds the shared field mapping and stamps the update time.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.payment.dal.mapper.OrderLbfPolyPayCommonMapper;
import com.brivitra.payment.dal.model.InOrderLbfPolyPay;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拉卡拉聚合支付订单仓储
 */
@Component
public class OrderLbfPolyPayRepository {

    @Autowired
    private OrderLbfPolyPayCommonMapper orderLbfPolyPayCommonMapper;

    /**
     * 订单没有聚合支付记录时返回 null
     */
    public OrderLbfPolyPay fromOrderId(PayOrderId orderId) {
        InOrderLbfPolyPay in = orderLbfPolyPayCommonMapper.selectByOrderId(orderId.getId());
        if (in == null) {
            return null;
        }
        // The id is set after construction because the constructor takes none.
        OrderLbfPolyPay orderLbfPolyPay = new OrderLbfPolyPay(new PayOrderId(in.getOrderId()), in.getOutOrderNum(),
                in.getMerOrderNo(), in.getPayChlDesc(), in.getMrkInfo());
        orderLbfPolyPay.setId(new OrderLbfPolyPayId(in.getId()));
        return orderLbfPolyPay;
    }

    public void save(OrderLbfPolyPay orderLbfPolyPay) {
        InOrderLbfPolyPay in = toRow(orderLbfPolyPay);
        // The create time reuses the update time toRow just stamped, so a new row starts with both
        // times equal.
        in.setCreateTime(in.getUpdateTime());
        orderLbfPolyPayCommonMapper.insert(in);
        // Copies the id found on the row after the insert onto the entity; update later relies on
        // it.
        orderLbfPolyPay.setId(new OrderLbfPolyPayId(in.getId()));
    }

    public void update(OrderLbfPolyPay orderLbfPolyPay) {
        InOrderLbfPolyPay in = toRow(orderLbfPolyPay);
        // The key comes from the entity's id, which only fromOrderId or save assign.
        in.setId(orderLbfPolyPay.getId().getId());
        orderLbfPolyPayCommonMapper.updateByPrimaryKey(in);
    }

    private InOrderLbfPolyPay toRow(OrderLbfPolyPay orderLbfPolyPay) {
        InOrderLbfPolyPay in = new InOrderLbfPolyPay();
        in.setOrderId(orderLbfPolyPay.getOrderId().getId());
        in.setOutOrderNum(orderLbfPolyPay.getOutOrderNum());
        in.setMerOrderNo(orderLbfPolyPay.getMerOrderNo());
        in.setPayChlDesc(orderLbfPolyPay.getPayChlDesc());
        in.setMrkInfo(orderLbfPolyPay.getMrkInfo());
        in.setUpdateTime(new Date());
        return in;
    }
}
