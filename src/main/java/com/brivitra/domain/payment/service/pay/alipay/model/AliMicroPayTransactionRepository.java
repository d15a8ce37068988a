/*
 * Persists an Alipay barcode payment transaction into two tables keyed by the transaction's order
 * id: an AgentOrderTransaction row of type PAY and an AgentOrderAliPayWithBLOBs row. save and
 * update follow the same steps. For each table they look up an existing row, fill it through a
 * copy helper and write it back with a selective update. When no row is found, they build, fill
 * and insert a new one instead. Both methods therefore act as upserts, and the entity passed in
 * must be an AliMicroPayTransaction.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderAliPayMapper;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.model.AgentOrderAliPayCriteria;
import com.brivinia.partner.platform.model.AgentOrderAliPayWithBLOBs;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** 支付宝条码交易仓储
 */
@Component(value = "aliMicroPayTransactionRepository")
public class AliMicroPayTransactionRepository extends AbstractPayTransactionRepository {

    /**
     * Maps the general order-transaction table; rows here are matched by order id together with
     * type PAY.
     */
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;
    /**
     * Maps the Alipay-specific order table; rows here are matched by order id alone.
     */
    @Autowired
    private AgentOrderAliPayMapper agentOrderAliPayMapper;


    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction entity) {
        // The cast requires an AliMicroPayTransaction; any other AbstractPayTransaction subtype
        // throws ClassCastException before anything is written.
        AliMicroPayTransaction aliMicroPayTransaction = (AliMicroPayTransaction) entity;

        /**
         * 更新AgentOrderTransaction记录
         */
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // The PAY type filter keeps refund or other transaction rows of the same order from being
        // picked up or overwritten here.
        agentOrderTransactionCriteria.createCriteria().
                andOrderIdEqualTo(aliMicroPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte)PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // No match means a first write: a fresh row gets the copied fields plus a create time and
        // is inserted.
        if(agentOrderTransactions == null || agentOrderTransactions.size() == 0) {
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            copyAgentOrderTransaction(orderTransaction, aliMicroPayTransaction);
            orderTransaction.setCreateTime(new Date());
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        }else{
            // If several rows match, only the first in the mapper's result order is changed; its
            // primary key comes from the loaded row, which the selective update relies on.
            AgentOrderTransaction orderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(orderTransaction, aliMicroPayTransaction);
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        }

        /**
         * 更新AgentOrderAliPayWithBLOBs记录
         */
        AgentOrderAliPayCriteria agentOrderAliPayCriteria = new AgentOrderAliPayCriteria();
        // There is no type filter here, so any Alipay row of the order matches and the first one
        // found is reused.
        agentOrderAliPayCriteria.createCriteria().andOrderIdEqualTo(aliMicroPayTransaction.getPayOrderId().getId());
        List<AgentOrderAliPayWithBLOBs> agentOrderAliPayWithBLOBss = agentOrderAliPayMapper.selectByExampleWithBLOBs(agentOrderAliPayCriteria);
        AgentOrderAliPayWithBLOBs agentOrderAliPay = null;
        if(agentOrderAliPayWithBLOBss == null || agentOrderAliPayWithBLOBss.size() == 0) {
            agentOrderAliPay = new AgentOrderAliPayWithBLOBs();
            copyAgentOrderAliPayWithBLOBs(agentOrderAliPay, aliMicroPayTransaction);
            agentOrderAliPay.setCreateTime(new Date());
            agentOrderAliPayMapper.insertSelective(agentOrderAliPay);
        }else{
            agentOrderAliPay = agentOrderAliPayWithBLOBss.get(0);
            copyAgentOrderAliPayWithBLOBs(agentOrderAliPay, aliMicroPayTransaction);
            agentOrderAliPayMapper.updateByPrimaryKeySelective(agentOrderAliPay);

        }


    }

    @Override
    public void save(AbstractPayTransaction entity) {
        // Same steps as update, so calling save on an order that already has rows updates them
        // instead of inserting duplicates.
        AliMicroPayTransaction aliMicroPayTransaction = (AliMicroPayTransaction) entity;

        /**
         * 更新AgentOrderTransaction记录
         */
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        agentOrderTransactionCriteria.createCriteria().
                andOrderIdEqualTo(aliMicroPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte)PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        if(agentOrderTransactions == null || agentOrderTransactions.size() == 0) {
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            // Create time is set before the copy here and after it in update;
            // copyAgentOrderTransaction never writes create time, so both orders give the same
            // row.
            orderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(orderTransaction, aliMicroPayTransaction);
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        }else{
            AgentOrderTransaction orderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(orderTransaction, aliMicroPayTransaction);
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        }

        /**
         * 更新AgentOrderAliPayWithBLOBs记录
         */
        AgentOrderAliPayCriteria agentOrderAliPayCriteria = new AgentOrderAliPayCriteria();
        agentOrderAliPayCriteria.createCriteria().andOrderIdEqualTo(aliMicroPayTransaction.getPayOrderId().getId());
        List<AgentOrderAliPayWithBLOBs> agentOrderAliPayWithBLOBss = agentOrderAliPayMapper.selectByExampleWithBLOBs(agentOrderAliPayCriteria);
        AgentOrderAliPayWithBLOBs agentOrderAliPay = null;
        if(agentOrderAliPayWithBLOBss == null || agentOrderAliPayWithBLOBss.size() == 0) {
            agentOrderAliPay = new AgentOrderAliPayWithBLOBs();
            copyAgentOrderAliPayWithBLOBs(agentOrderAliPay, aliMicroPayTransaction);
            agentOrderAliPay.setCreateTime(new Date());
            agentOrderAliPayMapper.insertSelective(agentOrderAliPay);
        }else{
            agentOrderAliPay = agentOrderAliPayWithBLOBss.get(0);
            copyAgentOrderAliPayWithBLOBs(agentOrderAliPay, aliMicroPayTransaction);
            agentOrderAliPayMapper.updateByPrimaryKeySelective(agentOrderAliPay);

        }
    }

    /**
     * Sets only the order id, update time and ISV id; create time is left to the insert path.
     */
    private void copyAgentOrderAliPayWithBLOBs(AgentOrderAliPayWithBLOBs aliPayWithBLOBs,AliMicroPayTransaction aliMicroPayTransaction) {
        aliPayWithBLOBs.setOrderId(aliMicroPayTransaction.getPayOrderId().getId());
        aliPayWithBLOBs.setUpdateTime(new Date());
        aliPayWithBLOBs.setAliIsvId(aliMicroPayTransaction.getIsvId());
    }

    /**
     * Always writes type PAY. Status EXECUTING is written unless the row already holds an outcome
     * (FINISHED or FAILED), which it keeps.
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction orderTransaction,AliMicroPayTransaction aliMicroPayTransaction){
        orderTransaction.setUpdateTime(new Date());
        orderTransaction.setOrderId(aliMicroPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(aliMicroPayTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(aliMicroPayTransaction.getPayEntry().value);
        orderTransaction.setType((byte)PayTransaction.Type.PAY.getCode());
        // BigDecimal.valueOf(double) builds the value from Double.toString, so 12.5 is stored as
        // 12.5 rather than as a long binary expansion.
        orderTransaction.setAmount(BigDecimal.valueOf(aliMicroPayTransaction.getAmount().getValue().doubleValue()));
        if (orderTransaction.getStatus() == null || (orderTransaction.getStatus() != PayTransaction.Status.FINISHED.getCode() && orderTransaction.getStatus() != PayTransaction.Status.FAILED.getCode())) {
            orderTransaction.setStatus((byte) PayTransaction.Status.EXECUTING.getCode());
        }
    }
}
