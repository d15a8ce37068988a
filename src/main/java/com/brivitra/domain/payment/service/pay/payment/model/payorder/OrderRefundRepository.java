/*
 * Maps refund orders between the OrderRefund entity and the agent_order_refund table through the
 * generated mapper. Lookups by id, by refund order number and by pay order build a criteria object
 * and convert rows with toEntity, while save and update build a row with toRow. Single lookups go
 * through first, which keeps only the first matching row. Converting back and forth is not exact:
 * a null amount is written as null but read back as zero.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OrderRefundId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivinia.partner.platform.model.AgentOrderRefundCriteria;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 退款订单仓储（agent_order_refund）
 */
@Component
public class OrderRefundRepository implements Repository<OrderRefund, OrderRefundId> {

    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;

    @Override
    public OrderRefund fromId(OrderRefundId id) {
        AgentOrderRefundCriteria criteria = new AgentOrderRefundCriteria();
        criteria.createCriteria().andIdEqualTo(id.getId());
        return first(criteria);
    }

    @Override
    public void save(OrderRefund entity) {
        // toRow leaves the id empty, so the insert gets a database-assigned key that is read back
        // into the entity; that only works if the mapper's insert fills the generated id into the
        // row.
        AgentOrderRefund agentOrderRefund = toRow(entity);
        agentOrderRefundMapper.insert(agentOrderRefund);
        entity.setId(new OrderRefundId(agentOrderRefund.getId()));
    }

    @Override
    public void update(OrderRefund entity) {
        AgentOrderRefund agentOrderRefund = toRow(entity);
        // The id is set after conversion because toRow never copies it; the selective update skips
        // null fields, so a null in the entity leaves the stored column as it was.
        agentOrderRefund.setId(entity.getId().getId());
        agentOrderRefundMapper.updateByPrimaryKeySelective(agentOrderRefund);
    }

    public OrderRefund fromRefundOrderNumber(String refundOrderNumber) {
        AgentOrderRefundCriteria criteria = new AgentOrderRefundCriteria();
        criteria.createCriteria().andRefundOrderNumberEqualTo(refundOrderNumber);
        return first(criteria);
    }

    public List<OrderRefund> fromOrderId(PayOrderId payOrderId) {
        AgentOrderRefundCriteria criteria = new AgentOrderRefundCriteria();
        criteria.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<OrderRefund> orderRefunds = new ArrayList<>();
        // Every matching row is converted, in the order the mapper returns them.
        for (AgentOrderRefund agentOrderRefund : agentOrderRefundMapper.selectByExample(criteria)) {
            orderRefunds.add(toEntity(agentOrderRefund));
        }
        return orderRefunds;
    }

    private OrderRefund first(AgentOrderRefundCriteria criteria) {
        List<AgentOrderRefund> list = agentOrderRefundMapper.selectByExample(criteria);
        // With several matches, for example two rows sharing a refund order number, the first is
        // used and the rest are ignored; no match gives null.
        return list == null || list.isEmpty() ? null : toEntity(list.get(0));
    }

    private OrderRefund toEntity(AgentOrderRefund row) {
        OrderRefund orderRefund = new OrderRefund();
        orderRefund.setId(new OrderRefundId(row.getId()));
        orderRefund.setPayOrderId(row.getOrderId() == null ? null : new PayOrderId(row.getOrderId()));
        orderRefund.setOrderTranscationId(row.getOrderTranscationId());
        orderRefund.setMerchantId(row.getMerchantId() == null ? null : new MerchantId(row.getMerchantId()));
        orderRefund.setMerchantUserId(row.getMerchantUserId() == null ? null : new MerchantUserId(row.getMerchantUserId()));
        orderRefund.setStoreId(row.getStoreId() == null ? null : new StoreId(row.getStoreId()));
        // Pay entry and status are stored as small numbers and turned back into enums by code; a
        // code with no enum, such as status 0, becomes null.
        orderRefund.setPayEntry(row.getPayEntry() == null ? null : PayEntry.getPayEntry(row.getPayEntry().intValue()));
        // A null amount column is read as zero, so the entity never holds a null refund or
        // settlement amount after loading.
        orderRefund.setRefundAmount(new Money(row.getRefundAmount() == null ? 0d : row.getRefundAmount().doubleValue()));
        orderRefund.setSettlementRefundAmount(new Money(row.getSettlementRefundFee() == null ? 0d : row.getSettlementRefundFee().doubleValue()));
        orderRefund.setRefundOrderNumber(row.getRefundOrderNumber());
        orderRefund.setStatus(row.getStatus() == null ? null : OrderRefund.Status.getStatus(row.getStatus().intValue()));
        orderRefund.setRefundTime(row.getRefundTime());
        orderRefund.setCreateTime(row.getCreateTime());
        orderRefund.setUpdateTime(row.getUpdateTime());
        return orderRefund;
    }

    private AgentOrderRefund toRow(OrderRefund entity) {
        AgentOrderRefund row = new AgentOrderRefund();
        row.setOrderId(entity.getPayOrderId() == null ? null : entity.getPayOrderId().getId());
        row.setOrderTranscationId(entity.getOrderTranscationId());
        row.setMerchantId(entity.getMerchantId() == null ? null : entity.getMerchantId().getId());
        row.setMerchantUserId(entity.getMerchantUserId() == null ? null : entity.getMerchantUserId().getId());
        row.setStoreId(entity.getStoreId() == null ? null : entity.getStoreId().getId());
        row.setPayEntry(entity.getPayEntry() == null ? null : entity.getPayEntry().value);
        // BigDecimal.valueOf uses the double's shortest decimal form, so 12.5 is stored as 12.5
        // rather than a long binary expansion.
        row.setRefundAmount(entity.getRefundAmount() == null ? null : BigDecimal.valueOf(entity.getRefundAmount().getValue()));
        row.setSettlementRefundFee(entity.getSettlementRefundAmount() == null ? null : BigDecimal.valueOf(entity.getSettlementRefundAmount().getValue()));
        row.setRefundOrderNumber(entity.getRefundOrderNumber());
        // Status codes 1 to 3 fit in a byte, so the cast loses nothing.
        row.setStatus(entity.getStatus() == null ? null : (byte) entity.getStatus().getCode());
        row.setRefundTime(entity.getRefundTime());
        row.setCreateTime(entity.getCreateTime());
        row.setUpdateTime(entity.getUpdateTime());
        return row;
    }
}
