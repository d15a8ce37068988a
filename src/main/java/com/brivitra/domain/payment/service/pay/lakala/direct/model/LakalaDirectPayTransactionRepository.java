/*
 * Stores Lakala card-swipe pay transactions as rows of the agent order transaction table through
 * its mapper. save inserts one PAY-type row in INITIAL status for the transaction's pay order.
 * update later finds the PAY row of that same order and sets it to FINISHED or FAILED from the
 * channel's trade state, so save has to run first or update finds nothing. Lookup by transaction
 * id is not backed by the table.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPosPayTransaction;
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

/**
 * 拉卡拉刷卡支付交易：记入订单交易表
 */
@Component
public class LakalaDirectPayTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        // Returns null for every id, so a transaction cannot be read back through this repository.
        return null;
    }

    @Override
    public void save(AbstractPayTransaction transaction) {
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setOrderId(transaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(transaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(transaction.getPayEntry().value);
        // The row starts as PAY type in INITIAL status, and update matches on the PAY type. A
        // different type here would hide the row from update.
        orderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        orderTransaction.setAmount(BigDecimal.valueOf(transaction.getAmount().getValue()));
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // Selective insert skips the columns left null here, such as the end time, which update
        // fills in later.
        agentOrderTransactionMapper.insertSelective(orderTransaction);
    }

    /**
     * 按通道结果更新交易状态：成功为完成，其余为失败
     */
    @Override
    public void update(AbstractPayTransaction transaction) {
        AgentOrderTransactionCriteria criteria = new AgentOrderTransactionCriteria();
        criteria.createCriteria().andOrderIdEqualTo(transaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<AgentOrderTransaction> list = agentOrderTransactionMapper.selectByExample(criteria);
        // If no PAY row exists for the order, for example because save never ran, the update ends
        // without changing anything.
        if (list == null || list.isEmpty()) {
            return;
        }
        // If several PAY rows match, only the first one the query returns is changed.
        AgentOrderTransaction orderTransaction = list.get(0);
        // The cast requires a POS pay transaction; any other subtype throws ClassCastException.
        // Only the exact string SUCCESS counts as success, so null or any other state marks the
        // row FAILED.
        boolean success = "SUCCESS".equals(((AbstractPosPayTransaction) transaction).getTradeState());
        orderTransaction.setStatus((byte) (success ? PayTransaction.Status.FINISHED : PayTransaction.Status.FAILED).getCode());
        orderTransaction.setEndTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        // Writes the fetched row back by its own primary key, now with the new status, end time
        // and update time.
        agentOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
    }
}
