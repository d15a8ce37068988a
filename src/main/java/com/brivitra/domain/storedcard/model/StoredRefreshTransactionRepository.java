/*
 * Spring component serving as the repository for stored-card refresh transactions, with no logic
 * in its methods. fromId returns null for any id, and update and save return without storing
 * anything. A refreshed transaction's data stays only in the object.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;

import org.springframework.stereotype.Component;

/**
 * 储值卡交易仓储
 */
@Component
public class StoredRefreshTransactionRepository extends AbstractPayTransactionRepository{


    @Override
    public AbstractPayTransaction fromId(PayTransactionId payTransactionId) {
        return null;
    }


    @Override
    public void update(AbstractPayTransaction abstractPayTransaction) {

    }

    @Override
    public void save(AbstractPayTransaction payTransaction) {

    }

}
