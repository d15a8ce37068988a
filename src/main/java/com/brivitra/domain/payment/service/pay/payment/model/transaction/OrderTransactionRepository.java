/*
 * Thin data access over the order-transaction mapper, with two lookups by order id (one across all
 * types, one limited to PAY) plus insert and update. Insert and update pass the entity straight to
 * the mapper and return its affected-row count.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("orderTransactionRepository")
public class OrderTransactionRepository {

    private static final Logger log = LoggerFactory.getLogger(OrderTransactionRepository.class);

    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    /**
     * Returns the first row of any type for the order. If there are no rows, get(0) throws
     * IndexOutOfBoundsException instead of returning null, unlike findByOrder. No ordering is set,
     * so "first" is whatever order the query returns.
     */
    public AgentOrderTransaction findByOrderId(PayOrderId payOrderId) {
        AgentOrderTransactionCriteria criteria = new AgentOrderTransactionCriteria();
        criteria.createCriteria().andOrderIdEqualTo(payOrderId.getId());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(criteria);
        AgentOrderTransaction agentOrderTransaction = agentOrderTransactions.get(0);
        return agentOrderTransaction;
    }

    /**
     * A selective insert omits null fields, so their column defaults apply; returns the number of
     * rows inserted.
     */
    public int save(AgentOrderTransaction agentOrderTransaction) {
        return agentOrderTransactionMapper.insertSelective(agentOrderTransaction);
    }

    /**
     * Matches on the entity's primary key and skips null fields, so the id must be set. Returns 0
     * when no row has that key.
     */
    public int update(AgentOrderTransaction agentOrderTransaction) {
        return agentOrderTransactionMapper.updateByPrimaryKeySelective(agentOrderTransaction);
    }

    /**
     * Limited to PAY rows; returns null when none exist and the first match otherwise.
     */
    public AgentOrderTransaction findByOrder(PayOrderId payOrderId) {
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        agentOrderTransactionCriteria.createCriteria()
                .andOrderIdEqualTo(payOrderId.getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        return agentOrderTransactions.size() == 0 ? null : agentOrderTransactions.get(0);
    }
}
