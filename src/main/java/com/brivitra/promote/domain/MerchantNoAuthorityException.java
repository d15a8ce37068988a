/*
 * Signals a permission failure as a BaseException with code 003009.
 */
package com.brivitra.promote.domain;

import com.brivitra.commons.exception.BaseException;

public class MerchantNoAuthorityException extends BaseException {
    public MerchantNoAuthorityException() { super("003009","没有权限");}
}
