/*
 * Persists the outcome of a fund-authorization pay transaction across three tables. save inserts a
 * PAY transaction row. update first upserts that row, updating the first existing PAY row for the
 * order or inserting one. It then writes the order's paid status and amounts, then the
 * authorization's thaw result, each only when execute produced that result. Selective primary-key
 * updates leave columns as they were wherever the transaction holds null.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderAuthorizationPayMapper;
import com.brivitra.partner.platform.dao.InOrderPayMapper;
import com.brivitra.partner.platform.dao.InOrderTransactionMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationPay;
import com.brivitra.partner.platform.model.InOrderPayWithBLOBs;
import com.brivitra.partner.platform.model.InOrderTransaction;
import com.brivitra.partner.platform.model.InOrderTransactionExample;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝预授权转支付交易：交易行、订单行，以及解冻后的预授权行
 */
@Component
public class AliPayFundAuthPayTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private InOrderTransactionMapper inOrderTransactionMapper;

    @Autowired
    private InOrderPayMapper inOrderPayMapper;

    @Autowired
    private InOrderAuthorizationPayMapper inOrderAuthorizationPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {
        // Because of the cast, only AliPayFundAuthPayTransaction and its subclasses, such as the
        // API variant, can be saved here.
        AliPayFundAuthPayTransaction payTransaction = (AliPayFundAuthPayTransaction) abstractPayTransaction;
        InOrderTransaction orderTransaction = new InOrderTransaction();
        copyOrderTransaction(orderTransaction, payTransaction);
        // createTime is set only on insert. The update path keeps the original creation time
        // because copyOrderTransaction never sets it.
        orderTransaction.setCreateTime(new Date());
        inOrderTransactionMapper.insertSelective(orderTransaction);
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {
        AliPayFundAuthPayTransaction payTransaction = (AliPayFundAuthPayTransaction) abstractPayTransaction;
        //交易：有则更新订单的支付交易，无则新建
        InOrderTransactionExample example = new InOrderTransactionExample();
        // Matches on order id and the PAY type; if several rows match, only the first one returned
        // is updated.
        example.createCriteria().andOrderIdEqualTo(payTransaction.getPayOrderId().getId())
                .andTypeEqualTo((byte) PayTransaction.Type.PAY.getCode());
        List<InOrderTransaction> orderTransactions = inOrderTransactionMapper.selectByExample(example);
        if (orderTransactions != null && !orderTransactions.isEmpty()) {
            InOrderTransaction orderTransaction = orderTransactions.get(0);
            copyOrderTransaction(orderTransaction, payTransaction);
            // The existing row's amount, status, channel and entry are overwritten with the
            // current values, so the row shows the latest attempt, such as FINISHED after a
            // successful charge or FAILED after a rejected one.
            inOrderTransactionMapper.updateByPrimaryKeySelective(orderTransaction);
        } else {
            // With no existing row, update falls back to an insert with a fresh creation time.
            save(payTransaction);
        }
        //订单
        if (payTransaction.getOrderStatus() != null) {
            InOrderPayWithBLOBs inOrderPayWithBLOBs = new InOrderPayWithBLOBs();
            inOrderPayWithBLOBs.setId(payTransaction.getPayOrderId().getId());
            inOrderPayWithBLOBs.setStatus((byte) payTransaction.getOrderStatus().getCode());
            inOrderPayWithBLOBs.setPayTime(payTransaction.getPayTime());
            // All four amount columns get the charged amount, not the frozen amount: charging
            // 30.00 from 100.00 frozen records 30.00 in each.
            inOrderPayWithBLOBs.setAmount(payTransaction.getOrderAmount());
            inOrderPayWithBLOBs.setRealPayAmount(payTransaction.getOrderAmount());
            inOrderPayWithBLOBs.setPaidInAmount(payTransaction.getOrderAmount());
            inOrderPayWithBLOBs.setSettlementTotalFee(payTransaction.getOrderAmount());
            inOrderPayWithBLOBs.setUpdateTime(new Date());
            inOrderPayMapper.updateByPrimaryKeySelective(inOrderPayWithBLOBs);
        }
        //预授权
        if (payTransaction.getAuthorizationStatus() != null) {
            InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
            inOrderAuthorizationPay.setId(payTransaction.getOrderAuthorizationPayId().getId());
            inOrderAuthorizationPay.setStatus(payTransaction.getAuthorizationStatus().value);
            inOrderAuthorizationPay.setThawAmount(payTransaction.getThawAmount());
            inOrderAuthorizationPay.setThawTime(payTransaction.getThawTime());
            inOrderAuthorizationPay.setUpdateTime(new Date());
            inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
        }
    }

    private void copyOrderTransaction(InOrderTransaction orderTransaction, AliPayFundAuthPayTransaction payTransaction) {
        orderTransaction.setOrderId(payTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(payTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(payTransaction.getPayEntry().value);
        orderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        // Prefers the charged order amount. Only when that is null does it fall back to the base
        // Money amount, converted through double.
        orderTransaction.setAmount(payTransaction.getOrderAmount() != null ? payTransaction.getOrderAmount()
                : BigDecimal.valueOf(payTransaction.getAmount().getValue().doubleValue()));
        // Records the transaction's current status rather than a fixed value, so save and update
        // write whatever state execute has reached.
        orderTransaction.setStatus((byte) payTransaction.getStatus().getCode());
        orderTransaction.setUpdateTime(new Date());
    }
}
