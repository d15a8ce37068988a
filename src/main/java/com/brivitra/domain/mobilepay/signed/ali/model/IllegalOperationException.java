/*
 * Business exception with code 003001; the domain service throws it when the calling agent or
 * manager does not own the merchant.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 非法操作
 */
public class IllegalOperationException extends BaseException {

    public IllegalOperationException() {
        super("003001","非法操作");
    }

    public IllegalOperationException(String msg) {
        super("003001", msg);
    }
}
