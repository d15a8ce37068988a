// Stand-in for the com.brivitra.signsdk.response.GenerateResponse class of the 签约 SDK (no registry serves it): only the members the callers use.
package com.brivitra.signsdk.response;

import lombok.Data;

@Data
public class GenerateResponse {
    private String isSuccess;
    private String errorMsg;

    /** the invoice callers read the outcome as a Boolean */
    public Boolean getSuccess() {
        return "T".equals(isSuccess);
    }

    public String getErrMsg() {
        return errorMsg;
    }
}
