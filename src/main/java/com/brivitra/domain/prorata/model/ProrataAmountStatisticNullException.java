/*
 * Signals a missing rebate amount statistics record, passing an empty code and a fixed Chinese
 * message to BaseException.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.commons.exception.BaseException;

public class ProrataAmountStatisticNullException extends BaseException {

    public ProrataAmountStatisticNullException() {
        super("", "返佣金额统计不存在");
    }
}
