/*
 * Writes the result of a pre-authorization refresh back onto its authorization row. Only update
 * does any work. When the refresh transaction carries an authorization status, update builds a
 * partial row keyed by the authorization pay id and applies it with a selective update, so
 * transaction fields left null keep their stored column values. fromId and save do nothing here.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivitra.partner.platform.dao.InOrderAuthorizationPayMapper;
import com.brivitra.partner.platform.model.InOrderAuthorizationPay;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝预授权刷新：查询得到结果时写回预授权行（订单状态由订单自身保存）
 */
@Component
public class AliPayFundAuthRefreshTransactionRepository extends AbstractPayTransactionRepository {

    @Autowired
    private InOrderAuthorizationPayMapper inOrderAuthorizationPayMapper;

    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {

    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {
        // The cast assumes the caller passes an AliPayFundAuthRefreshTransaction; any other
        // subtype throws ClassCastException.
        AliPayFundAuthRefreshTransaction refreshTransaction = (AliPayFundAuthRefreshTransaction) abstractPayTransaction;
        // A null status means no result came back, so the row is left untouched instead of being
        // written with an empty status.
        if (refreshTransaction.getAuthorizationStatus() == null) {
            return;
        }
        InOrderAuthorizationPay inOrderAuthorizationPay = new InOrderAuthorizationPay();
        inOrderAuthorizationPay.setId(refreshTransaction.getOrderAuthorizationPayId().getId());
        // The stored status is the enum's numeric value, not its name.
        inOrderAuthorizationPay.setStatus(refreshTransaction.getAuthorizationStatus().value);
        inOrderAuthorizationPay.setFreezeAmount(refreshTransaction.getFreezeAmount());
        inOrderAuthorizationPay.setFreezeTime(refreshTransaction.getFreezeTime());
        inOrderAuthorizationPay.setAliAuthOrderNumber(refreshTransaction.getAliAuthOrderNumber());
        inOrderAuthorizationPay.setFreezeAliOperationNumber(refreshTransaction.getFreezeAliOperationNumber());
        // Only the update time is stamped here; the freeze time comes from the transaction as it
        // is.
        inOrderAuthorizationPay.setUpdateTime(new Date());
        inOrderAuthorizationPayMapper.updateByPrimaryKeySelective(inOrderAuthorizationPay);
    }
}
