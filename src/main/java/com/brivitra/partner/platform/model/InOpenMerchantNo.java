/*
 * Links a merchantNo and an outMerchantNo to an openOrgId. Lombok @Data supplies the accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_open_merchant_no
 */
@Data
public class InOpenMerchantNo {

    private String merchantNo;

    private Long openOrgId;

    private String outMerchantNo;
}
