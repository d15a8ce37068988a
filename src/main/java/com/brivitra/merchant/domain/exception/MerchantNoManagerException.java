/*
 * Signals that no salesperson is set, with fixed code 003008 and message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 业务员为空
 */
public class MerchantNoManagerException extends BaseException {
    public MerchantNoManagerException() {
        super("003008", "业务员为空");
    }
}
