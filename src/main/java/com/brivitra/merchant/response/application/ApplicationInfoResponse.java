/*
 * Application detail view. ApplicationListResponse is this class without documentUrl, the three
 * notify URLs, appId and appSecret. webDomains is a list, so one application can hold several
 * domains.
 */
package com.brivitra.merchant.response.application;

import lombok.Data;

import java.util.List;

/**
 * 应用详情
 */
@Data
public class ApplicationInfoResponse {
    private Long id;
    private String applicationName;
    private String applicationDescribe;
    private String documentUrl;
    private List<String> webDomains;
    private String callbackUrl;
    private String orderNotifyUrl;
    private String fundNotifyUrl;
    private String orderRefundNotifyUrl;
    private String appId;
    private String appSecret;
    private Byte auditStatus;
    private String auditMessage;
}
