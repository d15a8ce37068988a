/*
 * Exception raised with error code 006006 when submitting a record to a third party for audit
 * fails.
 */
package com.brivitra.domain.mobilepay.signed;

import com.brivitra.commons.exception.BaseException;

public class SubmitToThirdPartyAuditFailedException extends BaseException {
    public SubmitToThirdPartyAuditFailedException(){
        super("006006","提交第三方审核失败");
    }
}
