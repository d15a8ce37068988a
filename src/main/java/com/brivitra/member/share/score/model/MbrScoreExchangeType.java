/*
 * Lists the two ways points can be exchanged, each carrying a display label.
 */
package com.brivitra.member.share.score.model;

public enum MbrScoreExchangeType {
    /**
     * 兑换方式
     */
    OFFLINE("线下"),
    ONLINE("线上");

    public final String name;

    MbrScoreExchangeType(String name) {
        this.name = name;
    }
}
