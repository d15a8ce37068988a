/*
 * Persists OrderAliPay through the AgentOrderAliPay MyBatis mapper. infoByOrder finds the row by
 * order id and rebuilds the entity. save inserts a new row and copies its id back. update writes
 * the entity's fields over the row with that id. toRow does the shared field copy and stamps the
 * update time.
 */
package com.brivitra.domain.payment.model.orderAliPay;

import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivinia.partner.platform.dao.AgentOrderAliPayMapper;
import com.brivinia.partner.platform.model.AgentOrderAliPayCriteria;
import com.brivinia.partner.platform.model.AgentOrderAliPayWithBLOBs;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订单支付宝支付信息仓储
 */
@Component
public class OrderAliPayRepository {

    @Autowired
    private AgentOrderAliPayMapper agentOrderAliPayMapper;

    /**
     * 订单没有支付宝支付信息时返回 null
     */
    public OrderAliPay infoByOrder(PayOrderId payOrderId) {
        AgentOrderAliPayCriteria criteria = new AgentOrderAliPayCriteria();
        criteria.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<AgentOrderAliPayWithBLOBs> list = agentOrderAliPayMapper.selectByExampleWithBLOBs(criteria);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // If several rows share the order id, only the first one returned is used.
        AgentOrderAliPayWithBLOBs row = list.get(0);
        // A null ISV id column stays null rather than becoming an IsvId, and null amount columns
        // turn into zero inside the entity.
        OrderAliPay orderAliPay = new OrderAliPay(payOrderId, row.getTradeNo(), row.getBuyerLogonId(), row.getBuyerUserId(),
                row.getTotalAmount(), row.getReceiptAmount(), row.getBuyerPayAmount(), row.getInvoiceAmount(),
                row.getAliIsvId() == null ? null : new IsvId(row.getAliIsvId()));
        orderAliPay.setId(row.getId());
        return orderAliPay;
    }

    public void save(OrderAliPay orderAliPay) {
        AgentOrderAliPayWithBLOBs row = toRow(orderAliPay);
        // Create and update times share one instant.
        row.setCreateTime(row.getUpdateTime());
        agentOrderAliPayMapper.insertSelective(row);
        orderAliPay.setId(row.getId());
    }

    public void update(OrderAliPay orderAliPay) {
        AgentOrderAliPayWithBLOBs row = toRow(orderAliPay);
        row.setId(orderAliPay.getId());
        // A selective update skips null fields. So the create time is kept, and a null
        // buyerLogonId or isvId on the entity leaves the stored value unchanged instead of
        // clearing it.
        agentOrderAliPayMapper.updateByPrimaryKeySelective(row);
    }

    private AgentOrderAliPayWithBLOBs toRow(OrderAliPay orderAliPay) {
        AgentOrderAliPayWithBLOBs row = new AgentOrderAliPayWithBLOBs();
        row.setOrderId(orderAliPay.getOrderId().getId());
        row.setTradeNo(orderAliPay.getTradeNo());
        row.setBuyerLogonId(orderAliPay.getBuyerLogonId());
        row.setBuyerUserId(orderAliPay.getBuyerUserId());
        row.setTotalAmount(orderAliPay.getTotalAmount());
        row.setReceiptAmount(orderAliPay.getReceiptAmount());
        row.setBuyerPayAmount(orderAliPay.getBuyerPayAmount());
        row.setInvoiceAmount(orderAliPay.getInvoiceAmount());
        row.setAliIsvId(orderAliPay.getIsvId() == null ? null : orderAliPay.getIsvId().getId());
        row.setUpdateTime(new Date());
        return row;
    }
}
