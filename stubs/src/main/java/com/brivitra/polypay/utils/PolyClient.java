// Stand-in for the com.brivitra.polypay.utils.PolyClient interface of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.utils;

import com.brivitra.polypay.GenerateResponse;

public interface PolyClient {

    <T extends GenerateResponse> T execute(Object request);
}
