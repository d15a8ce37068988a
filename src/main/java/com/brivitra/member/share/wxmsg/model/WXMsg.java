/*
 * Pairs each member notice template code with its title and finds a constant from either value.
 */
package com.brivitra.member.share.wxmsg.model;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public enum WXMsg {
    MBR_REGISTRY("OPENTM201252509", "会员注册成功通知"),
    MBR_CARD_RECHARGE("OPENTM200545622", "储值卡充值成功通知"),
    MBR_CARD_CONSUME("OPENTM200543224", "储值卡消费通知"),
    MBR_CARD_REFUND("OPENTM414459782","退款通知"),
    MBR_SCORE_CHANGE("OPENTM207509450","积分变动提醒");

    public final String number;
    public final String title;

    WXMsg(String number, String title) {
        this.number = number;
        this.title = title;
    }

    /**
     * Blank or null input returns null before the scan; otherwise the match must be exact, so a
     * code that differs in case or has padding spaces finds nothing.
     */
    public static WXMsg ofNumber(String number) {
        if (StringUtils.isBlank(number)) {
            return null;
        }
        for (WXMsg w : WXMsg.values()) {
            if (Objects.equals(w.number, number)) {
                return w;
            }
        }
        return null;
    }

    /**
     * Works like ofNumber but on the title; each title is distinct, so at most one constant can
     * match.
     */
    public static WXMsg ofTitle(String title) {
        if (StringUtils.isBlank(title)) {
            return null;
        }
        for (WXMsg w : WXMsg.values()) {
            if (Objects.equals(w.title, title)) {
                return w;
            }
        }
        return null;
    }
}
