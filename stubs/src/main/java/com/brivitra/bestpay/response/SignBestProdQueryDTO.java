// Stand-in for the result of the 翼支付 SDK's signed-product query: only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class SignBestProdQueryDTO {
    private String status;
    private String systemOutRemark;
}
