/*
 * Exception raised when a rebate amount statistic record cannot be found.
 */
package com.brivitra.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

public class ProrataAmountStatisticNullException extends BaseException {

    public ProrataAmountStatisticNullException() {
        super("","返佣金额统计不存在");
    }
}
