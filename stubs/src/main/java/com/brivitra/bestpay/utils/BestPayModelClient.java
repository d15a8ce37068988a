// Stand-in for the com.brivitra.bestpay.utils.BestPayModelClient class of the 翼支付 SDK (no registry serves it).
// 翼支付是收费通道：本替身不连接通道，每笔交易都答复“未成功”（未支付 / 未退款）。
package com.brivitra.bestpay.utils;

import com.brivitra.bestpay.BestPayGenerateResponse;
import com.brivitra.polypay.utils.StandInResponses;

import java.io.InputStream;

/**
 * Keeps the certificate stream and password but never reads them; execute returns the same failed
 * response for every request, whatever it contains.
 */
public class BestPayModelClient implements BestPayClient {

    private final InputStream cert;
    private final String certPassword;

    public BestPayModelClient(InputStream cert, String certPassword) {
        this.cert = cert;
        this.certPassword = certPassword;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BestPayGenerateResponse> T execute(Object request) {
        T response = (T) StandInResponses.newResponse(request, BestPayGenerateResponse.class);
        response.setSuccess(false);
        response.setErrorCode("CHANNEL_UNAVAILABLE");
        response.setErrorMsg(StandInResponses.UNPAID);
        return response;
    }
}
