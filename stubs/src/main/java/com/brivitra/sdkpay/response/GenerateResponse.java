// Stand-in for the com.brivitra.sdkpay.response.GenerateResponse class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.response;

import lombok.Data;

@Data
public class GenerateResponse {
    private String isSuccess;
    private String errorMsg;
}
