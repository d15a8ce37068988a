/*
 * Lombok data holder for one in_merchant row: contact and address details, agent and manager ids,
 * Integer province and city codes, payment account fields, rate and limit values, status and
 * timestamps. Two of the accessors are written by hand rather than generated.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant
 */
@Data
public class InMerchant {

    private Long id;

    private String address;

    private Long agentId;

    /**
     * Double, while payProrata is BigDecimal, so limit values carry binary floating-point
     * rounding.
     */
    private Double aliProraraLimit;

    private String aliUserId;

    private String appAuthToken;

    private String category;

    private String cid;

    private Integer city;

    private String contact;

    private Date createTime;

    private Long customerServiceId;

    private String email;

    private String flagId;

    private String goodsDescription;

    private String logoUrl;

    private Long managerId;

    private String mobilePhone;

    private String name;

    private String openid;

    private Long pAgentId;

    private BigDecimal payProrata;

    private Double proraraLimit;

    private Integer province;

    private Integer status;

    private String subMchId;

    private Date updateTime;

    /**
     * Written by hand with a lowercase p after get and set, giving getpAgentId and setpAgentId
     * rather than the capitalized form the other fields get.
     */
    public Long getpAgentId() {
        return pAgentId;
    }

    public void setpAgentId(Long pAgentId) {
        this.pAgentId = pAgentId;
    }
}
