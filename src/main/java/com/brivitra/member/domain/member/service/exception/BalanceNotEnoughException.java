/*
 * Checked exception whose only constructor always sets one fixed message.
 */
package com.brivitra.member.domain.member.service.exception;

/**
 * 可用余额不足异常
 */
public class BalanceNotEnoughException extends Exception {

    public BalanceNotEnoughException() {
        super("可用余额不足");
    }
}
