/*
 * Pays a member order from the member's stored-value card when the member's payment code is
 * scanned. execute reads the member order number, pay order number and terminal code from
 * otherParams, marks the member order as a card scan payment and refuses a disabled merchant. It
 * then resolves the payment code through Redis to the owning member, claiming the code by deleting
 * its key. tradePay builds an MbrPaymentContext with the member's account and the merchant's grand
 * total score rule, runs StandardMbrPayment, and on success copies the fees into the inherited
 * amount fields. Results are read afterwards through tradeState, errMsg, getMemberId and
 * getMbrPaymentResult.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.model.MemberRepository;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.stardard.MbrPaymentContext;
import com.brivitra.member.domain.payment.stardard.MbrPaymentResult;
import com.brivitra.member.domain.payment.stardard.StandardMbrPayment;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRule;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRuleRepository;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.order.exception.MemberPaymentException;

import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

public class StoredScanPayTransaction extends AbstractScanPayTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Set only after the payment code resolves to a member, and stays null when the code has
     * expired.
     */
    private MemberId memberId;

    private String errMsg;

    /**
     * Stays null if payment() threw before returning.
     */
    private MbrPaymentResult mbrPaymentResult;


    public StoredScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
            String authCode) {
        super(payOrderId, payChannelId, payEntry, amount, authCode);
    }

    @Override
    public void snyc(Object obj) {

    }

    @Override
    public void execute() {
        MbrOrderRepository mbrOrderRepository = (MbrOrderRepository) SpringDomainRegistry.getBean("mbrOrderRepository");

        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");

        MemberRepository memberRepository = (MemberRepository) SpringDomainRegistry.getBean("memberRepository");

        StringRedisTemplate redisTemplate = (StringRedisTemplate) SpringDomainRegistry.getBean("redisTemplate");

        // otherParams must carry an OutTradeNo under "outTraceNo", an Integer under "payTerminal"
        // and a String under "orderNumber". A value of any other type fails its cast with
        // ClassCastException.
        OutTradeNo outTraceNo = (OutTradeNo) otherParams.get("outTraceNo");

        if(null == outTraceNo) throw new BaseException("080000", "获取不到会员订单编号");

        MbrOrder mbrOrder = mbrOrderRepository.fromOrderNumber(outTraceNo.getOrderNumber());
        // StoredRefundTransaction later uses the orderPayNumber set here to find this member
        // order.
        mbrOrder.setOrderPayNumber((String) otherParams.get("orderNumber"));
        mbrOrder.setPayEntry(PayEntry.MSCARDPAY);
        mbrOrder.setPayType(PayType.SCAN_PAY);
        Integer payTerminal = (Integer) otherParams.get("payTerminal");
        mbrOrder.setPayTerminal(PayTerminal.getPayTerminalByCode(payTerminal));

        // The member module's merchant id is rewrapped as the merchant domain's MerchantId from
        // its raw id.
        Merchant merchant = merchantRepository.fromId(new MerchantId(mbrOrder.getMerchantId().getId()));

        if(merchant.isDisable()) throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");

        //校验支付码的真实性

        String authCodeBelongUser = redisTemplate.opsForValue().get(getAuthCode());


        // The Redis value under the auth code is the member id as a decimal string. A missing or
        // blank value means expired, as does losing the delete that claims the code to another request.
        if(StringUtils.isBlank(authCodeBelongUser) || !Boolean.TRUE.equals(redisTemplate.delete(getAuthCode()))){
            // An expired code ends execute without throwing; the caller sees tradeState "FAIL" and
            // this message.
            this.errMsg = "支付码已过期";
            this.tradeState = "FAIL";
            return;
        }

        // A stored value that is not a decimal number throws NumberFormatException here. This
        // happens outside the try below, after the code has already been claimed, so the exception
        // reaches the caller.
        MemberId memberId = new MemberId(Long.valueOf(authCodeBelongUser));

        this.memberId = memberId;

        Member member = memberRepository.fromId(memberId);

        // The catch only sees failures that tradePay does not handle itself: bean lookups,
        // building the context, and the callback. These are logged and reported as a generic
        // payment failure.
        try {
            // The auth code key was deleted when claimed above, so a code is used at most once.
            // The callback deletes it again after every payment attempt that reaches it.
            tradePay(member, mbrOrder, merchant, o -> {
                redisTemplate.delete(getAuthCode());
            });
        }catch (Exception e){
            log.error("储值卡支付失败", e);
            errMsg = "支付失败";
            this.tradeState = "FAIL";
        }



    }

    /**
     * The raw Consumer receives mbrPaymentResult after every attempt, successful or not, and that
     * value is null when payment() threw.
     */
    public void tradePay(Member member, MbrOrder order,
                          Merchant merchant,  Consumer callback){

        MbrAccountRepository mbrAccountRepository = (MbrAccountRepository) SpringDomainRegistry.getBean("mbrAccountRepository");

        MbrScoreGrandTotalRuleRepository mbrScoreGrandTotalRuleRepository = (MbrScoreGrandTotalRuleRepository) SpringDomainRegistry.getBean("mbrScoreGrandTotalRuleRepository");

        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());

        MbrPaymentContext context = new MbrPaymentContext();
        context.setMbrOrder(order);
        context.setMember(member);
        context.setMbrAccount(mbrAccount);

        MbrScoreGrandTotalRule mbrScoreGrandTotalRule = mbrScoreGrandTotalRuleRepository.fromMerchantId(order.getMerchantId());
        context.setMbrScoreGrandTotalRule(mbrScoreGrandTotalRule);

        // merchant.getAddress() must not be null, and the store address is always passed as an
        // empty string.
        context.setMerchantAddress(merchant.getAddress().getAddress());
        context.setStoreAddress("");

        StandardMbrPayment payment = new StandardMbrPayment(context);

        try{
            mbrPaymentResult = payment.payment();

            // Only "SUCCESS" counts. A result with discount fee 10.00 and real pay fee 90.00 sets
            // discountAmount to 10.00 and both paidInAmount and realPayAmount to 90.00.
            if ("SUCCESS".equals(mbrPaymentResult.getResultCode())){
                discountAmount = mbrPaymentResult.getDiscountFee();
                paidInAmount = mbrPaymentResult.getRealPayFee();
                realPayAmount = mbrPaymentResult.getRealPayFee();
                this.tradeState = "SUCCESS";
            }
            else{
                this.tradeState = "FAIL";
                this.errMsg = mbrPaymentResult.getErrCodeDes();
            }
        }catch (MemberPaymentException e){
            this.tradeState = "FAIL";
            this.errMsg = e.getErrMessage();
            e.printStackTrace();
        }
        catch (Exception e){
            this.tradeState = "FAIL";
            this.errMsg = "支付失败";
            e.printStackTrace();
        }

        // Runs even after a failure, and an exception thrown by the callback escapes to the catch
        // in execute.
        callback.accept(mbrPaymentResult);


    }

    public MemberId getMemberId() {
        return memberId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public MbrPaymentResult getMbrPaymentResult() {
        return mbrPaymentResult;
    }
}
