/*
 * Signals a compute-rule mismatch under code 1000211, with the message supplied by the caller.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 计算规则不匹配异常
 */
public class ComputeRuleMismatchException extends BaseException {

    public ComputeRuleMismatchException(String errMessage) {
        super("1000211", errMessage);
    }
}
