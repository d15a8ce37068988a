/*
 * Holds one merchant row per object, generated by Lombok @Data with getters, setters, equals and
 * hashCode.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_xing_ye_merchant
 */
@Data
public class InSignXingYeMerchant {

    private Long id;

    private Integer chPayAuth;

    private Date createTime;

    private String feeType;

    private Byte isHaveWxPublic;

    private Integer mchDealType;

    private String mchId;

    private Long merchantId;

    private String name;

    private Long outMerchantId;

    /**
     * Integer, matching the type that andPayChannelIdEqualTo accepts in
     * InSignXingYeMerchantExample.
     */
    private Integer payChannelId;

    private String remark;

    private String secretKey;
}
