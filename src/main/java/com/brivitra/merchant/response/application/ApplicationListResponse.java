/*
 * Application list row: the detail view's fields without the document and notify URLs or appId and
 * appSecret.
 */
package com.brivitra.merchant.response.application;

import lombok.Data;

import java.util.List;

/**
 * 应用列表
 */
@Data
public class ApplicationListResponse {
    private Long id;
    private String applicationName;
    private String applicationDescribe;
    private List<String> webDomains;
    private String callbackUrl;
    private Byte auditStatus;
    private String auditMessage;
}
