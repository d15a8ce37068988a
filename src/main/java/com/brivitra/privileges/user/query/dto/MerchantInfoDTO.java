/*
 * Lombok @Data read model of a merchant record that holds contact, location, account and limit
 * fields. All of them are nullable wrapper types or Strings, and province and city are Integers.
 */
package com.brivitra.privileges.user.query.dto;

import lombok.Data;

/**
 * 商户信息
 */
@Data
public class MerchantInfoDTO {

    private Long id;

    private String name;

    private String category;

    private String contact;

    private String mobilePhone;

    private String email;

    private Long agentId;

    private Long managerId;

    private Long pAgentId;

    private Integer status;

    private String address;

    private Long customerServiceId;

    private String subMchId;

    /**
     * Both limit fields are Double, so they hold binary floating-point values rather than exact
     * decimals.
     */
    private Double proraraLimit;

    private Integer province;

    private Integer city;

    private String flagId;

    private String openid;

    private String cid;

    private String goodsDescription;

    private String appAuthToken;

    private Double aliProraraLimit;

    private String logoUrl;
}
