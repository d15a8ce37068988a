/*
 * Repository registered for MYbank refresh transactions that stores and loads nothing. fromId
 * returns null, and save and update are empty, so a refresh leaves no record of its own here.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;

import org.springframework.stereotype.Component;

@Component
public class MybankRefreshTransactionRepository extends AbstractPayTransactionRepository {


    @Override
    public AbstractPayTransaction fromId(PayTransactionId _payTransactionId) {
        // Every id yields null.
        return null;
    }

    @Override
    public void update(AbstractPayTransaction transaction) {

    }

    @Override
    public void save(AbstractPayTransaction transaction) {

    }
}
