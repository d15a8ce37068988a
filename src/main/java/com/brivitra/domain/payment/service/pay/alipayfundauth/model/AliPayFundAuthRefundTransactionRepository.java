/*
 * Persists the result of a pre-authorization refund as two rows: a transaction row on the order
 * and a refund row linked to it. Only save does any work. It reads the order's pay row for
 * merchant, user, entry and store, then maps the transaction's tradeState into matching statuses
 * for both rows. It inserts the transaction row first, then the refund row carrying the generated
 * transaction id. fromId and update do nothing.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderPayMapper;
import com.brivitra.partner.platform.dao.InOrderTransactionMapper;
import com.brivitra.partner.platform.model.InOrderPayWithBLOBs;
import com.brivitra.partner.platform.model.InOrderTransaction;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderRefund;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝预授权退款：记退款交易行和退款行
 */
@Component
public class AliPayFundAuthRefundTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private InOrderTransactionMapper inOrderTransactionMapper;

    @Autowired
    private InOrderPayMapper inOrderPayMapper;

    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {

    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {
        // The cast assumes an AliPayFundAuthRefundTransaction; any other subtype throws
        // ClassCastException.
        AliPayFundAuthRefundTransaction refundTransaction = (AliPayFundAuthRefundTransaction) abstractPayTransaction;
        // The order's pay row must exist, because its fields are read without a null check when
        // the refund row is filled.
        InOrderPayWithBLOBs inOrderPay = inOrderPayMapper.selectByPrimaryKey(refundTransaction.getPayOrderId().getId());
        // Only SUCCESS counts as success; PROCESSING and every other state fall to the branches
        // below.
        boolean success = "SUCCESS".equals(refundTransaction.getTradeState());

        InOrderTransaction orderTransaction = new InOrderTransaction();
        orderTransaction.setOrderId(refundTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(refundTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(refundTransaction.getPayEntry().value);
        orderTransaction.setType((byte) refundTransaction.getType().getCode());
        // The same amount, converted through doubleValue, is written to both the transaction row
        // and the refund row.
        orderTransaction.setAmount(BigDecimal.valueOf(refundTransaction.getAmount().getValue().doubleValue()));
        // Status mapping: SUCCESS becomes FINISHED, PROCESSING becomes EXECUTING, and anything
        // else, including FAILED or null, becomes FAILED.
        orderTransaction.setStatus((byte) (success ? PayTransaction.Status.FINISHED
                : "PROCESSING".equals(refundTransaction.getTradeState()) ? PayTransaction.Status.EXECUTING : PayTransaction.Status.FAILED).getCode());
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // The refund row reads orderTransaction.getId() afterwards, so this insert must come first
        // and must populate the generated key.
        inOrderTransactionMapper.insertSelective(orderTransaction);

        AgentOrderRefund agentOrderRefund = new AgentOrderRefund();
        agentOrderRefund.setOrderId(refundTransaction.getPayOrderId().getId());
        agentOrderRefund.setOrderTranscationId(orderTransaction.getId());
        agentOrderRefund.setMerchantId(inOrderPay.getMerchantId());
        agentOrderRefund.setMerchantUserId(inOrderPay.getMerchantUserId());
        agentOrderRefund.setPayEntry(inOrderPay.getPayEntry());
        agentOrderRefund.setStoreId(inOrderPay.getStoreId());
        agentOrderRefund.setRefundAmount(BigDecimal.valueOf(refundTransaction.getAmount().getValue().doubleValue()));
        agentOrderRefund.setRefundOrderNumber(refundTransaction.getRefundOrderNumber());
        // execute assigns the settlement amount only for SUCCESS and PROCESSING; in other cases
        // this carries whatever the transaction held.
        agentOrderRefund.setSettlementRefundFee(refundTransaction.getSettlementRefundAmount());
        agentOrderRefund.setCreateTime(new Date());
        agentOrderRefund.setUpdateTime(new Date());
        // Success and processing both stamp a refund time; a failed refund row gets none.
        if (success) {
            agentOrderRefund.setStatus((byte) Refundment.Status.SUCCESS.getCode());
            agentOrderRefund.setRefundTime(new Date());
        } else if ("PROCESSING".equals(refundTransaction.getTradeState())) {
            agentOrderRefund.setStatus((byte) Refundment.Status.PROCESSING.getCode());
            agentOrderRefund.setRefundTime(new Date());
        } else {
            agentOrderRefund.setStatus((byte) Refundment.Status.FAILED.getCode());
        }
        // This is a plain insert, unlike the selective insert above, so every column is written,
        // nulls included.
        agentOrderRefundMapper.insert(agentOrderRefund);
    }
}
