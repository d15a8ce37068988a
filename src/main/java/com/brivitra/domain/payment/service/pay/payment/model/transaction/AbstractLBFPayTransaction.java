/*
 * Base for LBF pay transactions. The constructor sets type PAY and the four null-checked base
 * values. It leaves paramsJson and polyUrl for subclasses to fill and return through the getters.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

public abstract class AbstractLBFPayTransaction extends AbstractPayTransaction{
    /**
     * Neither paramsJson nor polyUrl is set here, so both getters return null until a subclass
     * assigns them.
     */
    protected String paramsJson;
    protected String polyUrl;

    public AbstractLBFPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount ) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public String getPolyUrl() {
        return polyUrl;
    }
}
