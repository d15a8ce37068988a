/*
 * Persists the result of a StoredRefundTransaction into the agent order tables; save does the
 * work, while fromId returns null and update does nothing. save reads the original agent pay row
 * by pay order id to copy channel, entry, merchant, merchant user and store. It then inserts a
 * transaction row, followed by a refund row that points at that transaction's id. Both rows take
 * their status from tradeState, so save must be called after execute.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderPayMapper;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.model.AgentOrderPayWithBLOBs;
import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivinia.partner.platform.model.AgentOrderTransaction;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoredRefundTransactionRepository extends AbstractPayTransactionRepository {


    @Autowired
    private AgentOrderPayMapper agentOrderPayMapper;
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;
    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction entity) { }

    @Override
    public void save(AbstractPayTransaction entity) {
        // The cast throws ClassCastException for any other transaction type, so only
        // StoredRefundTransaction instances can be saved here.
        StoredRefundTransaction storedRefundTransaction = (StoredRefundTransaction) entity;
        // When no pay row exists for the id, this is null and the following lines throw
        // NullPointerException.
        AgentOrderPayWithBLOBs agentOrderPayWithBLOBs  = agentOrderPayMapper.selectByPrimaryKey(storedRefundTransaction.getPayOrderId().getId());

        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setOrderId(storedRefundTransaction.getPayOrderId().getId());
        // The channel id goes through intValue before it is widened to long.
        orderTransaction.setPayChannelId((long) agentOrderPayWithBLOBs.getPayChannelId().intValue());
        orderTransaction.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        // The byte cast keeps the low 8 bits, so a code of 200 would be stored as -56.
        orderTransaction.setType((byte)storedRefundTransaction.getType().getCode());
        // BigDecimal.valueOf(double) takes the double's shortest decimal form, so 12.5 stays 12.5 and 0.1
        // stays 0.1.
        orderTransaction.setAmount(BigDecimal.valueOf(storedRefundTransaction.getAmount().getValue().doubleValue()));
        // Three separate new Date() calls, so the end, create and update times can differ
        // slightly.
        orderTransaction.setEndTime(new Date());
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // A null tradeState, or any value other than "SUCCESS" (including the "FILED" that execute
        // sets), is stored as FAILED.
        if(storedRefundTransaction.getTradeState() != null && storedRefundTransaction.getTradeState().equals("SUCCESS")){
            orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
        }else{
            orderTransaction.setStatus((byte) PayTransaction.Status.FAILED.getCode());
        }
        agentOrderTransactionMapper.insertSelective( orderTransaction);

        AgentOrderRefund agentOrderRefund = new AgentOrderRefund();
        agentOrderRefund.setOrderId(storedRefundTransaction.getPayOrderId().getId() );
        // This is read after insertSelective, so the link is set only if that insert writes the
        // generated key back into orderTransaction.
        agentOrderRefund.setOrderTranscationId(orderTransaction.getId());
        agentOrderRefund.setMerchantId(agentOrderPayWithBLOBs.getMerchantId());
        agentOrderRefund.setMerchantUserId(agentOrderPayWithBLOBs.getMerchantUserId());
        agentOrderRefund.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        agentOrderRefund.setStoreId(agentOrderPayWithBLOBs.getStoreId());
        // Records the full transaction amount, not the refundAmount that the member refund
        // returned.
        agentOrderRefund.setRefundAmount(BigDecimal.valueOf(storedRefundTransaction.getAmount().getValue().doubleValue()));
        // Null when execute threw before building the refund number.
        agentOrderRefund.setRefundOrderNumber(storedRefundTransaction.getRefundOrderNumber());
        agentOrderRefund.setCreateTime(new Date());
        agentOrderRefund.setUpdateTime(new Date());
        if(storedRefundTransaction.getTradeState() != null && storedRefundTransaction.getTradeState().equals("SUCCESS")){
            agentOrderRefund.setStatus((byte) Refundment.Status.SUCCESS.getCode());
            // Refund time is set only on success; a failed row leaves it null.
            agentOrderRefund.setRefundTime(new Date());
        }else{
            agentOrderRefund.setStatus((byte) Refundment.Status.FAILED.getCode());
        }
        agentOrderRefundMapper.insert(agentOrderRefund);
    }
}
