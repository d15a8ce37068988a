/*
 * Exception raised when a statement rebate record cannot be found.
 */
package com.brivitra.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

public class ProrataStatementsNullException extends BaseException {

    public ProrataStatementsNullException() {
        super("","流水返佣记录不存在");
    }
}
