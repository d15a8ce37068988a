package com.brivitra.domain.product.model;

import com.brivinia.partner.platform.service.exception.BaseException;

/**
 * Fixed code 004008 and fixed message; callers cannot override either.
 */
public class WxAppletAuditDisableException extends BaseException {
    public WxAppletAuditDisableException() {
        super("004008", "授权不可用");
    }

}
