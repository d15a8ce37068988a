/*
 * Exception raised through BaseException with error code 004007 and a fixed message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class WxAppletNoAuditException extends BaseException {
    public WxAppletNoAuditException() {
        super("004007", "商户未授权");
    }

}
