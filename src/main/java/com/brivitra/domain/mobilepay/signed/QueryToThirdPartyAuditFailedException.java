/*
 * Exception raised with error code 006006 when a search request sent to a third party fails.
 */
package com.brivitra.domain.mobilepay.signed;

import com.brivitra.commons.exception.BaseException;

public class QueryToThirdPartyAuditFailedException extends BaseException {
    public QueryToThirdPartyAuditFailedException(){
        super("006006","请求第三方检索失败");
    }
}
