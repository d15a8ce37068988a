/*
 * Writes a micro-pay transaction into two tables: an order-transaction row matched by order id and
 * the PAY type, and a WeChat pay row matched by order id alone. Both update and save run the same
 * upsert for each table: select by criteria, insert a new row stamped with a create time if
 * nothing matches, otherwise overwrite the first match. The two copy helpers decide what each
 * write contains. They stamp the update time on every call, and the order-transaction helper
 * always resets the status to EXECUTING. The transaction row is always written before the pay row.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;
import com.brivinia.partner.platform.dao.AgentOrderWXPayMapper;
import com.brivinia.partner.platform.model.AgentOrderTransaction;
import com.brivinia.partner.platform.model.AgentOrderTransactionCriteria;
import com.brivinia.partner.platform.model.AgentOrderWXPay;
import com.brivinia.partner.platform.model.AgentOrderWXPayCriteria;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 微信被扫交易 仓储器
 */
@Component("wxMicroPayTransactionRepository")
public class WxMicroPayTransactionRepository extends AbstractPayTransactionRepository {

    /**
     * Mapper for the WeChat pay table, written only through copyAgentOrderWXPay.
     */
    @Autowired
    private AgentOrderWXPayMapper agentOrderWXPayMapper;
    /**
     * Mapper for the order-transaction table, written only through copyAgentOrderTransaction.
     */
    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId id) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction entity) {
        // The entity must be a WxMicroPayTransaction; any other subclass throws ClassCastException
        // before any row is read or written.
        WxMicroPayTransaction wxMicroPayTransaction = (WxMicroPayTransaction) entity;
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        // Only PAY-type rows of this order match, so rows of another type for the same order are
        // neither found nor overwritten here.
        agentOrderTransactionCriteria.createCriteria()
                .andOrderIdEqualTo(wxMicroPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        // A null or empty result means no row exists yet. Only a new row gets a create time, while
        // updateTime is set by the copy helper on every write.
        if(agentOrderTransactions == null || agentOrderTransactions.size() ==0) {
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            orderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(orderTransaction, wxMicroPayTransaction);
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        } else {
            // Only the first match is updated. If the order has several PAY rows, the others keep
            // their stored values.
            AgentOrderTransaction orderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(orderTransaction,wxMicroPayTransaction);
            // A selective update writes non-null fields only, so createTime and any column the
            // helper does not set keep their stored values.
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        }
        AgentOrderWXPayCriteria agentOrderWXPayCriteria = new AgentOrderWXPayCriteria();
        // The pay row is matched by order id with no type filter, so each order maps to one such
        // row as far as this method is concerned.
        agentOrderWXPayCriteria.createCriteria()
                .andOrderIdEqualTo(wxMicroPayTransaction.getPayOrderId().getId());
        List<AgentOrderWXPay> agentOrderWXPays = agentOrderWXPayMapper.selectByExample(agentOrderWXPayCriteria);
        if(agentOrderWXPays == null || agentOrderWXPays.size() == 0) {
            AgentOrderWXPay agentOrderWXPay = new AgentOrderWXPay();
            agentOrderWXPay.setCreateTime(new Date());
            copyAgentOrderWXPay(agentOrderWXPay, wxMicroPayTransaction);
            agentOrderWXPayMapper.insertSelective(agentOrderWXPay);
        } else {
            AgentOrderWXPay agentOrderWXPay = agentOrderWXPays.get(0);
            copyAgentOrderWXPay(agentOrderWXPay, wxMicroPayTransaction);
            agentOrderWXPayMapper.updateByPrimaryKeySelective(agentOrderWXPay);
        }

    }

    /**
     * 保存
     * @param entity
     */
    @Override
    public void save(AbstractPayTransaction entity) {
        // Runs the same steps as update, so calling save for an order that already has rows
        // updates them instead of inserting second ones.
        WxMicroPayTransaction wxMicroPayTransaction = (WxMicroPayTransaction) entity;
        AgentOrderTransactionCriteria agentOrderTransactionCriteria = new AgentOrderTransactionCriteria();
        agentOrderTransactionCriteria.createCriteria()
                .andOrderIdEqualTo(wxMicroPayTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> agentOrderTransactions = agentOrderTransactionMapper.selectByExample(agentOrderTransactionCriteria);
        if(agentOrderTransactions == null || agentOrderTransactions.size() ==0) {
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            orderTransaction.setCreateTime(new Date());
            copyAgentOrderTransaction(orderTransaction, wxMicroPayTransaction);
            agentOrderTransactionMapper.insertSelective(orderTransaction);
        } else {
            AgentOrderTransaction orderTransaction = agentOrderTransactions.get(0);
            copyAgentOrderTransaction(orderTransaction,wxMicroPayTransaction);
            agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        }
        AgentOrderWXPayCriteria agentOrderWXPayCriteria = new AgentOrderWXPayCriteria();
        agentOrderWXPayCriteria.createCriteria()
                .andOrderIdEqualTo(wxMicroPayTransaction.getPayOrderId().getId());
        List<AgentOrderWXPay> agentOrderWXPays = agentOrderWXPayMapper.selectByExample(agentOrderWXPayCriteria);
        if(agentOrderWXPays == null || agentOrderWXPays.size() == 0) {
            AgentOrderWXPay agentOrderWXPay = new AgentOrderWXPay();
            agentOrderWXPay.setCreateTime(new Date());
            copyAgentOrderWXPay(agentOrderWXPay, wxMicroPayTransaction);
            agentOrderWXPayMapper.insertSelective(agentOrderWXPay);
        } else {
            AgentOrderWXPay agentOrderWXPay = agentOrderWXPays.get(0);
            copyAgentOrderWXPay(agentOrderWXPay, wxMicroPayTransaction);
            agentOrderWXPayMapper.updateByPrimaryKeySelective(agentOrderWXPay);
        }
    }

    /**
     * Sets only the order id, update time and isv id; every other column of the pay row is left as
     * it was.
     */
    private void copyAgentOrderWXPay(AgentOrderWXPay agentOrderWXPay, WxMicroPayTransaction wxMicroPayTransaction) {
        agentOrderWXPay.setOrderId(wxMicroPayTransaction.getPayOrderId().getId());
        agentOrderWXPay.setUpdateTime(new Date());
        agentOrderWXPay.setWxIsvId(wxMicroPayTransaction.getIsvId());
    }

    /**
     * The type written comes from the transaction while the lookups filter on PAY, so a row is
     * found again on the next call only when the transaction's type is PAY.
     */
    private void copyAgentOrderTransaction(AgentOrderTransaction orderTransaction, WxMicroPayTransaction wxMicroPayTransaction) {
        orderTransaction.setOrderId(wxMicroPayTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(wxMicroPayTransaction.getPayChannelId().getId());
        // The cast to byte wraps values above 127; for example, 200 is stored as -56.
        orderTransaction.setPayEntry((byte) wxMicroPayTransaction.getPayEntry().value);
        orderTransaction.setType((byte) wxMicroPayTransaction.getType().getCode());
        // The amount passes through a double, and BigDecimal.valueOf uses its shortest decimal
        // text. So 0.1 stays 0.1, but digits beyond double precision are rounded away.
        orderTransaction.setAmount(BigDecimal.valueOf(wxMicroPayTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setUpdateTime(new Date());
        // The status is forced to EXECUTING on every save or update, whatever status the
        // transaction object holds.
        orderTransaction.setStatus((byte) PayTransaction.Status.EXECUTING.getCode());
    }

}
