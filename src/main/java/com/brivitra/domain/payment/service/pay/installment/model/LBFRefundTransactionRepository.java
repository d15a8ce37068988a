/*
 * Writes one REFUND row to the order transaction table for an installment refund, already marked
 * FINISHED. save is the only method with behaviour: fromId returns null and update does nothing,
 * so the status written by save is the final one.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.model.AgentOrderTransaction;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 乐百分退款 仓储：退款成功后（LBFRefundTransaction.execute 不抛异常）记一条退款交易流水。
 * 退款明细本身由交易写入 in_order_lbf_refund。
 */
@Component
public class LBFRefundTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {

    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {
        // The cast accepts only LBFRefundTransaction; any other transaction passed here throws
        // ClassCastException.
        LBFRefundTransaction lbfRefundTransaction = (LBFRefundTransaction) abstractPayTransaction;
        AgentOrderTransaction agentOrderTransaction = new AgentOrderTransaction();
        agentOrderTransaction.setOrderId(lbfRefundTransaction.getPayOrderId().getId());
        agentOrderTransaction.setPayChannelId(lbfRefundTransaction.getPayChannelId().getId());
        agentOrderTransaction.setPayEntry(lbfRefundTransaction.getPayEntry().value);
        agentOrderTransaction.setType((byte) PayTransaction.Type.REFUND.getCode());
        // The value goes through doubleValue and then BigDecimal.valueOf, so 12.30 is written as
        // 12.3.
        agentOrderTransaction.setAmount(BigDecimal.valueOf(lbfRefundTransaction.getAmount().getValue().doubleValue()));
        // There is no INITIAL stage; the row is written directly as FINISHED, so no later update
        // is needed.
        agentOrderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
        agentOrderTransaction.setCreateTime(new Date());
        agentOrderTransaction.setUpdateTime(new Date());
        agentOrderTransactionMapper.insertSelective(agentOrderTransaction);
    }
}
