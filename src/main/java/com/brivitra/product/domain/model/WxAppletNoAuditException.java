/*
 * Error raised when the merchant has not granted authorization, code 004007.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户未授权
 */
public class WxAppletNoAuditException extends BaseException {
    public WxAppletNoAuditException() {
        super("004007","商户未授权");
    }
}
