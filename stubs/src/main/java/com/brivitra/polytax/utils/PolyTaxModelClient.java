// Stand-in for the com.brivitra.polytax.utils.PolyTaxModelClient class of the 税务 SDK (no registry serves it).
// 税务服务不可得：答复一个空的响应对象（无任何配置、未受理）。
package com.brivitra.polytax.utils;

import com.brivitra.polypay.utils.StandInResponses;

public class PolyTaxModelClient implements PolyTaxClient {

    private final String appSecret;

    public PolyTaxModelClient(String appSecret) {
        this.appSecret = appSecret;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T execute(Object request) {
        return (T) StandInResponses.newResponse(request, Object.class);
    }
}
