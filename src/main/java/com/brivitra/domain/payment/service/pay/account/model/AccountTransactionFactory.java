/*
 * Transaction factory for the account channel. Refund and refresh requests are rejected with
 * IllegalArgumentException, and every other transaction type gets null, so the factory supplies no
 * repository of its own. The pay entry and pay type arguments are not consulted.
 */
package com.brivitra.domain.payment.service.pay.account.model;

import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.stereotype.Component;

@Component
public class AccountTransactionFactory extends PayTransactionFactoryAdapter {

    @Override
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
        if (type == PayTransaction.Type.REFUND) {
            throw new IllegalArgumentException("该渠道暂不支持退款");
        }
        if (type == PayTransaction.Type.REFRESH) {
            throw new IllegalArgumentException("该渠道暂不支持刷新");
        }
        return null;
    }
}
