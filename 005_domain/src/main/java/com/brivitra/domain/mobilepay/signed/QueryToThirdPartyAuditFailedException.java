/*
 * Failure of a third-party query, raised with the fixed error code 006006 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed;

import com.brivitra.commons.exception.BaseException;

public class QueryToThirdPartyAuditFailedException extends BaseException {
    public QueryToThirdPartyAuditFailedException() {
        super("006006", "请求第三方检索失败");
    }
}
