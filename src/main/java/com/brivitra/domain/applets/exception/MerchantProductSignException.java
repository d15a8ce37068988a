/*
 * Signals a failed signature check, always with code 090005 and a fixed verification-failed
 * message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *      验签失败
 * </p>
 */
public class MerchantProductSignException extends BaseException {
    public MerchantProductSignException() {
        super("090005","验签失败");
    }
}
