/*
 * Persists OrderAliRefund entities by copying their fields into an InOrderAliRefund row, then
 * calling the mapper's selective update or selective insert. update writes the row identified by
 * the entity's own id. save writes a new row without an id.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.OrderAliRefundId;
import com.brivitra.partner.platform.dao.InOrderAliRefundMapper;
import com.brivitra.partner.platform.model.InOrderAliRefund;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderAliRefundRepository implements Repository<OrderAliRefund, OrderAliRefundId> {
    /**
     * 注入订单支付宝退款数据层
     */
    @Autowired
    private InOrderAliRefundMapper inOrderAliRefundMapper;

    @Override
    public OrderAliRefund fromId(OrderAliRefundId orderAliRefundId) {
        return null;
    }

    @Override
    public void update(OrderAliRefund orderAliRefund) {

        // getId() and getOrderRefundId() are both dereferenced, so the entity must carry an id and
        // a refund link before update.
        InOrderAliRefund inOrderAliRefund = new InOrderAliRefund();
        inOrderAliRefund.setId(orderAliRefund.getId().getId());
        inOrderAliRefund.setOrderRefundId(orderAliRefund.getOrderRefundId().getId());
        inOrderAliRefund.setTradeNo(orderAliRefund.getTradeNo());
        inOrderAliRefund.setBuyerLogonId(orderAliRefund.getBuyerLogonId());
        inOrderAliRefund.setFundChange(orderAliRefund.getFundChange());
        inOrderAliRefund.setStoreName(orderAliRefund.getStoreName());
        inOrderAliRefund.setBuyerUserId(orderAliRefund.getBuyerUserId());
        inOrderAliRefund.setSendBackFee(orderAliRefund.getSendBackFee());
        inOrderAliRefund.setRefundDetailItemList(orderAliRefund.getRefundDetailItemList());
        // Of the two timestamps only updateTime is copied, and it is the value already on the
        // entity; update does not stamp a new time itself.
        inOrderAliRefund.setUpdateTime(orderAliRefund.getUpdateTime());

        inOrderAliRefundMapper.updateByPrimaryKeySelective(inOrderAliRefund);
    }

    @Override
    public void save(OrderAliRefund orderAliRefund) {

        // No id is set on the row, and the mapper's key is not copied back onto the entity here.
        InOrderAliRefund inOrderAliRefund = new InOrderAliRefund();
        inOrderAliRefund.setOrderRefundId(orderAliRefund.getOrderRefundId().getId());
        inOrderAliRefund.setTradeNo(orderAliRefund.getTradeNo());
        inOrderAliRefund.setBuyerLogonId(orderAliRefund.getBuyerLogonId());
        inOrderAliRefund.setFundChange(orderAliRefund.getFundChange());
        inOrderAliRefund.setStoreName(orderAliRefund.getStoreName());
        inOrderAliRefund.setBuyerUserId(orderAliRefund.getBuyerUserId());
        inOrderAliRefund.setSendBackFee(orderAliRefund.getSendBackFee());
        inOrderAliRefund.setRefundDetailItemList(orderAliRefund.getRefundDetailItemList());
        inOrderAliRefund.setCreateTime(orderAliRefund.getCreateTime());
        inOrderAliRefund.setUpdateTime(orderAliRefund.getUpdateTime());

        inOrderAliRefundMapper.insertSelective(inOrderAliRefund);
    }
}
