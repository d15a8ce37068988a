/*
 * Writes OrderWXRefund entities to InOrderWXRefund rows through a generated mapper, field by
 * field. save inserts a new row and hands the generated key back to the entity. update later
 * writes values to the row with that key, so update expects an entity that save has already given
 * an id.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.OrderWXRefundId;
import com.brivitra.partner.platform.dao.InOrderWXRefundMapper;
import com.brivitra.partner.platform.model.InOrderWXRefund;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderWXRefundRepository implements Repository<OrderWXRefund, OrderWXRefundId> {

    @Autowired
    private InOrderWXRefundMapper inOrderWXRefundMapper;

    @Override
    public OrderWXRefund fromId(OrderWXRefundId orderWXRefundId) {
        return null;
    }

    @Override
    public void update(OrderWXRefund orderWXRefund) {
        // Every field except createTime is copied. With the selective update, null properties such
        // as an unset refundId are skipped, so the stored creation time and any columns left null
        // keep their stored values.
        InOrderWXRefund inOrderWXRefund = new InOrderWXRefund();
        inOrderWXRefund.setId(orderWXRefund.getId().getId());
        inOrderWXRefund.setOrderRefundId(orderWXRefund.getOrderRefundId().getId());
        inOrderWXRefund.setRefundId(orderWXRefund.getRefundId());
        inOrderWXRefund.setRefundChannel(orderWXRefund.getRefundChannel());
        inOrderWXRefund.setRefundFeeType(orderWXRefund.getRefundFeeType());
        inOrderWXRefund.setCashRefundFee(orderWXRefund.getCashRefundFee());
        inOrderWXRefund.setCashRefundFeeType(orderWXRefund.getCashRefundFeeType());
        inOrderWXRefund.setCouponRefundFee(orderWXRefund.getCouponRefundFee());
        inOrderWXRefund.setUpdateTime(orderWXRefund.getUpdateTime());
        inOrderWXRefundMapper.updateByPrimaryKeySelective(inOrderWXRefund);
    }

    @Override
    public void save(OrderWXRefund orderWXRefund) {
        InOrderWXRefund inOrderWXRefund=new InOrderWXRefund();
        // orderRefundId is required here, since its inner id is read directly.
        inOrderWXRefund.setOrderRefundId(orderWXRefund.getOrderRefundId().getId());
        inOrderWXRefund.setRefundId(orderWXRefund.getRefundId());
        inOrderWXRefund.setRefundChannel(orderWXRefund.getRefundChannel());
        inOrderWXRefund.setRefundFeeType(orderWXRefund.getRefundFeeType());
        inOrderWXRefund.setCashRefundFee(orderWXRefund.getCashRefundFee());
        inOrderWXRefund.setCashRefundFeeType(orderWXRefund.getCashRefundFeeType());
        inOrderWXRefund.setCouponRefundFee(orderWXRefund.getCouponRefundFee());
        inOrderWXRefund.setCreateTime(orderWXRefund.getCreateTime());
        inOrderWXRefund.setUpdateTime(orderWXRefund.getUpdateTime());
        // The selective insert leaves null columns out, so the database supplies their values.
        inOrderWXRefundMapper.insertSelective(inOrderWXRefund);
        // The key is read from the row after the insert, so the entity gets its id only if the
        // mapper fills it in during the insert.
        orderWXRefund.setId(new OrderWXRefundId(inOrderWXRefund.getId()));
    }
}
