/*
 * Records a WeChat refund as three linked rows: a generic order transaction, an order refund
 * pointing at that transaction, and a WeChat refund detail pointing at the refund. save first
 * reads the original pay order to copy its channel, entry, merchant and store. It then inserts the
 * rows in that order, because each later row needs the id given to the row before it. The trade
 * state decides the status of each row: "SUCCESS" means success, "PROCESSING" counts only for the
 * refund row, and anything else, null included, means failure.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderPayMapper;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.dao.AgentOrderWXRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderPayWithBLOBs;
import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderWXRefund;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("wxRefundTransactionRepository")
public class WxRefundTransactionRepository extends AbstractPayTransactionRepository{
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;
    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;
    @Autowired
    private AgentOrderWXRefundMapper agentOrderWXRefundMapper;
    @Autowired
    private AgentOrderPayMapper agentOrderPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void save(AbstractPayTransaction entity) {
        WxRefundTransaction wxRefundTransaction =(WxRefundTransaction) entity;
        // The pay order must exist for this id, because the lines below read its fields with no
        // null check.
        AgentOrderPayWithBLOBs agentOrderPayWithBLOBs = agentOrderPayMapper.selectByPrimaryKey(wxRefundTransaction.getPayOrderId().getId());
        /*新增AgentOrderTransaction*/
        AgentOrderTransaction orderTransaction=new AgentOrderTransaction();
        orderTransaction.setOrderId(wxRefundTransaction.getPayOrderId().getId());
        // The channel id is read as an int value and widened to the long that the transaction
        // field takes.
        orderTransaction.setPayChannelId((long) agentOrderPayWithBLOBs.getPayChannelId().intValue());
        orderTransaction.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        orderTransaction.setType((byte)wxRefundTransaction.getType().getCode());
        // The refund amount passes through a double before BigDecimal.valueOf, and the refund row
        // below stores the same derived value.
        orderTransaction.setAmount(BigDecimal.valueOf(wxRefundTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setEndTime(new Date());
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // Only the exact string "SUCCESS" marks the transaction finished. A "PROCESSING" state
        // leaves this row FAILED even though the refund row records it as processing.
        if(wxRefundTransaction.getTradeState()!=null&&wxRefundTransaction.getTradeState().equals("SUCCESS")){
            orderTransaction.setStatus((byte)PayTransaction.Status.FINISHED.getCode());
        }else{
            orderTransaction.setStatus((byte)PayTransaction.Status.FAILED.getCode());
        }
        // The refund row reads orderTransaction.getId() after this insert, so the generated key
        // has to be written back onto this object here.
        agentOrderTransactionMapper.insertSelective(orderTransaction);

        /*新增AgentOrderRefund*/
        AgentOrderRefund agentOrderRefund =new AgentOrderRefund();
        agentOrderRefund.setOrderId(wxRefundTransaction.getPayOrderId().getId());
        //新增退款交易id
        agentOrderRefund.setOrderTranscationId(orderTransaction.getId());
        agentOrderRefund.setMerchantId(agentOrderPayWithBLOBs.getMerchantId());
        agentOrderRefund.setMerchantUserId(agentOrderPayWithBLOBs.getMerchantUserId());
        agentOrderRefund.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        agentOrderRefund.setStoreId(agentOrderPayWithBLOBs.getStoreId());
        agentOrderRefund.setRefundAmount(BigDecimal.valueOf(wxRefundTransaction.getAmount().getValue().doubleValue()));
        agentOrderRefund.setRefundOrderNumber(wxRefundTransaction.getRefundOrderNumber());
        agentOrderRefund.setCreateTime(new Date());
        agentOrderRefund.setUpdateTime(new Date());
        // For example, the state "PROCESSING" skips this branch and matches the next one, giving
        // status PROCESSING with a refund time. A null state falls through to FAILED and leaves
        // the refund time unset.
        if(wxRefundTransaction.getTradeState()!=null&&wxRefundTransaction.getTradeState().equals("SUCCESS")) {
            agentOrderRefund.setStatus((byte)Refundment.Status.SUCCESS.getCode());
            agentOrderRefund.setRefundTime(new Date());
        }else  if("PROCESSING".equals(wxRefundTransaction.getTradeState())){//退款中
            agentOrderRefund.setStatus((byte)Refundment.Status.PROCESSING.getCode());
            agentOrderRefund.setRefundTime(new Date());
        }else{
            agentOrderRefund.setStatus((byte)Refundment.Status.FAILED.getCode());
        }
        agentOrderRefund.setSettlementRefundFee(wxRefundTransaction.getSettlementRefundAmount());
        // The WeChat refund detail below takes its link from agentOrderRefund.getId(), so this
        // insert has to fill in the generated id.
        agentOrderRefundMapper.insert(agentOrderRefund);

        // The WeChat-specific refund fields are stored in their own row, linked to the order
        // refund by its id.
        AgentOrderWXRefund agentOrderWXRefund =new AgentOrderWXRefund();
        agentOrderWXRefund.setOrderRefundId(agentOrderRefund.getId());
        agentOrderWXRefund.setRefundId(wxRefundTransaction.getRefund_id());
        agentOrderWXRefund.setRefundChannel(wxRefundTransaction.getRefund_channel());
        // The cash refund fee is set only when WeChat reported one; otherwise the field is left
        // unset on the new row.
        if (wxRefundTransaction.getCash_refund_fee() != null){
            agentOrderWXRefund.setCashRefundFee(wxRefundTransaction.getCash_refund_fee());
        }
        agentOrderWXRefund.setCreateTime(new Date());
        agentOrderWXRefund.setUpdateTime(new Date());
        agentOrderWXRefundMapper.insert(agentOrderWXRefund);
    }

    @Override
    public void update(AbstractPayTransaction entity) {

    }
}
