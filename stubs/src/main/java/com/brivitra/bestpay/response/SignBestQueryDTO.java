// Stand-in for the result of the 翼支付 SDK's merchant (进件) query: only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class SignBestQueryDTO {
    private String status;
    private String systemOutRemark;
    private String operatorNo;
    private String merchantCode;
}
