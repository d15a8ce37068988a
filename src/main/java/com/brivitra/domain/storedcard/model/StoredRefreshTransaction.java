/*
 * Refreshes a stored-card transaction from the member order linked to the same pay order number.
 * execute loads the pay order, finds the member order by its order number, and copies the amounts
 * and paid time into fields inherited from the refresh transaction. snyc does nothing.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 储值卡交易订单刷新
 */
public class StoredRefreshTransaction extends AbstractRefreshTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");

    public StoredRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        super(payOrderId, payChannelId, payEntry);
    }

    @Override
    public void execute() {
        log.info("储值卡订单刷新==");
        PayOrderRepository payOrderRepository = (PayOrderRepository)SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

        MbrOrderRepository mbrOrderRepository = (MbrOrderRepository)SpringDomainRegistry.getBean("mbrOrderRepository");
        // execute requires a member order to exist for this number, since it reads the result
        // without a null check.
        MbrOrder mbrOrder = mbrOrderRepository.fromOrderPayNumber(payOrder.getPayOrderNumber().getOrderNumber());

        // The order amount passes through a double into Money. Real pay, paid-in and settlement
        // total all take the paid amount, so after a refresh those three always match and only the
        // discount differs.
        setAmount(new Money(Double.valueOf(mbrOrder.getOrderAmount().doubleValue())));
        discountAmount = mbrOrder.getDiscountAmount();
        realPayAmount = mbrOrder.getPaidAmount();
        paidInAmount = mbrOrder.getPaidAmount();
        settlementTotalAmount = mbrOrder.getPaidAmount();
        payTime = mbrOrder.getPaidTime();
    }

    @Override
    public void snyc(Object o) {

    }


}
