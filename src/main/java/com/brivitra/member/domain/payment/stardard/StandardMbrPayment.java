/*
 * Runs a member stored-value payment for an order already placed in the context. If the member has
 * no account it returns FAIL without side effects. Otherwise it builds a pay success event from
 * the order and the context, hands it to the consumer service, marks the order paid and persists
 * it, and reports the paid amount and the discount. Services and repositories are fetched from
 * SpringDomainRegistry at call time.
 */
package com.brivitra.member.domain.payment.stardard;

import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.AbstractMbrPayment;
import com.brivitra.member.domain.payment.service.MbrConsumerService;
import com.brivitra.member.share.event.MbrPaySuccessEvent;

import java.math.BigDecimal;

/**
 * 会员储值卡支付：扣减储值、累计积分，订单置为已支付
 */
public class StandardMbrPayment extends AbstractMbrPayment {

    public StandardMbrPayment(MbrPaymentContext paymentContext) {
        super(paymentContext);
    }

    @Override
    protected MbrPaymentResult pay() {
        MbrOrder order = paymentContext.getMbrOrder();
        MbrPaymentResult result = new MbrPaymentResult();
        // Checked before anything is written, so a missing account leaves the order untouched.
        if (paymentContext.getMbrAccount() == null) {
            result.setResultCode("FAIL");
            result.setErrCodeDes("会员账户不存在");
            return result;
        }
        // PayEntry is fixed to MSCARDPAY whatever the order's own payEntry is. The amount is the
        // order amount, and realPayAmount is the paid amount.
        MbrPaySuccessEvent event = new MbrPaySuccessEvent.MbrPaySuccessEventBuild()
                .setMemberId(paymentContext.getMember().getId().getId())
                .setMerchantId(order.getMerchantId().getId())
                .setMbrOrderId(order.getId().getId())
                .setOrderPayNumber(order.getOrderPayNumber())
                .setAmount(order.getOrderAmount())
                .setRealPayAmount(order.getPaidAmount())
                .setPayEntry(PayEntry.MSCARDPAY)
                .setPayType(order.getPayType())
                .setPayTerminal(order.getPayTerminal())
                .setMerchantUserId(order.getMerchantUserId())
                .setStoreId(order.getStoreId())
                .setStoreUserId(order.getStoreUserId())
                .setStoreAddress(paymentContext.getStoreAddress())
                .setMerchantAddress(paymentContext.getMerchantAddress())
                .build();
        // 余额不足时抛出 MemberPaymentException
        SpringDomainRegistry.getBean(MbrConsumerService.class).service(event);
        // Reached only if the service returned normally. If it throws, the order is neither marked
        // paid nor updated.
        order.storedPaySuccess();
        SpringDomainRegistry.getBean(MbrOrderRepository.class).update(order);
        logger.info("会员储值支付成功,会员订单:{}", order.getOrderNumber());

        result.setResultCode("SUCCESS");
        result.setRealPayFee(order.getPaidAmount());
        // A null discount is reported as zero; for example, an order paid at 90 with no discount
        // gives realPayFee 90 and discountFee 0.
        result.setDiscountFee(order.getDiscountAmount() == null ? BigDecimal.ZERO : order.getDiscountAmount());
        return result;
    }
}
