/*
 * Pays a pay order from a stored-value card through the member domain service and marks the
 * transaction finished when that succeeds. execute loads the pay order, builds a StoredPay from
 * its amount and order number, and calls pay. A successful result supplies the openId returned by
 * getOpenId. A failed one throws BaseException with an empty code and the service's error message.
 * snyc does nothing.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractStoredMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.member.service.MemberDomainService;
import com.brivitra.member.domain.member.service.model.StoredPay;
import com.brivitra.member.domain.member.service.model.StoredPayResult;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoredMicroPayTransaction extends AbstractStoredMicroPayTransaction{

    private static final Logger log = LoggerFactory.getLogger("pay");

    public StoredMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp, WebSocketId webSocketId) {
        super(payOrderId, payChannelId, payEntry, money, callbackUrl, spbillCreateIp, webSocketId);
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository)SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

        MemberDomainService memberDomainService = (MemberDomainService) SpringDomainRegistry.getBean("memberDomainService");

        StoredPay storedPay = new StoredPay();
        // The amount goes through its string form into BigDecimal and is then truncated at two
        // decimals, not rounded, so 12.349 is charged as 12.34.
        storedPay.setPayAmount(new BigDecimal(payOrder.getPayment().getAmount().getValue().toString()).setScale(2, BigDecimal.ROUND_DOWN));
        storedPay.setPayOrderNumber(payOrder.getPayOrderNumber().getOrderNumber());
        StoredPayResult storedPayResult = memberDomainService.pay(storedPay);
        // FINISHED is set only on this path, because a failed result throws before the status line
        // is reached.
        if (storedPayResult.isSuccess()){
            openId = storedPayResult.getOpenId();
        }else{
            throw new BaseException("",storedPayResult.getErrMsg());
        }

        setStatus(PayTransaction.Status.FINISHED);
    }

    @Override
    public void snyc(Object o) {

    }

    /**
     * Null until execute completes a successful stored-card payment.
     */
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
