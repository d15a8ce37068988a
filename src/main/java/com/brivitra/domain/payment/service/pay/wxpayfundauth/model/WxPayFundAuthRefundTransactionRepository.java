/*
 * Persists a WxPayFundAuthRefundTransaction as three linked rows. save first reads the order's pay
 * row for its channel, entry, merchant, merchant user and store. It then inserts a transaction
 * row, a refund row that points at the transaction row, and a WeChat refund row that points at the
 * refund row. Each insert needs the id produced by the one before, so the order of the three
 * inserts matters. Statuses come from the tradeState that execute set.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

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

/**
 * Registered as a Spring bean. WxPayFundAuthTransactionFactory returns it for WXPAY refund
 * transactions.
 */
@Component
public class WxPayFundAuthRefundTransactionRepository extends AbstractPayTransactionRepository{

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
    public void update(AbstractPayTransaction entity) {

    }

    /**
     * 保存交易信息
     * @param entity 退款交易
     */
    @Override
    public void save(AbstractPayTransaction entity) {
        // The cast requires the entity to be a WxPayFundAuthRefundTransaction; any other subclass
        // throws ClassCastException.
        WxPayFundAuthRefundTransaction wxRefundTransaction = (WxPayFundAuthRefundTransaction)entity;

        //保存到订单交易表(退款)
        AgentOrderPayWithBLOBs agentOrderPayWithBLOBs = agentOrderPayMapper.selectByPrimaryKey(wxRefundTransaction.getPayOrderId().getId());
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setOrderId(wxRefundTransaction.getPayOrderId().getId());
        // The channel id passes through its int value and a string on its way to Long, so 7
        // becomes "7" and then 7L.
        orderTransaction.setPayChannelId(Long.parseLong(agentOrderPayWithBLOBs.getPayChannelId().intValue()+""));
        orderTransaction.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        orderTransaction.setType((byte)wxRefundTransaction.getType().getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(wxRefundTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setEndTime(new Date());
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());

        // Only tradeState "SUCCESS" marks the transaction FINISHED. PROCESSING is stored as
        // EXECUTING, matching the refund row below; null and every other state as FAILED.
        if( null != wxRefundTransaction.getTradeState() && wxRefundTransaction.getTradeState().equals("SUCCESS")){
            orderTransaction.setStatus((byte)PayTransaction.Status.FINISHED.getCode());
        }else if("PROCESSING".equals(wxRefundTransaction.getTradeState())){
            orderTransaction.setStatus((byte)PayTransaction.Status.EXECUTING.getCode());
        }else{
            orderTransaction.setStatus((byte)PayTransaction.Status.FAILED.getCode());
        }

        // The refund row below links to orderTransaction.getId(), so this insert must run first
        // and leave the generated id on the object.
        agentOrderTransactionMapper.insertSelective(orderTransaction);

        //保存到退款表
        AgentOrderRefund agentOrderRefund = new AgentOrderRefund();
        agentOrderRefund.setOrderId(wxRefundTransaction.getPayOrderId().getId());
        agentOrderRefund.setOrderTranscationId(orderTransaction.getId());
        agentOrderRefund.setMerchantId(agentOrderPayWithBLOBs.getMerchantId());
        agentOrderRefund.setMerchantUserId(agentOrderPayWithBLOBs.getMerchantUserId());
        agentOrderRefund.setPayEntry(agentOrderPayWithBLOBs.getPayEntry());
        agentOrderRefund.setStoreId(agentOrderPayWithBLOBs.getStoreId());
        agentOrderRefund.setRefundAmount(BigDecimal.valueOf(wxRefundTransaction.getAmount().getValue().doubleValue()));
        // This is the number execute sent as out_refund_no, which makes the stored row searchable
        // by WeChat's refund reference.
        agentOrderRefund.setRefundOrderNumber(wxRefundTransaction.getRefundOrderNumber());

        agentOrderRefund.setCreateTime(new Date());
        agentOrderRefund.setUpdateTime(new Date());
        // The refund status follows the same mapping as the transaction row. refundTime is set for
        // SUCCESS and PROCESSING and is left empty for FAILED.
        if( null != wxRefundTransaction.getTradeState() && wxRefundTransaction.getTradeState().equals("SUCCESS")){
            agentOrderRefund.setStatus((byte)Refundment.Status.SUCCESS.getCode());
            agentOrderRefund.setRefundTime(new Date());
        }else if("PROCESSING".equals(wxRefundTransaction.getTradeState())){
            agentOrderRefund.setStatus((byte)Refundment.Status.PROCESSING.getCode());
            agentOrderRefund.setRefundTime(new Date());
        }else{
            agentOrderRefund.setStatus((byte)Refundment.Status.FAILED.getCode());
        }
        // This is null unless the refund response carried a settlement_refund_fee and nothing
        // earlier set the field.
        agentOrderRefund.setSettlementRefundFee(wxRefundTransaction.getSettlementRefundAmount());
        agentOrderRefund.setNote(wxRefundTransaction.getNote());
        // agentOrderRefund.getId() is read next, so this insert must also place the generated id
        // on the object.
        agentOrderRefundMapper.insert(agentOrderRefund);

        //再保存到微信退款表
        AgentOrderWXRefund agentOrderWXRefund = new AgentOrderWXRefund();
        agentOrderWXRefund.setOrderRefundId(agentOrderRefund.getId());
        agentOrderWXRefund.setRefundId(wxRefundTransaction.getRefund_id());
        agentOrderWXRefund.setRefundChannel(wxRefundTransaction.getRefund_channel());
        // The cash refund fee is already divided by 100. It is set only when the response included
        // it.
        if(wxRefundTransaction.getCash_refund_fee()!=null){
            agentOrderWXRefund.setCashRefundFee(wxRefundTransaction.getCash_refund_fee());
        }
        agentOrderWXRefund.setCreateTime(new Date());
        agentOrderWXRefund.setUpdateTime(new Date());
        agentOrderWXRefundMapper.insert(agentOrderWXRefund);
    }
}
