/*
 * Wraps a member payment in hooks: payment() tests the composed before-check against the shared
 * context, calls the subclass's pay(), then hands the context and the result to the composed
 * after-actions. Hooks should be registered through the fluent and* methods before payment() runs,
 * and each call adds to the earlier ones rather than replacing them.
 */
package com.brivitra.member.domain.payment;

import com.brivitra.member.domain.payment.stardard.MbrPaymentContext;
import com.brivitra.member.domain.payment.stardard.MbrPaymentResult;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 会员支付抽象类
 */
public abstract class AbstractMbrPayment implements MbrPayment {

    /**
     * Uses the shared "pay" logger name rather than the class name, so payment and refund output
     * land together.
     */
    protected final Logger logger = LoggerFactory.getLogger("pay");

    /**
     * 支付上下文
     */
    protected MbrPaymentContext paymentContext;

    /**
     * 前置动作
     */
    private Predicate<MbrPaymentContext> beforePayment;

    /**
     * 后置动作
     */
    private BiConsumer<MbrPaymentContext, MbrPaymentResult> afterPayment;

    public AbstractMbrPayment(MbrPaymentContext paymentContext) {
        this.paymentContext = paymentContext;
    }

    /**
     * 实际支付动作，支付结果返回
     *
     * @return 支付结果
     */
    protected abstract MbrPaymentResult pay();

    @Override
    public MbrPaymentResult payment() {
        if (beforePayment != null) {
            //前置检验的结果目前不影响支付
            if (!beforePayment.test(paymentContext)) {

            }
        }

        //支付
        MbrPaymentResult mbrPaymentResult = pay();

        if (afterPayment != null) {
            // Runs only when pay() returns normally; an exception from pay() skips every
            // after-action.
            afterPayment.accept(paymentContext, mbrPaymentResult);
        }
        return mbrPaymentResult;
    }

    /**
     * 支付前置动作
     */
    public AbstractMbrPayment andBeforePayment(Predicate<MbrPaymentContext> predicate) {
        if (beforePayment == null) {
            beforePayment = predicate;
        } else {
            // Predicate.and short-circuits, so a later check is not evaluated once an earlier one
            // returns false.
            beforePayment = beforePayment.and(predicate);
        }
        return this;
    }

    /**
     * 支付后置动作
     */
    public AbstractMbrPayment andAfterPayment(BiConsumer<MbrPaymentContext, MbrPaymentResult> consumer) {
        if (afterPayment == null) {
            afterPayment = consumer;
        } else {
            // andThen keeps registration order: the first consumer added runs first.
            afterPayment = afterPayment.andThen(consumer);
        }
        return this;
    }

}
