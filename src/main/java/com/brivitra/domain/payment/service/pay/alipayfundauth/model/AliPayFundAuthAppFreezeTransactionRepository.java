/*
 * Persists Alipay fund-authorization freeze transactions through three MyBatis mappers: a
 * pay-order row, an order-transaction row and an authorization-pay row. save inserts a new
 * order-transaction row and a linked authorization-pay row. update later rewrites the pay-order
 * status and the authorization-pay freeze details. Both methods cast their argument to
 * AliPayFundAuthAppFreezeTransaction, so any other subtype fails with a ClassCastException before
 * anything is written.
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

@Component
public class AliPayFundAuthAppFreezeTransactionRepository extends AbstractPayTransactionRepository {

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
    public void update(AbstractPayTransaction abstractPayTransaction) {
        // The authorization-pay id, pay order id and authorization status must all be non-null
        // here, or the getId and value calls below throw.
        AliPayFundAuthAppFreezeTransaction payTransaction = (AliPayFundAuthAppFreezeTransaction) abstractPayTransaction;
        // The pay order's status is written only when the transaction carries one, so a freeze
        // update can leave the order untouched.
        if(null != payTransaction.getOrderStatus()) {
            InOrderPayWithBLOBs inOrderPayWithBLOBs = new InOrderPayWithBLOBs();
            inOrderPayWithBLOBs.setId(payTransaction.getPayOrderId().getId());
            // The status code is narrowed to a byte, so codes outside -128 to 127 would wrap
            // rather than fail.
            inOrderPayWithBLOBs.setStatus((byte) payTransaction.getOrderStatus().getCode());
            // A selective update writes only the fields set on this fresh object, here just the
            // status, keyed by the pay order id.
            inOrderPayMapper.updateByPrimaryKeySelective(inOrderPayWithBLOBs);
        }
        // The authorization-pay row is targeted by its own id, and every freeze field is copied
        // from the transaction on each call.
        InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
        inOrderAuthorizationPay.setId(payTransaction.getOrderAuthorizationPayId().getId());
        inOrderAuthorizationPay.setStatus(payTransaction.getAuthorizationStatus().value);
        inOrderAuthorizationPay.setFreezeAmount(payTransaction.getFreezeAmount());
        inOrderAuthorizationPay.setFreezeTime(payTransaction.getFreezeTime());
        inOrderAuthorizationPay.setOutAuthOrderNumber(payTransaction.getOutAuthOrderNumber());
        inOrderAuthorizationPay.setAliAuthOrderNumber(payTransaction.getAliAuthOrderNumber());
        inOrderAuthorizationPay.setFreezeAliOperationNumber(payTransaction.getFreezeAliOperationNumber());
        inOrderAuthorizationPay.setFreezeOutOperationNumber(payTransaction.getFreezeOutOperationNumber());
        inOrderAuthorizationPay.setOrderId(payTransaction.getPayOrderId().getId());
        inOrderAuthorizationPay.setPayerUserId(payTransaction.getPayerUserId());
        inOrderAuthorizationPay.setPayerLogonId(payTransaction.getPayerLogonId());
        inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {
        // The transaction row is inserted first; the authorization row that follows is linked to
        // it only through the shared order id.
        AliPayFundAuthAppFreezeTransaction payTransaction = (AliPayFundAuthAppFreezeTransaction) abstractPayTransaction;
        InOrderTransaction orderTransaction = new InOrderTransaction();
        // The create and update times come from two separate Date calls, so they can differ by a
        // millisecond.
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        orderTransaction.setOrderId(payTransaction.getPayOrderId().getId());
        orderTransaction.setPayChannelId(payTransaction.getPayChannelId().getId());
        orderTransaction.setPayEntry(payTransaction.getPayEntry().value);
        // A new row is always recorded as type PAY with INITIAL status, whatever status the
        // transaction object holds.
        orderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        // The amount passes through a double, and BigDecimal.valueOf then takes that double's
        // shortest decimal form, so 12.30 is stored as 12.3.
        orderTransaction.setAmount(BigDecimal.valueOf(payTransaction.getAmount().getValue().doubleValue()));
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        inOrderTransactionMapper.insertSelective(orderTransaction);
        if(abstractPayTransaction instanceof AliPayFundAuthAppFreezeTransaction) {
            AliPayFundAuthAppFreezeTransaction aliPayFundAuthPayTransaction = (AliPayFundAuthAppFreezeTransaction) abstractPayTransaction;
            InOrderAuthorizationPay orderAuthPay = new InOrderAuthorizationPay();
            orderAuthPay.setOrderId(orderTransaction.getOrderId());
            orderAuthPay.setFreezeTime(aliPayFundAuthPayTransaction.getFreezeTime());
            orderAuthPay.setFreezeAmount(aliPayFundAuthPayTransaction.getFreezeAmount());
            // When the transaction has no authorization status yet, the row starts as
            // CREATE_ORDER.
            orderAuthPay.setStatus(aliPayFundAuthPayTransaction.getAuthorizationStatus() != null
                    ? aliPayFundAuthPayTransaction.getAuthorizationStatus().value : OrderAuthorizationPay.Status.CREATE_ORDER.value);
            orderAuthPay.setPayerUserId(aliPayFundAuthPayTransaction.getPayerUserId());
            orderAuthPay.setPayerLogonId(aliPayFundAuthPayTransaction.getPayerLogonId());
            orderAuthPay.setOutAuthOrderNumber(aliPayFundAuthPayTransaction.getOutAuthOrderNumber());
            orderAuthPay.setFreezeOutOperationNumber(aliPayFundAuthPayTransaction.getFreezeOutOperationNumber());
            orderAuthPay.setAliAuthOrderNumber(aliPayFundAuthPayTransaction.getAliAuthOrderNumber());
            orderAuthPay.setFreezeAliOperationNumber(aliPayFundAuthPayTransaction.getFreezeAliOperationNumber());
            // The thaw amount starts at zero, and only the create time is set on this row, not an
            // update time.
            orderAuthPay.setThawAmount(new BigDecimal(0));
            orderAuthPay.setCreateTime(new Date());
            inOrderAuthorizationPayMapper.insertSelective(orderAuthPay);
        }
    }
    
}
