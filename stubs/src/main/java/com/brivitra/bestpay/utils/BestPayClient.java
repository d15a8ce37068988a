// Stand-in for the com.brivitra.bestpay.utils.BestPayClient interface of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.utils;

import com.brivitra.bestpay.BestPayGenerateResponse;

public interface BestPayClient {

    <T extends BestPayGenerateResponse> T execute(Object request);
}
