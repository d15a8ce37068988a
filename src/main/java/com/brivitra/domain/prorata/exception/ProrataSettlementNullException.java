/*
 * Exception raised when a rebate ratio record cannot be found.
 */
package com.brivitra.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

public class ProrataSettlementNullException extends BaseException {

    public ProrataSettlementNullException() {
        super("","返佣比例记录不存在");
    }
}
