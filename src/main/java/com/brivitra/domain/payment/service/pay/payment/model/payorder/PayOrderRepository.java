/*
 * Converts payment orders between the domain PayOrder aggregate and the AgentOrderPayWithBLOBs row
 * that AgentOrderPayMapper reads and writes. Each of the four read paths builds a PayOrder by
 * wrapping every id column, converting each BigDecimal amount to a Double-backed Money, and
 * resolving stored codes through getPayEntry, getPayType, getPayTerminalByCode and
 * getStatusByCode. save inserts a new row, stamps the create and update times, and copies the id
 * and times back onto the entity. update writes a row keyed by an id that save or a read has
 * already set, then copies the new update time back. The read paths differ in which of id, times
 * and note they restore after construction.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Repository;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivinia.partner.platform.dao.AgentOrderPayMapper;
import com.brivinia.partner.platform.model.AgentOrderPayCriteria;
import com.brivinia.partner.platform.model.AgentOrderPayWithBLOBs;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付订单仓库
 *
 */
@Component("payOrderRepository")
public class PayOrderRepository implements Repository<PayOrder, PayOrderId> {

    /**
     * Sole data-access dependency, injected by Spring; every method below goes through it.
     */
    @Autowired
    private AgentOrderPayMapper agentOrderPayMapper;


    @Override
    public PayOrder fromId(PayOrderId id) {
        // The id must be non-null because its getId() is called directly; an unknown key yields a
        // null row and therefore a null result.
        AgentOrderPayWithBLOBs agentOrderPay = agentOrderPayMapper.selectByPrimaryKey(id.getId());
        if (agentOrderPay == null) {
            return null;
        }

        // Construction unboxes every amount, refund and payEntry column with doubleValue() or
        // intValue(), so a row holding null in any of them throws instead of returning an order.
        // The Good always gets an empty string as its third argument.
        PayOrder payOrder = new PayOrder(
                new AgentId(agentOrderPay.getAgentId()),
                new MerchantId(agentOrderPay.getMerchantId()),
                new MerchantUserId(agentOrderPay.getMerchantUserId()),
                new StoreUserId(agentOrderPay.getStoreUserId()),
                new StoreId(agentOrderPay.getStoreId()),
                new QrcodeId(agentOrderPay.getQrcodeId()),
                new Good(agentOrderPay.getBody(),agentOrderPay.getDetail(),""),
                new Payment(
                        new Money(Double.valueOf(agentOrderPay.getAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getDiscount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getRealPayAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getPaidInAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementTotalFee().doubleValue())),
                        agentOrderPay.getPayTime(),
                        agentOrderPay.getAttach(),
                        PayEntry.getPayEntry(agentOrderPay.getPayEntry().intValue()),
                        PayType.getPayType(agentOrderPay.getPayType()),
                        new PayChannelId(agentOrderPay.getPayChannelId()),
                        PayTerminal.getPayTerminalByCode(agentOrderPay.getPayTerminal())
                ),
                new Refundment(
                        agentOrderPay.getRefundCount(),
                        new Money(Double.valueOf(agentOrderPay.getRefundAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementRefundFee().doubleValue())),
                        agentOrderPay.getRefundTime()
                ),
                new PayOrderNumber(agentOrderPay.getOrderNumber()),
                PayOrder.Status.getStatusByCode(agentOrderPay.getStatus())
        );
        // Id, times and note are not constructor arguments, so they are set afterwards; fromId is
        // the only read path that restores all four.
        payOrder.setId(new PayOrderId(agentOrderPay.getId()));
        payOrder.setCreateTime(agentOrderPay.getCreateTime());
        payOrder.setUpdateTime(agentOrderPay.getUpdateTime());
        payOrder.setNote(agentOrderPay.getNote());
        return payOrder;
    }

    @Override
    public void update(PayOrder entity) {
        // A fresh row object, so any field not assigned below stays null on the object handed to
        // the mapper; createTime, for one, is never assigned here.
        AgentOrderPayWithBLOBs agentOrderPay = new AgentOrderPayWithBLOBs();
        // The entity must already carry an id, which save or a read path sets, otherwise this
        // dereference fails before any write.
        agentOrderPay.setId(entity.getId().getId());
        agentOrderPay.setAgentId(entity.getAgentId().getId());
        agentOrderPay.setMerchantId(entity.getMerchantId().getId());
        agentOrderPay.setStoreId(entity.getStoreId().getId());
        agentOrderPay.setMerchantUserId(entity.getMerchantUserId().getId());
        agentOrderPay.setStoreUserId(entity.getStoreUserId().getId());
        // The qrcode id is copied only when present; unlike save, a zero id is still written here.
        if (entity.getQrcodeId() != null) {
            agentOrderPay.setQrcodeId(entity.getQrcodeId().getId());
        }

        agentOrderPay.setUpdateTime(new Date());
        agentOrderPay.setNote(entity.getNote());
        agentOrderPay.setOrderNumber(entity.getPayOrderNumber().getOrderNumber());
        // The status code is narrowed to a byte, so a code above 127 wraps: 200 is stored as -56.
        agentOrderPay.setStatus((byte) entity.getStatus().getCode());

        // When a payment exists, its channel id, pay type, pay entry and terminal must all be
        // non-null, since each is dereferenced without a check.
        if (entity.getPayment() != null) {
            // The channel id is cast down to int for the column.
            agentOrderPay.setPayChannelId((int) entity.getPayment().getPayChannelId().getId());
            agentOrderPay.setPayType(entity.getPayment().getPayType().value);
            agentOrderPay.setPayEntry(entity.getPayment().getPayEntry().value);
            agentOrderPay.setPayTerminal(entity.getPayment().getPayTerminal().code);

            // Only the amount treats a Money whose inner value is null as 0; the other four
            // amounts call doubleValue() on their value directly.
            if (entity.getPayment().getAmount() != null) {
                // new BigDecimal(double) keeps the exact binary expansion, so 0.1 is stored as
                // 0.1000000000000000055511151231257827..., not 0.1.
                agentOrderPay.setAmount(new BigDecimal(entity.getPayment().getAmount().getValue() == null ? 0 : entity.getPayment().getAmount().getValue().doubleValue()));
            }
            if (entity.getPayment().getDiscount() != null) {
                agentOrderPay.setDiscount(new BigDecimal(entity.getPayment().getDiscount().getValue() .doubleValue()));
            }
            if (entity.getPayment().getRealPayAmount() != null) {
                agentOrderPay.setRealPayAmount(new BigDecimal(entity.getPayment().getRealPayAmount().getValue().doubleValue()));
            }
            if (entity.getPayment().getPaidInAmount() != null) {
                agentOrderPay.setPaidInAmount(new BigDecimal(entity.getPayment().getPaidInAmount().getValue().doubleValue()));
            }
            if (entity.getPayment().getSettlementAmount() != null) {
                agentOrderPay.setSettlementTotalFee(new BigDecimal(entity.getPayment().getSettlementAmount().getValue() .doubleValue()));
            }

            agentOrderPay.setPayTime(entity.getPayment().getPayTime());
            agentOrderPay.setAttach(entity.getPayment().getAttach());
        }

        // Body and detail are the only Good fields written; the third constructor argument used on
        // reads has no column.
        if (entity.getGood() != null) {
            agentOrderPay.setBody(entity.getGood().getBody());
            agentOrderPay.setDetail(entity.getGood().getDetail());
        }

        // Prorata and subProrata are written only by update; save never assigns them.
        if (entity.getProrata() != null) {
            agentOrderPay.setProrata(entity.getProrata().getProrata());
            agentOrderPay.setSubProrata(entity.getProrata().getSubProrata());
        }
        // Refund count, amount, time and settlement refund fee are written only by update, and
        // both refund amounts must have non-null values once the refundment exists.
        if (entity.getRefundment() != null) {
            agentOrderPay.setRefundCount(entity.getRefundment().getRefundCount());
            // BigDecimal.valueOf goes through Double.toString, so 0.1 is stored as 0.1 here,
            // unlike the new BigDecimal(double) path used for the payment amounts.
            agentOrderPay.setRefundAmount(BigDecimal.valueOf(entity.getRefundment().getRefundAmount().getValue().doubleValue()));
            agentOrderPay.setRefundTime(entity.getRefundment().getRefundTime());
            agentOrderPay.setSettlementRefundFee(BigDecimal.valueOf(entity.getRefundment().getSettlementRefundAmount().getValue().doubleValue()));
        }
        if (entity.getProrata() != null) {
            agentOrderPay.setProrata(entity.getProrata().getProrata());
            agentOrderPay.setSubProrata(entity.getProrata().getSubProrata());
        }
        agentOrderPayMapper.updateByPrimaryKeySelective(agentOrderPay);
        // The entity's update time is refreshed only after the mapper call returns, so a failing
        // write leaves it unchanged.
        entity.setUpdateTime(agentOrderPay.getUpdateTime());

    }

    /**
     * Persists the entity so that it can be retrieved at
     * a later time.
     *
     * @param entity Object to persist.
     */
    @Override
    public void save(PayOrder entity) {
        // A fresh row with no id set; the id is read back from this same object after the insert.
        AgentOrderPayWithBLOBs agentOrderPay = new AgentOrderPayWithBLOBs();
        agentOrderPay.setAgentId(entity.getAgentId().getId());
        agentOrderPay.setMerchantId(entity.getMerchantId().getId());
        agentOrderPay.setStoreId(entity.getStoreId().getId());
        agentOrderPay.setMerchantUserId(entity.getMerchantUserId().getId());
        agentOrderPay.setStoreUserId(entity.getStoreUserId().getId());
        // A qrcode id of 0 is treated like an absent one and left unset on the row, so qrcodes
        // with id 0 are not stored.
        if (entity.getQrcodeId() != null && entity.getQrcodeId().getId() != 0) {
            agentOrderPay.setQrcodeId(entity.getQrcodeId().getId());
        }

        // Create and update times come from two separate new Date() calls and can differ by a
        // millisecond.
        agentOrderPay.setCreateTime(new Date());
        agentOrderPay.setUpdateTime(new Date());
        agentOrderPay.setNote(entity.getNote());
        agentOrderPay.setOrderNumber(entity.getPayOrderNumber().getOrderNumber());
        agentOrderPay.setStatus((byte) entity.getStatus().getCode());

        // Unlike update, save does not null-check the individual amounts: a payment must carry all
        // five Money values with non-null inner values, and channel, type, entry and terminal as
        // well.
        if (entity.getPayment() != null) {
            agentOrderPay.setPayChannelId((int) entity.getPayment().getPayChannelId().getId());
            agentOrderPay.setPayType(entity.getPayment().getPayType().value);
            agentOrderPay.setPayEntry(entity.getPayment().getPayEntry().value);
            agentOrderPay.setPayTerminal(entity.getPayment().getPayTerminal().code);

            // Same new BigDecimal(double) conversion as in update, so the stored values are the
            // exact binary expansions of the doubles.
            agentOrderPay.setAmount(new BigDecimal(entity.getPayment().getAmount().getValue().doubleValue()));
            agentOrderPay.setDiscount(new BigDecimal(entity.getPayment().getDiscount().getValue() .doubleValue()));
            agentOrderPay.setRealPayAmount(new BigDecimal(entity.getPayment().getRealPayAmount().getValue().doubleValue()));
            agentOrderPay.setPaidInAmount(new BigDecimal(entity.getPayment().getPaidInAmount().getValue().doubleValue()));
            agentOrderPay.setSettlementTotalFee(new BigDecimal(entity.getPayment().getSettlementAmount().getValue() .doubleValue()));

            agentOrderPay.setAttach(entity.getPayment().getAttach());
            agentOrderPay.setPayTime(entity.getPayment().getPayTime());
        }
        // No refundment or prorata fields are written on insert; a later update is the only place
        // they reach the row.
        if (entity.getGood() != null) {
            agentOrderPay.setBody(entity.getGood().getBody());
            agentOrderPay.setDetail(entity.getGood().getDetail());
        }
        // The insert runs before the id is copied, so the entity's id comes from whatever the
        // mapper leaves on this row object.
        agentOrderPayMapper.insertSelective(agentOrderPay);
        entity.setId(new PayOrderId(agentOrderPay.getId()));
        // Both times are copied from the row so the entity holds exactly the Dates that were
        // inserted.
        entity.setCreateTime(agentOrderPay.getCreateTime());
        entity.setUpdateTime(agentOrderPay.getUpdateTime());
    }

    /**
     * Returns the entity identified by the given orderNumber.
     *
     * @param payOrderNumber orderNumber Number.
     * @return the entity with the given orderNumber.
     */
    public PayOrder fromOrderNumber(PayOrderNumber payOrderNumber) {
        // Lookup is by order number alone, across all merchants.
        AgentOrderPayCriteria orderCriteria = new AgentOrderPayCriteria();
        // The payOrderNumber argument must be non-null, since its getOrderNumber() is called
        // directly.
        orderCriteria.createCriteria().andOrderNumberEqualTo(payOrderNumber.getOrderNumber());
        List<AgentOrderPayWithBLOBs> orderList = agentOrderPayMapper.selectByExampleWithBLOBs(orderCriteria);
        // Either a null or an empty result list yields null rather than an exception.
        if (orderList == null || orderList.size() == 0) {
            return null;
        }
        // When several rows share the number, the first one in the mapper's returned order is used
        // and the rest are ignored.
        AgentOrderPayWithBLOBs agentOrderPay = orderList.get(0);
        // Same mapping as fromId, with the same rule that every amount, refund and payEntry column
        // must be non-null.
        PayOrder payOrder = new PayOrder(
                new AgentId(agentOrderPay.getAgentId()),
                new MerchantId(agentOrderPay.getMerchantId()),
                new MerchantUserId(agentOrderPay.getMerchantUserId()),
                new StoreUserId(agentOrderPay.getStoreUserId()),
                new StoreId(agentOrderPay.getStoreId()),
                new QrcodeId(agentOrderPay.getQrcodeId()),
                new Good(agentOrderPay.getBody(),agentOrderPay.getDetail(),""),
                new Payment(
                        new Money(Double.valueOf(agentOrderPay.getAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getDiscount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getRealPayAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getPaidInAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementTotalFee().doubleValue())),
                        agentOrderPay.getPayTime(),
                        agentOrderPay.getAttach(),
                        PayEntry.getPayEntry(agentOrderPay.getPayEntry().intValue()),
                        PayType.getPayType(agentOrderPay.getPayType()),
                        new PayChannelId(agentOrderPay.getPayChannelId()),
                        PayTerminal.getPayTerminalByCode(agentOrderPay.getPayTerminal())
                ),
                new Refundment(
                        agentOrderPay.getRefundCount(),
                        new Money(Double.valueOf(agentOrderPay.getRefundAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementRefundFee().doubleValue())),
                        agentOrderPay.getRefundTime()
                ),
                new PayOrderNumber(agentOrderPay.getOrderNumber()),
                PayOrder.Status.getStatusByCode(agentOrderPay.getStatus())
        );
        // Only note and id are restored here, so the create and update times of the returned order
        // stay unset, unlike fromId.
        payOrder.setNote(agentOrderPay.getNote());
        payOrder.setId(new PayOrderId(agentOrderPay.getId()));
        return payOrder;

    }

    /**
     * Matches on both id and merchant, so an existing order owned by another merchant yields null,
     * as an unknown id does.
     */
    public PayOrder fromOrderByOrderIdAndMerchantId(PayOrderId payOrderId, MerchantId merchantId) {
        AgentOrderPayCriteria orderCriteria = new AgentOrderPayCriteria();
        // Both arguments must be non-null; each getId() is called directly.
        orderCriteria.createCriteria().andIdEqualTo(payOrderId.getId()).andMerchantIdEqualTo(merchantId.getId());
        List<AgentOrderPayWithBLOBs> orderList = agentOrderPayMapper.selectByExampleWithBLOBs(orderCriteria);
        // No matching row yields null.
        if (orderList == null || orderList.size() == 0) {
            return null;
        }
        // At most one row can match in practice if the id is unique; the first is taken in any
        // case.
        AgentOrderPayWithBLOBs agentOrderPay = orderList.get(0);
        // Same mapping as the other read paths, with the same non-null requirement on the amount,
        // refund and payEntry columns.
        PayOrder payOrder = new PayOrder(
                new AgentId(agentOrderPay.getAgentId()),
                new MerchantId(agentOrderPay.getMerchantId()),
                new MerchantUserId(agentOrderPay.getMerchantUserId()),
                new StoreUserId(agentOrderPay.getStoreUserId()),
                new StoreId(agentOrderPay.getStoreId()),
                new QrcodeId(agentOrderPay.getQrcodeId()),
                new Good(agentOrderPay.getBody(),agentOrderPay.getDetail(),""),
                new Payment(
                        new Money(Double.valueOf(agentOrderPay.getAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getDiscount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getRealPayAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getPaidInAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementTotalFee().doubleValue())),
                        agentOrderPay.getPayTime(),
                        agentOrderPay.getAttach(),
                        PayEntry.getPayEntry(agentOrderPay.getPayEntry().intValue()),
                        PayType.getPayType(agentOrderPay.getPayType()),
                        new PayChannelId(agentOrderPay.getPayChannelId()),
                        PayTerminal.getPayTerminalByCode(agentOrderPay.getPayTerminal())
                ),
                new Refundment(
                        agentOrderPay.getRefundCount(),
                        new Money(Double.valueOf(agentOrderPay.getRefundAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementRefundFee().doubleValue())),
                        agentOrderPay.getRefundTime()
                ),
                new PayOrderNumber(agentOrderPay.getOrderNumber()),
                PayOrder.Status.getStatusByCode(agentOrderPay.getStatus())
        );
        // Only the id is restored: note, create time and update time are left unset on the
        // returned order.
        payOrder.setId(new PayOrderId(agentOrderPay.getId()));
        return payOrder;
    }

    /**
     * Scoped like fromOrderByOrderIdAndMerchantId but on the order number, so a number that exists
     * under another merchant yields null.
     */
    public PayOrder fromOrderByNumberAndMerchantId(PayOrderNumber payOrderNumber, MerchantId merchantId) {
        AgentOrderPayCriteria orderCriteria = new AgentOrderPayCriteria();
        // Both arguments must be non-null; each getter is called directly.
        orderCriteria.createCriteria().andOrderNumberEqualTo(payOrderNumber.getOrderNumber()).andMerchantIdEqualTo(merchantId.getId());
        List<AgentOrderPayWithBLOBs> orderList = agentOrderPayMapper.selectByExampleWithBLOBs(orderCriteria);
        // No matching row yields null.
        if (orderList == null || orderList.size() == 0) {
            return null;
        }
        // If the same number occurs more than once for this merchant, only the first returned row
        // is mapped.
        AgentOrderPayWithBLOBs agentOrderPay = orderList.get(0);
        // Same mapping as the other read paths, with the same non-null requirement on every
        // amount, refund and payEntry column.
        PayOrder payOrder = new PayOrder(
                new AgentId(agentOrderPay.getAgentId()),
                new MerchantId(agentOrderPay.getMerchantId()),
                new MerchantUserId(agentOrderPay.getMerchantUserId()),
                new StoreUserId(agentOrderPay.getStoreUserId()),
                new StoreId(agentOrderPay.getStoreId()),
                new QrcodeId(agentOrderPay.getQrcodeId()),
                new Good(agentOrderPay.getBody(),agentOrderPay.getDetail(),""),
                new Payment(
                        new Money(Double.valueOf(agentOrderPay.getAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getDiscount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getRealPayAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getPaidInAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementTotalFee().doubleValue())),
                        agentOrderPay.getPayTime(),
                        agentOrderPay.getAttach(),
                        PayEntry.getPayEntry(agentOrderPay.getPayEntry().intValue()),
                        PayType.getPayType(agentOrderPay.getPayType()),
                        new PayChannelId(agentOrderPay.getPayChannelId()),
                        PayTerminal.getPayTerminalByCode(agentOrderPay.getPayTerminal())
                ),
                new Refundment(
                        agentOrderPay.getRefundCount(),
                        new Money(Double.valueOf(agentOrderPay.getRefundAmount().doubleValue())),
                        new Money(Double.valueOf(agentOrderPay.getSettlementRefundFee().doubleValue())),
                        agentOrderPay.getRefundTime()
                ),
                new PayOrderNumber(agentOrderPay.getOrderNumber()),
                PayOrder.Status.getStatusByCode(agentOrderPay.getStatus())
        );
        // As with the id-and-merchant lookup, only the id is restored; note and both times stay
        // unset.
        payOrder.setId(new PayOrderId(agentOrderPay.getId()));
        return payOrder;
    }
}
