// Stand-in for the Aliyun cloud-shield (cf, 2015-11-27) SDK response, which no registry serves.
package com.aliyuncs.cf.model.v20151127;

import com.aliyuncs.AcsResponse;
import com.aliyuncs.transform.UnmarshallerContext;

public class AuthenticateResponse extends AcsResponse {

    private SigAuthenticateResult sigAuthenticateResult;

    public SigAuthenticateResult getSigAuthenticateResult() {
        return sigAuthenticateResult;
    }

    @Override
    public AuthenticateResponse getInstance(UnmarshallerContext context) {
        // Only the result code is read; SDK responses also fill RequestId.
        sigAuthenticateResult = new SigAuthenticateResult();
        sigAuthenticateResult.code = context.integerValue("AuthenticateResponse.SigAuthenticateResult.Code");
        return this;
    }

    public static class SigAuthenticateResult {

        private Integer code;

        public Integer getCode() {
            return code;
        }
    }
}
