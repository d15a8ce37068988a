/*
 * Exception for an authorization that exists but is unusable, carrying a fixed code and message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 *授权不可用异常
 */
public class WxAppletAuditDisableException extends BaseException {

    public WxAppletAuditDisableException() {
        super("004008", "授权不可用");
    }
}
