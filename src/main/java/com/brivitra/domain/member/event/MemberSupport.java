/*
 * Decides whether a payment channel takes part in member operations by checking its id against a
 * fixed list.
 */
package com.brivitra.domain.member.event;

import java.util.Arrays;
import java.util.List;

public class MemberSupport {

    /**
     * 支持会员操作的支付渠道
     */
    public static final List<Integer> SUPPORT_PAY_CHANNELS = Arrays.asList(1,15);

    /**
     * 支付渠道是否支持会员
     *
     * @param payChannelId 支付渠道ID
     * @return
     */
    public final static boolean supportPayChannel(Integer payChannelId) {
        // A null channel is treated as unsupported. Otherwise the ids are compared by value, so 15
        // gives true and 2 gives false.
        if (payChannelId == null) {
            return false;
        }
        return SUPPORT_PAY_CHANNELS.contains(payChannelId);
    }
}
