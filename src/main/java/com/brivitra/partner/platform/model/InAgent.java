/*
 * Plain record for one in_agent row; Lombok @Data generates getters, setters, equals, hashCode and
 * toString for its fields.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_agent
 */
@Data
public class InAgent {

    private Long id;

    private String address;

    private BigDecimal bonusRate;

    private Integer city;

    private String companyName;

    private String contact;

    private String contactPhone;

    private Date createTime;

    private Long customerServiceId;

    private Date endTime;

    private Date joinTime;

    private Integer level;

    private Long managerId;

    private Long pId;

    private BigDecimal payProrata;

    private BigDecimal prorata;

    private BigDecimal prorataAlipay;

    private Integer province;

    private Long recommendId;

    private Integer status;

    private Integer term;

    private Date updateTime;

    /**
     * Lombok skips an accessor whose name already exists ignoring case, so getpId and setpId take
     * the place of getPId and setPId; under JavaBeans naming getpId maps to property pId, whereas
     * getPId would map to PId.
     */
    public Long getpId() {
        return pId;
    }

    public void setpId(Long pId) {
        this.pId = pId;
    }
}
