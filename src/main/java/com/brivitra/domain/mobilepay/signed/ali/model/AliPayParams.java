/*
 * Mutable holder of twenty-six string fields with Lombok-generated accessors, filled and read as
 * one parameter set.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import lombok.Data;

@Data
public class AliPayParams {
    private String storeId;
    private String requestId;
    private String partnerId;
    private String payType;
    private String leadsId;
    private String enterpriseLogonId;
    private String enterpriseName;
    private String version;
    private String refApplyId;
    private String creator;
    private String errorMsg;
    private String opRole;
    private String shopId;
    private String resultCode;
    private String applyId;
    /**
     * Because this field is a String, not a boolean, Lombok keeps the prefix and names the
     * accessors getIsOnline and setIsOnline.
     */
    private String isOnline;
    private String isShow;
    private String operateNotifyUrl;
    private String isvUid;
    private String isOperatingOnline;
    private String onlineUrl;
    private String onlineImage;
    private String implementId;
    private String auditStatus;
    private String auditDesc;
    private String notifyMobile;
}
