/*
 * Row-shaped holder for a Best Pay institution config, returned as is by the repository's mapper
 * lookup.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import lombok.Data;

/**
 * 翼支付机构配置（in_bestpay_mch_config）：机构号与证书
 */
@Data
public class BestPayMchConfig {

    private Long id;

    private String institutionCode;

    private String certLocalPath;

    private String certPassword;
}
