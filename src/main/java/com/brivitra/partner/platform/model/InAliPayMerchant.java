/*
 * Carries the 36 column values of one record as a Lombok @Data bean, mostly as String with Byte
 * status codes and Date timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_ali_pay_merchant
 */
@Data
public class InAliPayMerchant {

    private Long id;

    private Long aliIsvId;

    /**
     * applyId is a Long here, though InAliPayMerchantExample also matches apply_id against a
     * String.
     */
    private Long applyId;

    private String auditDesc;

    private String auditStatus;

    private Date createTime;

    private String creator;

    private Byte encrypted;

    private String enterpriseLogonId;

    private String enterpriseName;

    private String errorMsg;

    private String implementId;

    /**
     * isOnline, isOperatingOnline and isShow are Strings, not booleans, so Lombok names their
     * accessors getIsOnline, setIsOnline and so on.
     */
    private String isOnline;

    private String isOperatingOnline;

    private String isShow;

    private String isvUid;

    private String leadsId;

    private Long merchantId;

    private String notifyMobile;

    private String onlineImage;

    private String onlineUrl;

    private String opRole;

    private Byte openShopStatus;

    private String operateNotifyUrl;

    private String partnerId;

    private Integer payChannelId;

    private Byte payStatus;

    private String payType;

    private String refApplyId;

    private String requestId;

    private String resultCode;

    private String shopId;

    private Byte status;

    private String storeId;

    private Date updateTime;

    private String version;
}
