// Stand-in for the com.brivitra.bestpay.BestPayGenerateResponse class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay;

import lombok.Data;

@Data
public class BestPayGenerateResponse<T> {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private T result;
}
