// Stand-in for the com.brivitra.signsdk.DefaultClient class of the 签约 SDK (no registry serves it).
// 签约服务不可得：每个请求都答复 isSuccess=F（未受理）。
package com.brivitra.signsdk;

import com.brivitra.polypay.utils.StandInResponses;
import com.brivitra.signsdk.response.GenerateResponse;

public class DefaultClient {

    private final String serverUrl;
    private final String appSecret;

    public DefaultClient(String serverUrl, String appSecret) {
        this.serverUrl = serverUrl;
        this.appSecret = appSecret;
    }

    @SuppressWarnings("unchecked")
    public <T extends GenerateResponse> T execute(Object request) {
        T response = (T) StandInResponses.newResponse(request, GenerateResponse.class);
        response.setIsSuccess("F");
        response.setErrorMsg(StandInResponses.UNPAID);
        return response;
    }
}
