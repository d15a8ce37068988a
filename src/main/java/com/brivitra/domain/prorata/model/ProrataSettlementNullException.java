/*
 * Signals a missing rebate ratio record, passing an empty code and a fixed Chinese message to
 * BaseException.
 */
package com.brivitra.domain.prorata.model;

import com.brivitra.commons.exception.BaseException;

public class ProrataSettlementNullException  extends BaseException {

    public ProrataSettlementNullException() {
        super("", "返佣比例记录不存在");
    }
}
