// Stand-in for the com.brivitra.polypay.lbf.request.LBFMerchantRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lbf.request;

import lombok.Data;

@Data
public class LBFMerchantRequest {
    private String requestId;
    private String addr;
    private String appId;
    private String backurl;
    private String bankName;
    private String bankNum;
    private String bankcardTurnover;
    private String businessHours;
    private String cardNum;
    private String corporateRepresentative;
    private String email;
    private String fax;
    private String holderName;
    private String imgAccount;
    private String imgCheckstand;
    private String imgCommodity;
    private String imgIndoorPanorama;
    private String imgLegalpersonContrary;
    private String imgLegalpersonFront;
    private String imgLicenseTranscript;
    private String imgLintel;
    private String imgOthers;
    private String imgPayee;
    private String industriesExplai;
    private String industriesId;
    private String lease;
    private String level;
    private String lfqTurnover;
    private String lxr;
    private String mobile;
    private String name;
    private String nature;
    private String organization;
    private String parentName;
    private String registeredAddress;
    private String remark;
    private String salesslipTurnover;
    private String sitearea;
    private String startBusiness;
    private String taxregistration;
    private String tel;
    private String unionpayMerchantNum;
}
