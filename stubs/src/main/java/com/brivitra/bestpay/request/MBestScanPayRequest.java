// Stand-in for the com.brivitra.bestpay.request.MBestScanPayRequest class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.request;

import lombok.Data;

@Data
public class MBestScanPayRequest {
    private String goodsInfo;
    private String institutionCode;
    private String mediumNo;
    private String merchantNo;
    private String notifyUrl;
    private String operator;
    private String outTradeNo;
    private String remark;
    private String requestDate;
    private String storeCode;
    private String storeName;
    private String subject;
    private String tradeAmt;
}
