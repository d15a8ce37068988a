/*
 * Persists a fund-authorization freeze transaction. save inserts a new order transaction row in
 * the initial state, taking order, channel, entry, type and amount from the transaction. update
 * writes back only what the transaction has set: the order's status, and the authorization row's
 * freeze details when both the authorization status and its id are known. Rows are changed through
 * selective primary-key updates, so fields left null on the transaction leave the stored columns
 * as they were.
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

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝预授权冻结交易：保存时记一条支付交易（转支付时更新它）；冻结后写回订单状态与预授权行（预授权行由交易自身创建）
 */
@Component
public class AliPayFundAuthFreezeTransactionRepository extends AbstractPayTransactionRepository {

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
        // The cast throws ClassCastException for any other transaction type; both save and update
        // accept only AliPayFundAuthFreezeTransaction.
        AliPayFundAuthFreezeTransaction payTransaction = (AliPayFundAuthFreezeTransaction) abstractPayTransaction;
        InOrderTransaction orderTransaction = new InOrderTransaction();
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        orderTransaction.setOrderId(payTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(payTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(payTransaction.getPayEntry().value);
        // The type comes from the transaction itself rather than a fixed code, and is narrowed to
        // a byte.
        orderTransaction.setType((byte) payTransaction.getType().getCode());
        // Money is converted through double, so the stored amount is what BigDecimal.valueOf gives
        // for that double. 12.5 stays 12.5, but a value with more digits than a double holds can
        // lose its tail.
        orderTransaction.setAmount(BigDecimal.valueOf(payTransaction.getAmount().getValue().doubleValue()));
        // The row is always written as INITIAL, whatever the transaction's own status; update in
        // this class does not touch this row afterwards.
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        inOrderTransactionMapper.insertSelective(orderTransaction);
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {
        AliPayFundAuthFreezeTransaction payTransaction = (AliPayFundAuthFreezeTransaction) abstractPayTransaction;
        // A null order status means there is nothing to record for the order, so the order row is
        // left untouched.
        if (payTransaction.getOrderStatus() != null) {
            InOrderPayWithBLOBs inOrderPayWithBLOBs = new InOrderPayWithBLOBs();
            inOrderPayWithBLOBs.setId(payTransaction.getPayOrderId().getId());
            inOrderPayWithBLOBs.setStatus((byte) payTransaction.getOrderStatus().getCode());
            inOrderPayWithBLOBs.setUpdateTime(new Date());
            inOrderPayMapper.updateByPrimaryKeySelective(inOrderPayWithBLOBs);
        }
        // Both checks are needed: the authorization row is addressed by its id, and without a
        // status there is no result to write.
        if (payTransaction.getAuthorizationStatus() != null && payTransaction.getOrderAuthorizationPayId() != null) {
            InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
            inOrderAuthorizationPay.setId(payTransaction.getOrderAuthorizationPayId().getId());
            inOrderAuthorizationPay.setStatus(payTransaction.getAuthorizationStatus().value);
            inOrderAuthorizationPay.setFreezeAmount(payTransaction.getFreezeAmount());
            inOrderAuthorizationPay.setFreezeTime(payTransaction.getFreezeTime());
            inOrderAuthorizationPay.setOutAuthOrderNumber(payTransaction.getOutAuthOrderNumber());
            inOrderAuthorizationPay.setAliAuthOrderNumber(payTransaction.getAliAuthOrderNumber());
            inOrderAuthorizationPay.setFreezeAliOperationNumber(payTransaction.getFreezeAliOperationNumber());
            inOrderAuthorizationPay.setFreezeOutOperationNumber(payTransaction.getFreezeOutOperationNumber());
            inOrderAuthorizationPay.setUpdateTime(new Date());
            // Selective update: freeze fields that are null on the transaction, such as freeze
            // time, keep their stored values.
            inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
        }
    }
}
