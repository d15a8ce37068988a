// Stand-in for the com.brivitra.polypay.lakala.request.UploadRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakala.request;

import lombok.Data;

@Data
public class UploadRequest {
    private String err_msg;
    private String isSuccess;
    private String mchId;
    private String requestId;
    private String appId;
    private String bankCard;
    private String businessLicense;
    private String contacts;
    private String greement;
    private String idCard;
    private String name;
    private String notifyUrl;
    private String phoneNumber;
    private com.brivitra.polypay.xingye.request.FileItem picFile;
    private String special;
    private String storeCheckstand;
    private String storeFront;
    private String storeInfo;
    private String taxRegistration;
}
