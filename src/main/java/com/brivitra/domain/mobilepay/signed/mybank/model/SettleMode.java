/*
 * How settlement is paid out, identified by a string code. getModeByCode maps a code back to its
 * constant.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import java.util.Objects;

/**
 * 结算方式
 */
public enum SettleMode {
    /**
     * 结算到他行卡
     */
    CLEAR_OTHER("01", "结算到他行卡"),

    /**
     * 结算到余利宝
     */
    CLEAR_MYBANK("02", "结算到余利宝");

    public final String code;
    public final String name;

    SettleMode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static SettleMode getModeByCode(String code) {
        // Unlike the other code lookups, a null code fails at once with NullPointerException. An
        // unknown non-null code still returns null.
        Objects.requireNonNull(code);
        for (SettleMode settleMode : SettleMode.values()) {
            if (settleMode.code.equals(code)) {
                return settleMode;
            }
        }
        return null;
    }
}
