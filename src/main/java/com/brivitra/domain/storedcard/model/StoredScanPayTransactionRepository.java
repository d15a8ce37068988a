/*
 * Persists stored-card scan-pay transactions as AgentOrderTransaction rows through the injected
 * mapper. save inserts a new row in INITIAL status and writes the generated row id back onto the
 * domain transaction. update finds the PAY-type row for the transaction's order and either
 * refreshes it or inserts a new one. Both paths go through copyAgentOrderTransaction, which
 * derives the final status from the trade state.
 */
package com.brivitra.domain.storedcard.model;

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

@Component
public class StoredScanPayTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;
    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction payTransaction) {
        // The argument must be a StoredScanPayTransaction; any other subtype throws
        // ClassCastException here.
        StoredScanPayTransaction storedScanPayTransaction = (StoredScanPayTransaction)payTransaction;
        AgentOrderTransactionCriteria agentOrderTransactionCriteria =new AgentOrderTransactionCriteria();
        // Rows are matched only by order id and the PAY type code, so the transaction's own id
        // plays no part in locating the row.
        agentOrderTransactionCriteria.createCriteria().andOrderIdEqualTo(storedScanPayTransaction.getPayOrderId().getId()).andTypeEqualTo((byte)PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions =  agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // A null or empty result falls through to the insert branch; when several rows match, only
        // the first one returned is updated.
        if(agentOrderTransactions != null && agentOrderTransactions.size() != 0){
            AgentOrderTransaction orderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(orderTransaction,storedScanPayTransaction );
            // The fetched row still holds its primary key and original createTime, since the copy
            // touches neither.
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        }else{
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            // createTime is set here because copyAgentOrderTransaction sets only the update and
            // end times.
            orderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(orderTransaction,storedScanPayTransaction );
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        }
    }

    @Override
    public void save(AbstractPayTransaction payTransaction) {
        StoredScanPayTransaction storedScanPayTransaction = (StoredScanPayTransaction)payTransaction;
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setOrderId(storedScanPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(storedScanPayTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(storedScanPayTransaction.getPayEntry().value);
        orderTransaction.setType((byte)storedScanPayTransaction.getType().getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(storedScanPayTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // New rows start in INITIAL status; a later update call replaces it with FINISHED or
        // FAILED.
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        agentOrderTransactionMapper.insertSelective(orderTransaction);
        // Reads back the id that insertSelective is expected to have filled in, so the caller's
        // transaction now carries the row id.
        payTransaction.setId(new PayTransactionId(orderTransaction.getId()));
    }

    /**
     * Copies the order, channel, entry, type and amount fields and sets the outcome status;
     * createTime and the row id are left untouched.
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction orderTransaction,StoredScanPayTransaction storedScanPayTransaction )  {
        orderTransaction.setOrderId(storedScanPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(storedScanPayTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(storedScanPayTransaction.getPayEntry().value);
        orderTransaction.setType((byte)storedScanPayTransaction.getType().getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(storedScanPayTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setEndTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // Only the exact string "SUCCESS" gives FINISHED; null, lowercase "success" or any other
        // value gives FAILED.
        if( storedScanPayTransaction.getTradeState() != null && storedScanPayTransaction.getTradeState().equals("SUCCESS")){
            orderTransaction.setStatus((byte)PayTransaction.Status.FINISHED.getCode());
        }else{
            orderTransaction.setStatus((byte)PayTransaction.Status.FAILED.getCode());
        }
    }
}
