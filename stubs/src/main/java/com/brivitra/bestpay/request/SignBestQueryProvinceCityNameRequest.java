// Stand-in for the com.brivitra.bestpay.request.SignBestQueryProvinceCityNameRequest class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.request;

import lombok.Data;

@Data
public class SignBestQueryProvinceCityNameRequest {
    private String applyChannel;
    private String applyCode;
    private String businessAddress;
    private String businessScope;
    private String businessServiceNo;
    private String businessTerm;
    private String callbackUrl;
    private String cityCode;
    private String code;
    private String contactName;
    private String contactPhone;
    private String fileName;
    private String loginNo;
    private String mccCode;
    private String merchantApplyType;
    private String merchantName;
    private String merchantNo;
    private String merchantType;
    private String operatorNo;
    private String paramName;
    private String paramType;
    private String paramValue;
    private String prodCode;
    private String provinceCode;
    private String registrationNumber;
    private String showPage;
    private String signType;
    private String traceLogId;
}
