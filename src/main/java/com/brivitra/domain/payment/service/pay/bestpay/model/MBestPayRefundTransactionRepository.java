/*
 * Persists a BestPay refund transaction as three linked rows written in a fixed order. The first
 * is a transaction row, then a refund row pointing at it, then a BestPay refund row pointing at
 * the refund row. Each later insert uses the generated id of the one before, so the order cannot
 * change. Channel, entry, merchant, user and store values are copied from the original pay order
 * row. fromId returns null and update does nothing, so save is the only write path.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderMBestpayRefundMapper;
import com.brivitra.partner.platform.model.InOrderMBestpayRefund;
import com.brivitra.payment.dal.mapper.MBestPayRefundCommonMapper;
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

@Component("mBestPayRefundTransactionRepository")
public class MBestPayRefundTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderPayMapper agentOrderPayMapper;
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;
    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;
    @Autowired
    private InOrderMBestpayRefundMapper inOrderBestpayRefundMapper;
    @Autowired
    MBestPayRefundCommonMapper bestPayRefundCommonMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstactPayTransaction) {

    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {
        MBestPayRefundTransaction bestPayRefundTransaction = (MBestPayRefundTransaction)abstractPayTransaction;

        // The pay order row must exist for this order id; its fields are dereferenced below
        // without a null check.
        AgentOrderPayWithBLOBs agentOrderPayWithBLOBs = 
            agentOrderPayMapper.selectByPrimaryKey(bestPayRefundTransaction.getPayOrderId().getId());

        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setOrderId(bestPayRefundTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(Long.valueOf(agentOrderPayWithBLOBs.getPayChannelId()));
        orderTransaction.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        // The transaction type code is narrowed to a byte for the status-style column.
        orderTransaction.setType((byte) bestPayRefundTransaction.getType().getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(bestPayRefundTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setEndTime(new Date());
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // Only a trade state of exactly SUCCESS maps to FINISHED; null, FAIL or anything else is
        // stored as FAILED.
        if (bestPayRefundTransaction.getTradeState()!=null&&bestPayRefundTransaction.getTradeState().equals("SUCCESS"))
            orderTransaction.setStatus((byte)PayTransaction.Status.FINISHED.getCode());
        else
            orderTransaction.setStatus((byte)PayTransaction.Status.FAILED.getCode());
        agentOrderTransactionMapper.insertSelective(orderTransaction);

        //退款信息
        AgentOrderRefund agentOrderRefund = new AgentOrderRefund();
        agentOrderRefund.setOrderId(bestPayRefundTransaction.getPayOrderId().getId());
        // Links to the transaction row through the id the previous insertSelective filled in.
        agentOrderRefund.setOrderTranscationId(orderTransaction.getId());
        agentOrderRefund.setMerchantId(agentOrderPayWithBLOBs.getMerchantId());
        agentOrderRefund.setMerchantUserId(agentOrderPayWithBLOBs.getMerchantUserId());
        agentOrderRefund.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        agentOrderRefund.setStoreId(agentOrderPayWithBLOBs.getStoreId());
        agentOrderRefund.setRefundAmount(BigDecimal.valueOf(bestPayRefundTransaction.getAmount().getValue().doubleValue()));
        agentOrderRefund.setRefundOrderNumber(bestPayRefundTransaction.getRefundOrderNumber());
        agentOrderRefund.setCreateTime(new Date());
        agentOrderRefund.setUpdateTime(new Date());
        // The refund time is stamped only for a successful refund; failed refunds get FAILED
        // status and no refund time.
        if (bestPayRefundTransaction.getTradeState()!=null
                &&bestPayRefundTransaction.getTradeState().equals("SUCCESS")){
            agentOrderRefund.setStatus((byte)Refundment.Status.SUCCESS.getCode());
            agentOrderRefund.setRefundTime(new Date());
        }
        else
            agentOrderRefund.setStatus((byte)Refundment.Status.FAILED.getCode());
        // A plain insert, not the selective form, so every column is written, including those left
        // null.
        agentOrderRefundMapper.insert(agentOrderRefund);

        // 翼支付退款记录
        InOrderMBestpayRefund inOrderBestpayRefund = new InOrderMBestpayRefund();
        // The BestPay refund row hangs off the refund row's generated id.
        inOrderBestpayRefund.setOrderRefundId(agentOrderRefund.getId());
        inOrderBestpayRefund.setCreateTime(new Date());
        inOrderBestpayRefund.setUpdateTime(new Date());
        // Stores the same number that was sent as the refund's out request number, which is what
        // MBestPayRefundRepository.fromRefundReqNo searches on.
        inOrderBestpayRefund.setRefundReqNo(bestPayRefundTransaction.getRefundOrderNumber());
        inOrderBestpayRefund.setOldOrderNo(bestPayRefundTransaction.getOldOrderNo());
        inOrderBestpayRefund.setOldOrderReqNo(bestPayRefundTransaction.getOldOrderReqNo());

        inOrderBestpayRefundMapper.insertSelective(inOrderBestpayRefund);

    }



}
