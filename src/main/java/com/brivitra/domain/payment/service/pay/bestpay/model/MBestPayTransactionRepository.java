/*
 * Persists BestPay pay transactions into the agent order transaction table and the mobile BestPay
 * order table, finding rows in both by pay order id. save records a payment as it starts, with
 * INITIAL status and a BestPay row that holds only the order id and version. update copies the
 * transaction's full state in with EXECUTING status and, for an MBestPayTransaction only, also
 * fills in the request time, the sequences and the amount. The BestPay row's version comes from
 * the signed merchant row of the order's merchant, reached through the pay order row, and only
 * save and inserts set it.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderMBestpayMapper;
import com.brivitra.partner.platform.dao.InOrderPayMapper;
import com.brivitra.partner.platform.dao.InSignBestMerchantMapper;
import com.brivitra.partner.platform.model.InOrderMBestpay;
import com.brivitra.partner.platform.model.InOrderMBestpayExample;
import com.brivitra.partner.platform.model.InOrderPayWithBLOBs;
import com.brivitra.partner.platform.model.InSignBestMerchant;
import com.brivitra.partner.platform.model.InSignBestMerchantExample;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stores an MBestPayTransaction (or a BestPayTransaction) in two tables keyed by pay order id: the generic agent order
 * transaction row and the BestPay row. Each write updates the first matching row, or inserts a new
 * one when none match.
 */
@Component
public class MBestPayTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Autowired
    private InOrderMBestpayMapper inOrderMBestpayMapper;

    @Autowired
    private InSignBestMerchantMapper inSignBestMerchantMapper;

    @Autowired
    private InOrderPayMapper inOrderPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    /**
     * Keeps an order's rows in line with the transaction's current state. It can run without an
     * earlier save, since both tables fall back to inserting a new row.
     */
    @Override
    public void update(AbstractPayTransaction bestPayTransaction) {
        // The Bestpay QR-code order (BestPayTransaction) has only the order transaction row to update.
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // Only rows of type PAY match here, so if an order has only a row of another type, that
        // row is left alone and a second row is inserted.
        agentOrderTransactionCriteria.createCriteria().andOrderIdEqualTo(bestPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());

        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        if (agentOrderTransactions == null || agentOrderTransactions.size() == 0) {
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            // createTime is set only on insert, and copyAgentOrderTransaction never touches it, so
            // a row that already exists keeps its original creation time.
            orderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(orderTransaction, bestPayTransaction);
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        } else {
            // With several matches only the first returned row is rewritten, and the rest stay
            // unchanged.
            AgentOrderTransaction orderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(orderTransaction, bestPayTransaction);
            // The selective update writes only non-null fields, so columns that the copy leaves
            // unset keep their stored values.
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        }
        // Anything other than an MBestPayTransaction stops here, because the cast below needs its
        // request time and sequence getters.
        if (!(bestPayTransaction instanceof MBestPayTransaction)) {
            return;
        }
        InOrderMBestpayExample inOrderMBestpayExample = new InOrderMBestpayExample();
        inOrderMBestpayExample.createCriteria().andOrderIdEqualTo(bestPayTransaction.getPayOrderId().getId());
        List<InOrderMBestpay> agentOrderBestPays = inOrderMBestpayMapper.selectByExample(inOrderMBestpayExample);
        if (agentOrderBestPays == null || agentOrderBestPays.size() == 0) {
            InOrderMBestpay orderBestPay = new InOrderMBestpay();
            orderBestPay.setCreateTime(new Date());
            copyAgentOrderBestPay(orderBestPay, (MBestPayTransaction) bestPayTransaction);
            // Version is looked up only for a new row, and the update branch below keeps whatever
            // version the stored row already has.
            orderBestPay.setVersion(selectVersion(bestPayTransaction.getPayOrderId().getId()));
            inOrderMBestpayMapper.insertSelective(orderBestPay);
        } else {
            InOrderMBestpay orderBestPay = agentOrderBestPays.get(0);
            copyAgentOrderBestPay(orderBestPay, (MBestPayTransaction) bestPayTransaction);
            inOrderMBestpayMapper.updateByPrimaryKeySelective(orderBestPay);
        }
    }

    /**
     * Writes the starting state of a payment. Unlike update, it writes the BestPay row for any
     * AbstractPayTransaction, not only for an MBestPayTransaction.
     */
    @Override
    public void save(AbstractPayTransaction bestPayTransaction) {
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // Unlike update there is no type filter, so the order's first transaction row is reused
        // whatever its type, and then its type is overwritten with this transaction's type.
        agentOrderTransactionCriteria.createCriteria().andOrderIdEqualTo(bestPayTransaction.getPayOrderId().getId());

        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // A fresh object is filled instead of the loaded row, and the selective update changes
        // only the fields set here. For example, a stored createTime survives because this path
        // never sets it.
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setUpdateTime(new Date());
        orderTransaction.setOrderId(bestPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(bestPayTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(bestPayTransaction.getPayEntry().value);
        orderTransaction.setType((byte) bestPayTransaction.getType().getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(bestPayTransaction.getAmount().getValue().doubleValue()));
        // Status goes back to INITIAL even on a reused row, so a row that update had moved to
        // EXECUTING is set to INITIAL again.
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        if (agentOrderTransactions != null && agentOrderTransactions.size() > 0) {
            orderTransaction.setId(agentOrderTransactions.get(0).getId());
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        } else {
            orderTransaction.setCreateTime(new Date());
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        }
        InOrderMBestpayExample inOrderMBestpayExample = new InOrderMBestpayExample();
        inOrderMBestpayExample.createCriteria().andOrderIdEqualTo(bestPayTransaction.getPayOrderId().getId());
        List<InOrderMBestpay> inOrderBestpays = inOrderMBestpayMapper.selectByExample(inOrderMBestpayExample);
        // Only the order id, version and timestamps are set, so a new row has no amount or
        // sequences until update fills them.
        InOrderMBestpay orderBestPay = new InOrderMBestpay();
        orderBestPay.setUpdateTime(new Date());
        orderBestPay.setOrderId(bestPayTransaction.getPayOrderId().getId());
        // Version is looked up on every save, so a changed merchant version also reaches an
        // existing row.
        orderBestPay.setVersion(selectVersion(bestPayTransaction.getPayOrderId().getId()));
        if (inOrderBestpays != null && inOrderBestpays.size() > 0) {
            orderBestPay.setId(inOrderBestpays.get(0).getId());
            inOrderMBestpayMapper.updateByPrimaryKeySelective(orderBestPay);
        } else {
            orderBestPay.setCreateTime(new Date());
            inOrderMBestpayMapper.insertSelective(orderBestPay);
        }
    }


    /**
     * Copies the BestPay request fields and the update time, and leaves version and createTime to
     * the caller.
     */
    private void copyAgentOrderBestPay(InOrderMBestpay orderBestPay, MBestPayTransaction bestPayTransaction) {
        orderBestPay.setOrderId(bestPayTransaction.getPayOrderId().getId());
        orderBestPay.setUpdateTime(new Date());
        // The amount is stored as the string form of its value, while the transaction table gets a
        // BigDecimal built from the same value's double.
        orderBestPay.setOrderAmt(bestPayTransaction.getAmount().getValue().toString());
        orderBestPay.setOrderReqTime(bestPayTransaction.getOrderReqTime());
        orderBestPay.setOrderReqTranSeq(bestPayTransaction.getOrderReqTranSeq());
        orderBestPay.setOrderSeq(bestPayTransaction.getOrderSeq());
        orderBestPay.setUpTranSeq(bestPayTransaction.getUpTranSeq());
    }

    /**
     * Both branches of update use this to fill the transaction row. It sets status to EXECUTING
     * and leaves createTime and id alone.
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction orderTransaction, AbstractPayTransaction bestPayTransaction) {
        orderTransaction.setOrderId(bestPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(bestPayTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(bestPayTransaction.getPayEntry().value);
        orderTransaction.setType((byte) bestPayTransaction.getType().getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(bestPayTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setUpdateTime(new Date());
        orderTransaction.setStatus((byte) PayTransaction.Status.EXECUTING.getCode());
    }

    /**
     * Loads the pay order row by id to get its merchant, then returns the version from the first
     * signed BestPay merchant row for that merchant.
     */
    private String selectVersion(Long orderId) {
        InOrderPayWithBLOBs inOrderPayWithBLOBs = inOrderPayMapper.selectByPrimaryKey(orderId);
        InSignBestMerchantExample inSignBestMerchantExample = new InSignBestMerchantExample();
        inSignBestMerchantExample.createCriteria().andMerchantIdEqualTo(inOrderPayWithBLOBs.getMerchantId());
        List<InSignBestMerchant> inSignBestMerchants = inSignBestMerchantMapper.selectByExample(inSignBestMerchantExample);
        if (inSignBestMerchants != null && inSignBestMerchants.size() > 0) {
            return inSignBestMerchants.get(0).getVersion();
        } else {
            // When the merchant has no signed row, the fixed default "2.0" is used.
            return "2.0";
        }
    }
}
