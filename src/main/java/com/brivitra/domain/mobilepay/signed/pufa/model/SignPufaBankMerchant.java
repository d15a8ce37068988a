/*
 * Holds a merchant's basic signing data, with Lombok-generated accessors and a constructor taking
 * every field. The repository calls that constructor positionally. Several fields share a type,
 * such as the Strings name, feeType, remark, mchId and secretKey, so reordering fields would shift
 * values without a compile error.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Date;

/**
 * 浦发签约 商户基本信息
 */
@Data
@AllArgsConstructor
public class SignPufaBankMerchant {
    private Long id;

    /**
     * 商户名称
     */
    private String name;

    /**
     * 外部商户id
     */
    private Long outMerchantId;

    /**
     * 收费类型
     */
    private String feeType;

    /**
     * 行业
     */
    private Integer mchDealType;

    private Integer chPayAuth;

    /**
     * 审核信息
     */
    private String remark;
    /**
     * 系统内商户id
     */
    private Long merchantId;

    /**
     * 子商户号
     */
    private String mchId;


    /**
     * 创建时间
     */
    private Date createTime;

    private String secretKey;
    /**
     * 支付渠道id
     */
    private Integer payChannelId;

    /**
     * 是否开通微信公众号
     */
    private Byte isHaveWxPublic;

    /**
     * Sets only these five values; every other field, including name and mchId, stays null.
     */
    public SignPufaBankMerchant(Long id, Integer chPayAuth, Long merchantId, Date createTime, Integer payChannelId) {
        this.id = id;
        this.chPayAuth = chPayAuth;
        this.merchantId = merchantId;
        this.createTime = createTime;
        this.payChannelId = payChannelId;
    }
}
