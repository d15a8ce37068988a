/*
 * Signals a missing salesperson as a BaseException with code 003008.
 */
package com.brivitra.promote.domain;

import com.brivitra.commons.exception.BaseException;

public class MerchantNoManagerException extends BaseException {
    public MerchantNoManagerException() { super("003008","业务员为空");}
}
