// Stand-in for the com.brivitra.polypay.utils.PolyModelClient class of the 聚合支付 SDK (no registry serves it).
// 聚合支付是收费通道：本替身不连接通道，每个请求都答复 isSuccess=F（未支付 / 未退款 / 未受理）。
package com.brivitra.polypay.utils;

import com.brivitra.polypay.GenerateResponse;

public class PolyModelClient implements PolyClient {

    private final String customerKey;

    public PolyModelClient(String customerKey) {
        this.customerKey = customerKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GenerateResponse> T execute(Object request) {
        T response = (T) StandInResponses.newResponse(request, GenerateResponse.class);
        response.setIsSuccess("F");
        response.setErrorMsg(StandInResponses.UNPAID);
        response.setErrMsg(StandInResponses.UNPAID);
        return response;
    }
}
