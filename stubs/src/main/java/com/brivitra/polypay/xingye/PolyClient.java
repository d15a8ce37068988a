// Stand-in for the com.brivitra.polypay.xingye.PolyClient interface of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye;

import com.brivitra.polypay.GenerateResponse;

public interface PolyClient {

    <T extends GenerateResponse> T execute(Object request);
}
