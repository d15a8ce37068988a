/*
 * Runs a member stored-value refund for an order and a prepared refund record taken from the
 * context. It rejects orders whose status does not allow refunds, computes the running refund
 * total and saves the refund. It then passes a refund success event to the refund service, marks
 * the refund successful, and sets the order to fully or partly refunded. Finally it reports this
 * refund's amount and the member's balance, read back from the account repository.
 */
package com.brivitra.member.domain.payment.stardard;

import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRefund;
import com.brivitra.member.domain.order.model.MbrOrderRefundRepository;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.AbstractMbrRefund;
import com.brivitra.member.domain.payment.service.MbrRefundService;
import com.brivitra.member.share.event.MbrRefundSuccessEvent;
import com.brivitra.member.share.order.model.MbrOrderStatus;

import java.math.BigDecimal;

/**
 * 会员储值卡退款：退回储值、扣减所得积分，更新订单状态
 */
public class StandardMbrRefund extends AbstractMbrRefund {

    public StandardMbrRefund(MbrRefundContext context) {
        super(context);
    }

    @Override
    protected MbrRefundDomainResult doRefund() {
        MbrOrder order = context.getMbrOrder();
        MbrOrderRefund refund = context.getMbrOrderRefund();
        MbrRefundDomainResult result = new MbrRefundDomainResult();
        // Checked before anything is saved, so a rejected order writes no refund row.
        if (!MbrOrderStatus.canRefund(order.getStatus())) {
            result.setResultCode("FAIL");
            result.setErrCodeDes("该会员订单不可退款");
            return result;
        }
        MbrOrderRefundRepository refundRepository = SpringDomainRegistry.getBean(MbrOrderRefundRepository.class);
        // 之前成功退款的总额加本次退款
        BigDecimal totalRefundAmount = refundRepository.totalRefundAmount(order.getId()).add(refund.getRefundAmount());
        // The save comes after the total is taken, so the new row is not counted twice. It must
        // come before the event is built, because the event carries the generated refund id.
        refundRepository.save(refund);

        MbrRefundSuccessEvent event = new MbrRefundSuccessEvent.MbrRefundSuccessEventBuild()
                .setMemberId(order.getMemberId().getId())
                .setMerchantId(order.getMerchantId().getId())
                .setMbrOrderId(order.getId().getId())
                .setOrderPayNumber(order.getOrderPayNumber())
                .setAmount(order.getOrderAmount())
                .setRealPayAmount(order.getPaidAmount())
                .setPayEntry(PayEntry.MSCARDPAY)
                .setPayType(order.getPayType())
                .setPayTerminal(refund.getPayTerminal())
                .setOrderRefundNumber(refund.getMbrRefundNumber())
                .setMbrOrderRefundId(refund.getId().getId())
                .setTotalRefundAmout(totalRefundAmount)
                .setCurrentRefundAmout(refund.getRefundAmount())
                .setMerchantUserId(refund.getMerchantUserId())
                .setStoreId(refund.getStoreId())
                .setStoreUserId(refund.getStoreUserId())
                .build();
        // If the service throws, the steps below do not run, so neither the refund status nor the
        // order status is changed here.
        SpringDomainRegistry.getBean(MbrRefundService.class).refund(event);

        refund.refundSuccess();
        refundRepository.update(refund);
        // Compares the running total with the paid amount. With 100 paid, 30 refunded earlier and
        // 70 now, the total is 100, so the order becomes REFUNDED. With 50 refunded now, the total
        // is 80 and it becomes PARTIAL_REFUNDED.
        order.changeStatus(totalRefundAmount.compareTo(order.getPaidAmount()) >= 0
                ? MbrOrderStatus.REFUNDED : MbrOrderStatus.PARTIAL_REFUNDED);
        SpringDomainRegistry.getBean(MbrOrderRepository.class).update(order);

        result.setResultCode("SUCCESS");
        result.setAmount(refund.getRefundAmount());
        // Reloads the account after the refund service has run, so the balance reflects what that
        // service stored.
        result.setAvailableBalance(SpringDomainRegistry.getBean(MbrAccountRepository.class)
                .fromMemberId(order.getMemberId()).getAvailableBalance());
        return result;
    }
}
