/*
 * Checked exception for insufficient available balance, with a fixed message.
 */
package com.brivitra.domain.member.service.exception;

/**
 * 账户可用余额不足
 */
public class BalanceNotEnoughException extends Exception{

    public BalanceNotEnoughException() {
        super("可用余额不足");
    }
}
