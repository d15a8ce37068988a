// Stand-in for the com.brivitra.sdkpay.application.MerchantAddApplication class of the 进件 SDK (no registry serves it).
// 进件通道不可得：每个请求都答复 isSuccess=F（未受理）。
package com.brivitra.sdkpay.application;

import com.brivitra.polypay.utils.StandInResponses;
import com.brivitra.sdkpay.request.MchPayConf;
import com.brivitra.sdkpay.request.MerchantAddRequest;
import com.brivitra.sdkpay.request.UploadImageRequest;
import com.brivitra.sdkpay.response.BillRateResponse;
import com.brivitra.sdkpay.response.GenerateResponse;
import com.brivitra.sdkpay.response.MerchantAddResponse;
import com.brivitra.sdkpay.response.MerchantPayAddResponse;
import com.brivitra.sdkpay.response.PicUploadResponse;


public class MerchantAddApplication {

    private static final MerchantAddApplication INSTANCE = new MerchantAddApplication();

    public static MerchantAddApplication getInstance() {
        return INSTANCE;
    }

    public MerchantAddResponse normalMerchantAdd(MerchantAddRequest request) {
        return refused(new MerchantAddResponse());
    }

    public GenerateResponse merchantPayAdd(MchPayConf mchPayConf) {
        return refused(new MerchantPayAddResponse());
    }

    public GenerateResponse settingBillRate(MchPayConf mchPayConfs) {
        return refused(new BillRateResponse());
    }

    public PicUploadResponse uploadImage(UploadImageRequest request) {
        return refused(new PicUploadResponse());
    }

    private static <T extends GenerateResponse> T refused(T response) {
        response.setIsSuccess("F");
        response.setErrorMsg(StandInResponses.UNPAID);
        return response;
    }
}
