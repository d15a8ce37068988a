/*
 * Exception with no arguments that passes BaseException a fixed message when an amount statistic
 * is absent.
 */
package com.brivitra.promote.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 返佣金额统计不存在
 */
public class ProrataAmountStatisticNullException extends BaseException {

    public ProrataAmountStatisticNullException() {
        super("","返佣金额统计不存在");
    }
}
