/*
 * Signals a missing statement rebate record, passing an empty code and a fixed Chinese message to
 * BaseException.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.commons.exception.BaseException;

public class ProrataStatementsNullException extends BaseException {

    public ProrataStatementsNullException() {
        super("", "流水返佣记录不存在");
    }
}
