/*
 * Exception with no arguments that passes BaseException a fixed message when a statements record
 * is missing.
 */
package com.brivitra.promote.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 流水返佣记录不存在
 */
public class ProrataStatementsNullException extends BaseException {

    public ProrataStatementsNullException() {
        super("","流水返佣记录不存在");
    }
}
