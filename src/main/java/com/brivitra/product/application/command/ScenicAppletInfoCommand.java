/*
 * Lombok @Data command read by ProductApplication.submitAppletInformation. Its matching properties
 * are copied into ScenicAppletSubmitModel, and then fixed category, version-description and region
 * values are set on the model.
 */
package com.brivitra.product.application.command;

import lombok.Data;

/**
 * 提交景区小程序资料
 */
@Data
public class ScenicAppletInfoCommand {

    /**
     * Must be non-null, because submitAppletInformation calls Objects.requireNonNull on it before
     * copying.
     */
    private Long merchantId;

    private String appletNameCn;

    private String appletNameEn;

    private String appletLogo;

    private String appletSlogan;

    private String appDesc;

    private String merchantServicePhone;

    private String province;

    private String provinceName;

    private String city;

    private String cityName;

    private String address;

    private String merchantContactName;

    private String merchantContactPhone;

    private String merchantContactMail;

    private String itemId;

    private String templateId;
}
