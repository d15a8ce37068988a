/*
 * Bundles what a stored-value refund needs: the original order, the refund being made, the
 * member's account, the member, and the score stream earned by the original spend.
 * StandardMbrRefund reads the order and the refund from it. Both must be set, since their fields
 * are read without null checks.
 */
package com.brivitra.member.domain.payment.stardard;

import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRefund;
import com.brivitra.member.domain.score.model.MbrScoreStream;

/**
 * 会员储值退款上下文
 */
public class MbrRefundContext {

    private MbrOrder mbrOrder;

    /**
     * Should not have an id yet; StandardMbrRefund saves it first and then reads the generated id.
     */
    private MbrOrderRefund mbrOrderRefund;

    private MbrAccount mbrAccount;

    private Member member;

    /**
     * 原消费获得的积分流水
     */
    private MbrScoreStream mbrScoreStreamHis;

    public MbrOrder getMbrOrder() {
        return mbrOrder;
    }

    public void setMbrOrder(MbrOrder mbrOrder) {
        this.mbrOrder = mbrOrder;
    }

    public MbrOrderRefund getMbrOrderRefund() {
        return mbrOrderRefund;
    }

    public void setMbrOrderRefund(MbrOrderRefund mbrOrderRefund) {
        this.mbrOrderRefund = mbrOrderRefund;
    }

    public MbrAccount getMbrAccount() {
        return mbrAccount;
    }

    public void setMbrAccount(MbrAccount mbrAccount) {
        this.mbrAccount = mbrAccount;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public MbrScoreStream getMbrScoreStreamHis() {
        return mbrScoreStreamHis;
    }

    public void setMbrScoreStreamHis(MbrScoreStream mbrScoreStreamHis) {
        this.mbrScoreStreamHis = mbrScoreStreamHis;
    }
}
