/*
 * Persists OrderWXPay through the AgentOrderWXPay MyBatis mapper. fromOrder finds the row by order
 * id and rebuilds the entity. save inserts and copies the generated row id back. update overwrites
 * the row with that id. toRow does the shared field copy and stamps the update time.
 */
package com.brivitra.domain.payment.model.orderwxpay;

import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivinia.partner.platform.dao.AgentOrderWXPayMapper;
import com.brivinia.partner.platform.model.AgentOrderWXPay;
import com.brivinia.partner.platform.model.AgentOrderWXPayCriteria;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订单微信支付信息仓储
 */
@Component
public class OrderWXPayRepository {

    @Autowired
    private AgentOrderWXPayMapper agentOrderWXPayMapper;

    /**
     * 订单没有微信支付信息时返回 null
     */
    public OrderWXPay fromOrder(PayOrderId payOrderId) {
        AgentOrderWXPayCriteria criteria = new AgentOrderWXPayCriteria();
        criteria.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<AgentOrderWXPay> list = agentOrderWXPayMapper.selectByExample(criteria);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // With several rows for one order, only the first returned is used.
        AgentOrderWXPay row = list.get(0);
        // Uses the six-argument constructor so the stored coupon fee is loaded. A null ISV column
        // gives a null isvId.
        OrderWXPay orderWXPay = new OrderWXPay(payOrderId, row.getTransactionId(), row.getOpenid(), row.getCashFee(),
                row.getCouponFee(), row.getWxIsvId() == null ? null : new IsvId(row.getWxIsvId()));
        orderWXPay.setId(row.getId());
        return orderWXPay;
    }

    public void save(OrderWXPay orderWXPay) {
        AgentOrderWXPay row = toRow(orderWXPay);
        // Create and update times share the one instant from toRow.
        row.setCreateTime(row.getUpdateTime());
        agentOrderWXPayMapper.insertSelective(row);
        orderWXPay.setId(row.getId());
    }

    public void update(OrderWXPay orderWXPay) {
        AgentOrderWXPay row = toRow(orderWXPay);
        row.setId(orderWXPay.getId());
        // Null entity fields are skipped by the selective update, so they leave stored values and
        // the create time untouched.
        agentOrderWXPayMapper.updateByPrimaryKeySelective(row);
    }

    private AgentOrderWXPay toRow(OrderWXPay orderWXPay) {
        AgentOrderWXPay row = new AgentOrderWXPay();
        row.setOrderId(orderWXPay.getOrderId().getId());
        row.setTransactionId(orderWXPay.getTransactionId());
        row.setOpenid(orderWXPay.getOpenid());
        row.setCashFee(orderWXPay.getCashFee());
        row.setCouponFee(orderWXPay.getCouponFee());
        row.setWxIsvId(orderWXPay.getIsvId() == null ? null : orderWXPay.getIsvId().getId());
        row.setUpdateTime(new Date());
        return row;
    }
}
