/*
 * Decides whether paying through a given channel id can turn the payer into a member; only ids in
 * the fixed list qualify.
 */
package com.brivitra.member.domain.payment;

import java.util.Arrays;
import java.util.List;

/**
 * 会员支架
 */
public class MemberSupport {

    /**
     * 支持支付成会员的渠道
     */
    public static final List<Integer> PAY_IS_MEMBER_CHANNELS = Arrays.asList(1);

    /**
     * 支持支付成为会员
     */
    public static final boolean supportPayIsMember(Integer payChannelId) {
        if (payChannelId == null) {
            return false;
        }
        return PAY_IS_MEMBER_CHANNELS.contains(payChannelId);
    }
}
