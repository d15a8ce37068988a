/*
 * Error for an unusable authorization, always raised with code 004008.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 授权不可用
 */
public class WxAppletAuditDisableException extends BaseException {
    public WxAppletAuditDisableException() {
        super("004008","授权不可用");
    }
}
