/*
 * Bundles what a stored-value payment needs: the order, the member and their account, the score
 * accumulation rule, and the merchant and store addresses. It is a plain mutable holder.
 * StandardMbrPayment reads the order, the member, the account and both addresses from it, and
 * stops early when the account is null.
 */
package com.brivitra.member.domain.payment.stardard;

import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRule;

/**
 * 会员储值支付上下文
 */
public class MbrPaymentContext {

    private MbrOrder mbrOrder;

    /**
     * Must be set before the payment runs, because StandardMbrPayment reads the member's id
     * without a null check.
     */
    private Member member;

    private MbrAccount mbrAccount;

    private MbrScoreGrandTotalRule mbrScoreGrandTotalRule;

    /**
     * Passed unchanged into the pay success event, together with storeAddress.
     */
    private String merchantAddress;

    private String storeAddress;

    public MbrOrder getMbrOrder() {
        return mbrOrder;
    }

    public void setMbrOrder(MbrOrder mbrOrder) {
        this.mbrOrder = mbrOrder;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public MbrAccount getMbrAccount() {
        return mbrAccount;
    }

    public void setMbrAccount(MbrAccount mbrAccount) {
        this.mbrAccount = mbrAccount;
    }

    public MbrScoreGrandTotalRule getMbrScoreGrandTotalRule() {
        return mbrScoreGrandTotalRule;
    }

    public void setMbrScoreGrandTotalRule(MbrScoreGrandTotalRule mbrScoreGrandTotalRule) {
        this.mbrScoreGrandTotalRule = mbrScoreGrandTotalRule;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
}
