/*
 * Registers a Spring component of the shared pay-transaction repository type for Mybank refunds.
 * fromId returns null and update and save have empty bodies, so no transaction is loaded or stored
 * through it.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;

import org.springframework.stereotype.Component;

@Component
public class MybankRefundTransactionRepository extends AbstractPayTransactionRepository {
    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }

    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {

    }

    @Override
    public void save(AbstractPayTransaction abstractPayTransaction) {

    }
}
