/*
 * Marker base for BestPay refund-confirm transactions; its constructor sets nothing, so type,
 * order, channel, entry and amount stay null until a subclass calls the base setters.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

public abstract class AbstractBestpayRefundConfirmTransaction extends AbstractPayTransaction {

    public AbstractBestpayRefundConfirmTransaction() {
    }
}
