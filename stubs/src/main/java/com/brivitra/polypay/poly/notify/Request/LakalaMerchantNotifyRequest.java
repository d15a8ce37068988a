// Stand-in for the com.brivitra.polypay.poly.notify.Request.LakalaMerchantNotifyRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.poly.notify.Request;

import lombok.Data;

@Data
public class LakalaMerchantNotifyRequest {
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
    private String picFile;
    private String special;
    private String storeCheckstand;
    private String storeFront;
    private String storeInfo;
    private String taxRegistration;
}
