/*
 * Spring component acting as the transaction repository for stored-card micro payments, with no
 * stored behaviour in any method. fromId returns null for every id, and update and save return
 * without doing anything. The injected mapper is not read by any method here.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionId;
import com.brivinia.partner.platform.dao.AgentOrderTransactionMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 储值卡订单交易仓储
 */
@Component
@Deprecated
public class StoredMicroPayTransactionRepository extends AbstractPayTransactionRepository{

    @Autowired
    private AgentOrderTransactionMapper agentOrderTransactionMapper;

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
