/*
 * Carries an open-platform merchant creation: the org id, an external merchant number, merchant
 * and contact details, and province and city codes kept as strings.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 开放平台新增商户
 */
@Data
public class CreateOpenMerchantCommand {

    private String orgId;

    private String outMerchantNo;

    private String merchantName;

    private String contactName;

    private String mobilePhone;

    private String email;

    private String provinceCode;

    private String cityCode;

    private String address;
}
