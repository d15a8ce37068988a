/*
 * Exception raised through BaseException with error code 004008 and a fixed message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class WxAppletAuditDisableException extends BaseException {
    public WxAppletAuditDisableException() {
        super("004008", "授权不可用");
    }

}
