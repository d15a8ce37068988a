/*
 * Exception with no arguments that passes BaseException a fixed message when a settlement is
 * missing.
 */
package com.brivitra.promote.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 返佣比例记录不存在
 */
public class ProrataSettlementNullException extends BaseException {

    public ProrataSettlementNullException() {
        super("","返佣比例记录不存在");
    }
}
