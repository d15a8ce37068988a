/*
 * Wraps a member refund in hooks: refund() tests the composed before-check on the shared context,
 * calls the subclass's doRefund(), then passes the context and the result to the composed
 * after-actions. Hooks are registered with the fluent and* methods before refund() runs, and each
 * call extends the earlier chain rather than replacing it.
 */
package com.brivitra.member.domain.payment;

import com.brivitra.member.domain.payment.stardard.MbrRefundContext;
import com.brivitra.member.domain.payment.stardard.MbrRefundDomainResult;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 会员退款抽象方法
 */
public abstract class AbstractMbrRefund implements MbrRefund {

    /**
     * Shares the "pay" logger name with the payment base class.
     */
    protected final Logger logger = LoggerFactory.getLogger("pay");

    /**
     * 上下文
     */
    protected MbrRefundContext context;

    /**
     * 前置动作
     */
    private Predicate<MbrRefundContext> beforeRefund;

    /**
     * 后置动作
     */
    private BiConsumer<MbrRefundContext, MbrRefundDomainResult> afterRefund;

    public AbstractMbrRefund(MbrRefundContext context) {
        this.context = context;
    }

    /**
     * 实际退款动作，退款结果返回
     *
     * @return 退款结果
     */
    protected abstract MbrRefundDomainResult doRefund();

    @Override
    public MbrRefundDomainResult refund() {
        if (beforeRefund != null) {
            //前置检验的结果目前不影响退款
            if (!beforeRefund.test(context)) {

            }
        }

        //退款
        MbrRefundDomainResult refundResult = doRefund();

        if (afterRefund != null) {
            // Reached only when doRefund() returns normally; a thrown exception skips all
            // after-actions.
            afterRefund.accept(context, refundResult);
        }

        return refundResult;
    }

    /**
     * 退款前置动作
     */
    public AbstractMbrRefund andBeforeRefund(Predicate<MbrRefundContext> predicate) {
        if (beforeRefund == null) {
            beforeRefund = predicate;
        } else {
            // The combined predicate short-circuits: once a check returns false, later ones are
            // not evaluated.
            beforeRefund = beforeRefund.and(predicate);
        }
        return this;
    }

    /**
     * 退款后置动作
     */
    public AbstractMbrRefund andAfterRefund(BiConsumer<MbrRefundContext, MbrRefundDomainResult> consumer) {
        if (afterRefund == null) {
            afterRefund = consumer;
        } else {
            // Consumers run in the order they were registered.
            afterRefund = afterRefund.andThen(consumer);
        }
        return this;
    }
}
