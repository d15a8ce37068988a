/*
 * Writes the outcome of a refreshed installment-pay query back onto the order's PAY-type
 * AgentOrderTransaction row. update looks up that row by order id and PAY type, inserting it when
 * absent or rewriting the first match, and copyAgentOrderTransaction sets the amount, channel and
 * entry and picks FINISHED or EXECUTING from the transaction's tradeState. The mapper is the only
 * shared state.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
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
 * 乐百分支付订单刷新 仓储
 */
@Component
public class LBFRefreshTransactionRepository extends AbstractPayTransactionRepository {

    /**
     * Spring-injected mapper used for both the lookup and the write.
     */
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {
        // Only an LBFRefreshTransaction is accepted; other subtypes fail here with a
        // ClassCastException.
        LBFRefreshTransaction lbfRefreshTransaction = (LBFRefreshTransaction) abstractPayTransaction;
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // The lookup uses the PAY type, so a refresh rewrites the pay row of the order rather than
        // keeping a separate row for itself.
        agentOrderTransactionCriteria.createCriteria()
                .andOrderIdEqualTo(lbfRefreshTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // Null and empty results both insert a new row; createTime is stamped only here, so an
        // existing row keeps its creation time.
        if (agentOrderTransactions == null || agentOrderTransactions.size() == 0) {
            AgentOrderTransaction agentOrderTransaction = new AgentOrderTransaction();
            agentOrderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(agentOrderTransaction, lbfRefreshTransaction);
            agentOrderTransactionMapper.insertSelective(agentOrderTransaction);
        } else {
            // With several matching rows only the first one returned is updated.
            AgentOrderTransaction  agentOrderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(agentOrderTransaction, lbfRefreshTransaction);
            // The selective update leaves columns that stay null untouched, so the stored type and
            // createTime survive.
            agentOrderTransactionMapper.updateByPrimaryKeySelective(agentOrderTransaction);
        }
    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {

    }

    /**
     * 拷贝属性
     * @param agentOrderTransaction
     * @param lbfRefreshTransaction
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction agentOrderTransaction, LBFRefreshTransaction lbfRefreshTransaction) {
        // No type is copied here, so on the insert branch the type column is left out of the
        // selective insert, and on the update branch the stored type stays.
        agentOrderTransaction.setOrderId(lbfRefreshTransaction.getPayOrderId().getId());
        agentOrderTransaction.setPayChannelId(lbfRefreshTransaction.getPayChannelId().getId());
        agentOrderTransaction.setPayEntry(lbfRefreshTransaction.getPayEntry().value);
        agentOrderTransaction.setAmount(BigDecimal.valueOf(lbfRefreshTransaction.getAmount().getValue().doubleValue()));
        // updateTime is refreshed on every call, whether or not the status changes.
        agentOrderTransaction.setUpdateTime(new Date());
        // Only a tradeState of PAID (code 1) marks the row FINISHED. Every other value leaves it
        // EXECUTING.
        if (lbfRefreshTransaction.getTradeState() == (byte) PayOrder.Status.PAID.getCode()) {
            agentOrderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
        } else {
            agentOrderTransaction.setStatus((byte) PayTransaction.Status.EXECUTING.getCode());
        }
    }

}
