/*
 * Stores and loads cash-register orders by translating between the OrderCashPay domain entity and
 * the InOrderCashPay row handled by InOrderCashPayMapper. Reads (fromId, fromOrderNumber) fetch
 * rows and pass them through transform, which wraps raw ids in their id types and turns stored
 * codes back into PayTerminal and Status. Writes (save, update) go the other way through
 * convertToInEntity, which unwraps ids and codes. save stamps the pay, create and update times
 * itself, while update writes the row by primary key, so the entity must already carry an id.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.orderpay.model.OrderCashPayId;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.payment.dao.mapper.InOrderCashPayMapper;
import com.brivitra.payment.dao.model.InOrderCashPay;
import com.brivitra.payment.dao.model.InOrderCashPayExample;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component, so the mapper field below is injected by the container; constructing this
 * class with new leaves the mapper null.
 */
@Component
public class OrderCashPayRepository implements Repository<OrderCashPay, OrderCashPayId> {

    @Autowired
    private InOrderCashPayMapper inOrderCashPayMapper;

    @Override
    public OrderCashPay fromId(OrderCashPayId orderCashPayId) {
        InOrderCashPay inOrderCashPay = inOrderCashPayMapper.selectByPrimaryKey(orderCashPayId.getId());
        return inOrderCashPay == null ? null : transform(inOrderCashPay);
    }

    @Override
    public void update(OrderCashPay orderCashPay) {
        // Rejects a null entity with NullPointerException before any mapping happens.
        Objects.requireNonNull(orderCashPay);
        InOrderCashPay inOrderCashPay = convertToInEntity(orderCashPay);
        inOrderCashPayMapper.updateByPrimaryKey(inOrderCashPay);
    }

    @Override
    public void save(OrderCashPay orderCashPay) {
        Objects.requireNonNull(orderCashPay);
        InOrderCashPay inOrderCashPay = convertToInEntity(orderCashPay);
        // Overwrites whatever times the entity carried with the current moment; the three Date
        // objects are created separately and can differ by a millisecond.
        inOrderCashPay.setPayTime(new Date());
        inOrderCashPay.setCreateTime(new Date());
        inOrderCashPay.setUpdateTime(new Date());
        inOrderCashPayMapper.insert(inOrderCashPay);
    }

    /**
     * Queries by exact order number; if several rows match, only the first one the mapper returns
     * is used, and null comes back when none match.
     */
    public OrderCashPay fromOrderNumber(String orderNumber) {
        InOrderCashPayExample inOrderCashPayExample = new InOrderCashPayExample();
        inOrderCashPayExample.createCriteria().andOrderNumberEqualTo(orderNumber);
        List<InOrderCashPay> dataList = inOrderCashPayMapper.selectByExample(inOrderCashPayExample);
        if (dataList != null && dataList.size() > 0) {
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Status.getStatus throws IllegalArgumentException for a stored status code outside 0 to 9, so
     * a row holding such a code cannot be loaded through this method.
     */
    private OrderCashPay transform(InOrderCashPay inOrderCashPay) {
        if (inOrderCashPay != null) {
            OrderCashPay orderPay = new OrderCashPay(
                    new OrderCashPayId(inOrderCashPay.getId()),
                    new AgentId(inOrderCashPay.getAgentId()),
                    new MerchantId(inOrderCashPay.getMerchantId()),
                    new MerchantUserId(inOrderCashPay.getMerchantUserId()),
                    new StoreId(inOrderCashPay.getStoreId()),
                    new StoreUserId(inOrderCashPay.getStoreUserId()),
                    inOrderCashPay.getAmount(),
                    inOrderCashPay.getPaidInAmount(),
                    inOrderCashPay.getChangeAmount(),
                    PayTerminal.getPayTerminal(inOrderCashPay.getPayTerminal()),
                    OrderCashPay.Status.getStatus(inOrderCashPay.getStatus()),
                    inOrderCashPay.getPayTime(),
                    inOrderCashPay.getOrderNumber(),
                    inOrderCashPay.getBody(),
                    inOrderCashPay.getDetail(),
                    inOrderCashPay.getAttach(),
                    inOrderCashPay.getNote()
            );
            return orderPay;
        }
        return null;
    }

    public InOrderCashPay convertToInEntity(OrderCashPay orderCashPay) {
        InOrderCashPay inOrderCashPay = new InOrderCashPay();
        // copyProperties copies only properties whose names match and whose types are assignable,
        // so the wrapped ids, PayTerminal and Status are not transferred here and are set
        // explicitly below.
        BeanUtils.copyProperties(orderCashPay, inOrderCashPay);
        inOrderCashPay.setChangeAmount(orderCashPay.getChangeAmount());
        inOrderCashPay.setAmount(orderCashPay.getAmount());
        inOrderCashPay.setPaidInAmount(orderCashPay.getPaidInAmount());
        inOrderCashPay.setCreateTime(orderCashPay.getCreateTime());
        inOrderCashPay.setUpdateTime(orderCashPay.getUpdateTime());
        inOrderCashPay.setPayTime(orderCashPay.getPayTime());
        // Each wrapper is unwrapped only when present, so a new entity without an id leaves the
        // row's id unset for the insert, and a missing status or terminal leaves that column
        // unset.
        java.util.Optional.ofNullable(orderCashPay.getId()).ifPresent(orderId -> inOrderCashPay.setId(orderId.getId()));
        java.util.Optional.ofNullable(orderCashPay.getAgentId()).ifPresent(agentId -> inOrderCashPay.setAgentId(agentId.getId()));
        java.util.Optional.ofNullable(orderCashPay.getMerchantId()).ifPresent(merchantId -> inOrderCashPay.setMerchantId(merchantId.getId()));
        java.util.Optional.ofNullable(orderCashPay.getStoreId()).ifPresent(storeId -> inOrderCashPay.setStoreId(storeId.getId()));
        java.util.Optional.ofNullable(orderCashPay.getMerchantUserId()).ifPresent(merchantUserId -> inOrderCashPay.setMerchantUserId(merchantUserId.getId()));
        java.util.Optional.ofNullable(orderCashPay.getStoreUserId()).ifPresent(storeUserId -> inOrderCashPay.setStoreUserId(storeUserId.getId()));
        java.util.Optional.ofNullable(orderCashPay.getPayTerminal()).ifPresent(payTerminal -> inOrderCashPay.setPayTerminal(payTerminal.value));
        // Status is stored as its integer code, for example PARTIAL_REFUNDED becomes 5, which
        // transform later turns back into the same constant.
        java.util.Optional.ofNullable(orderCashPay.getStatus()).ifPresent(status -> inOrderCashPay.setStatus(status.getCode()));
        return inOrderCashPay;
    }
}
