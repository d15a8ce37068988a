/*
 * Failure to submit for third-party review, raised with the same code 006006 but its own message.
 */
package com.brivitra.domain.mobilepay.signed;

import com.brivitra.commons.exception.BaseException;

public class SubmitToThirdPartyAuditFailedException extends BaseException {
    public SubmitToThirdPartyAuditFailedException() {
        super("006006", "提交第三方审核失败");
    }
}
