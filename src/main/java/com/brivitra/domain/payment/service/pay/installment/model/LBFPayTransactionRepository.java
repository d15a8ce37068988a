/*
 * Stores an installment-pay transaction as an AgentOrderTransaction row through the injected
 * mapper. save always inserts a new row with the PAY type and INITIAL status. update looks for a
 * row with the same order id and PAY type, inserting one if none exists or overwriting the first
 * match, and both branches go through copyAgentOrderTransaction, which marks the row EXECUTING.
 * Nothing is kept between calls except the mapper.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 乐百分支付订单支付 仓储
 */
@Component
public class LBFPayTransactionRepository extends AbstractPayTransactionRepository {

    /**
     * Spring-injected mapper, the only data access used by both save and update.
     */
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {
        // Callers must pass an LBFPayTransaction; any other subtype fails here with a
        // ClassCastException.
        LBFPayTransaction lbfPayTransaction = (LBFPayTransaction) abstractPayTransaction;
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // Matches on order id plus the PAY type code, so each order is treated as having at most
        // one pay row of this kind.
        agentOrderTransactionCriteria.createCriteria()
                .andOrderIdEqualTo(lbfPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // A null or empty result both lead to an insert; createTime is set only on this branch so
        // an update keeps the stored creation time.
        if (agentOrderTransactions == null || agentOrderTransactions.size() == 0) {
            AgentOrderTransaction agentOrderTransaction = new AgentOrderTransaction();
            agentOrderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(agentOrderTransaction, lbfPayTransaction);
            agentOrderTransactionMapper.insertSelective(agentOrderTransaction);
        } else {
            // If several rows match, only the first returned is rewritten and the rest stay as
            // they are.
            AgentOrderTransaction  agentOrderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(agentOrderTransaction, lbfPayTransaction);
            // The selective update writes only non-null fields, so columns that
            // copyAgentOrderTransaction does not set keep their stored values.
            agentOrderTransactionMapper.updateByPrimaryKeySelective(agentOrderTransaction);
        }
    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {
        LBFPayTransaction lbfPayTransaction = (LBFPayTransaction) abstractPayTransaction;
        AgentOrderTransaction agentOrderTransaction = new AgentOrderTransaction();
        agentOrderTransaction.setCreateTime(new Date());
        agentOrderTransaction.setUpdateTime(new Date());
        agentOrderTransaction.setOrderId(lbfPayTransaction.getPayOrderId().getId());
        agentOrderTransaction.setPayChannelId(lbfPayTransaction.getPayChannelId().getId());
        agentOrderTransaction.setPayEntry(lbfPayTransaction.getPayEntry().value);
        agentOrderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        // The amount passes through a double and BigDecimal.valueOf, which uses the double's
        // decimal string form, e.g. 12.5 is stored as 12.5.
        agentOrderTransaction.setAmount(BigDecimal.valueOf(lbfPayTransaction.getAmount().getValue().doubleValue()));
        // A freshly saved row starts INITIAL, while every row written through update ends up
        // EXECUTING.
        agentOrderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        agentOrderTransactionMapper.insertSelective(agentOrderTransaction);
    }

    /**
     * 拷贝属性
     * @param agentOrderTransaction
     * @param lbfPayTransaction
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction agentOrderTransaction, LBFPayTransaction lbfPayTransaction) {
        agentOrderTransaction.setOrderId(lbfPayTransaction.getPayOrderId().getId());
        agentOrderTransaction.setPayChannelId(lbfPayTransaction.getPayChannelId().getId());
        agentOrderTransaction.setPayEntry(lbfPayTransaction.getPayEntry().value);
        // Unlike save, the type comes from the transaction itself rather than being fixed to PAY.
        agentOrderTransaction.setType((byte) lbfPayTransaction.getType().getCode());
        agentOrderTransaction.setAmount(BigDecimal.valueOf(lbfPayTransaction.getAmount().getValue().doubleValue()));
        agentOrderTransaction.setUpdateTime(new Date());
        // The status is forced to EXECUTING whatever the stored row held before.
        agentOrderTransaction.setStatus((byte) PayTransaction.Status.EXECUTING.getCode());
    }
}
