/*
 * Refunds a payment made from a member's stored-value card by running the member refund domain
 * logic rather than calling an outside channel. execute looks up repositories by bean name and
 * loads three records: the pay order, the member order whose orderPayNumber equals the pay order's
 * order number, and the merchant. It then builds an MbrOrderRefund and an MbrRefundContext holding
 * the member, the account and any earlier consumption score stream, and hands them to
 * StandardMbrRefund. The outcome is left in tradeState, along with either the refunded amount and
 * balance or an error message, for StoredRefundTransactionRepository.save to read afterwards.
 * execute needs a bound web request whose session holds the merchant user.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.model.MemberRepository;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRefund;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.MbrRandomUtils;
import com.brivitra.member.domain.payment.stardard.MbrRefundContext;
import com.brivitra.member.domain.payment.stardard.MbrRefundDomainResult;
import com.brivitra.member.domain.payment.stardard.StandardMbrRefund;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.share.member.model.MbrStoredStreamId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderRefundStatus;
import com.brivitra.member.share.score.model.MbrScoreType;
import com.brivitra.member.share.stored.model.MbrStoredType;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoredRefundTransaction extends AbstractRefundPayTransaction {

    /**
     * Logs under the "pay" category, the same logger name StoredScanPayTransaction uses.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    private String url = "https://openapi.alipay.com/gateway.do";

    /**
     * Set in execute once the merchant check passes, and stays null if execute throws before that
     * point. It is separate from the member refund number that MbrRandomUtils generates for the
     * MbrOrderRefund.
     */
    private String refundOrderNumber;

    /**
     * Filled only when the member refund returns "SUCCESS"; this field and balance both stay null
     * after a failed refund.
     */
    private BigDecimal refundAmount;

    private BigDecimal balance;

    /**
     * Filled only on a failed refund, from the refund result's error code description.
     */
    private String errMsg;


    public StoredRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        super(payOrderId, payChannelId, payEntry, amount);
    }

    @Override
    public void snyc(Object obj) {

    }

    @Override
    public void execute() {
        log.info("***储值卡退款");
        // RequestContextHolder.currentRequestAttributes throws IllegalStateException when no
        // request is bound to the current thread, so execute cannot run outside a web request.
        MerchantUserCommon user = (MerchantUserCommon) RequestContextHolder.currentRequestAttributes().getAttribute("session.user", RequestAttributes.SCOPE_SESSION);

        // Each repository is fetched by bean name on every call and cast to its type, so the names
        // must match the registered beans.
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");

        MbrOrderRepository mbrOrderRepository = (MbrOrderRepository) SpringDomainRegistry.getBean("mbrOrderRepository");

        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");

        MemberRepository memberRepository = (MemberRepository) SpringDomainRegistry.getBean("memberRepository");

        MbrAccountRepository mbrAccountRepository = (MbrAccountRepository) SpringDomainRegistry.getBean("mbrAccountRepository");

        MbrStoredStreamRepository mbrStoredStreamRepository = (MbrStoredStreamRepository) SpringDomainRegistry.getBean("mbrStoredStreamRepository");

        MbrScoreStreamRepository mbrScoreStreamRepository = (MbrScoreStreamRepository) SpringDomainRegistry.getBean("mbrScoreStreamRepository");

        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());

        // The member order is matched by its orderPayNumber, the value StoredScanPayTransaction
        // sets from otherParams "orderNumber" at payment time.
        MbrOrder mbrOrder = mbrOrderRepository.fromOrderPayNumber(payOrder.getPayOrderNumber().getOrderNumber());

        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());

        // A disabled merchant is refused before any refund is made; the paid order is left as it
        // is.
        if(merchant.isDisable()){
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }


        // The pay order's order number with the digits from RandomDigital.randomOnlyNumber(5)
        // appended; save writes this number to the refund row.
        refundOrderNumber = payOrder.getPayOrderNumber().getOrderNumber() + RandomDigital.randomOnlyNumber(5);

        // The refund record starts in PROCESSING for the whole transaction amount, and the
        // session's logged-in merchant user must be present to supply the merchant user id. The
        // amount passes through double, so BigDecimal.valueOf drops trailing zeros: 12.30 becomes
        // 12.3.
        MbrOrderRefund refund = new MbrOrderRefund(mbrOrder.getId(),
                MbrRandomUtils.generateMbrRefundOrderNumber(), new MerchantId(merchant.getId().getId()),
                user.getId(), mbrOrder.getMemberId(), mbrOrder.getStoreId(),
                mbrOrder.getStoreUserId(), MbrOrderRefundStatus.PROCESSING, BigDecimal.valueOf(getAmount().getValue().doubleValue()),
                null, mbrOrder.getPayTerminal());

        Member member = memberRepository.fromId(mbrOrder.getMemberId());

        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(mbrOrder.getMemberId());

        MbrRefundContext context = new MbrRefundContext();
        context.setMbrOrder(mbrOrder);
        context.setMbrOrderRefund(refund);
        context.setMbrAccount(mbrAccount);
        context.setMember(member);


        // Looks up the member order's CONSUMER stored-value stream, the record of the original
        // card charge.
        MbrStoredStream storedStream = mbrStoredStreamRepository.from(mbrOrder.getId().getId(),
                MbrStoredType.CONSUMER);


        // Without such a stream the context carries no score stream history, and the refund runs
        // without it.
        if(null != storedStream) {
            MbrScoreStream mbrScoreStream = mbrScoreStreamRepository.fromMbrStoreStreamIdAndType
                    (storedStream.getId().getId(), MbrScoreType.CONSUMER);
            context.setMbrScoreStreamHis(mbrScoreStream);
        }


        StandardMbrRefund mbrRefund = new StandardMbrRefund(context);

        // Balance and score changes are left to refund(); this class only reads its result.
        MbrRefundDomainResult refundResult = mbrRefund.refund();

        // Only the exact result code "SUCCESS" counts, and on success the amount and balance come
        // from the refund result rather than getAmount(). Any other code sets tradeState to
        // "FILED", which save treats as failed, like every state other than "SUCCESS".
        if ("SUCCESS".equals(refundResult.getResultCode())){
            tradeState = "SUCCESS";
            this.refundAmount = refundResult.getAmount();
            this.balance = refundResult.getAvailableBalance();
        }
        else{
            tradeState = "FILED";
            errMsg = refundResult.getErrCodeDes();
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns null until execute has built the number.
     */
    @Override
    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
