/*
 * Carries six String settings with no id or timestamps, and Lombok @Data generates accessors,
 * equals, hashCode and toString over all six.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_bestpay_mch_config
 */
@Data
public class InBestpayMchConfig {

    private String accessCode;

    private String certLocalPath;

    private String certName;

    private String certPassword;

    private String institutionCode;

    private String institutionType;
}
