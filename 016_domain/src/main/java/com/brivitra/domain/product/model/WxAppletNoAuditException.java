/*
 * Exception signalling that the merchant has not granted authorization, carrying a fixed code and
 * message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户未授权异常
 */
public class WxAppletNoAuditException extends BaseException {

    public WxAppletNoAuditException() {
        super("004007", "商户未授权");
    }
}
