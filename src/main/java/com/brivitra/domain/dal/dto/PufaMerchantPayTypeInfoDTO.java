/*
 * Carries a merchant's pay-type record (ids, name, api code, status, bill rates and rate update
 * time), with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.brivitra.domain.dal.dto;

import java.util.Date;

import lombok.Data;

@Data
public class PufaMerchantPayTypeInfoDTO {
    private Long id;

    private Long merchantId;

    private Long xyPayTypeId;

    private String payTypeId;

    private String payTypeName;

    private String apiCode;

    private Byte status;

    private Double billRate;

    private Double updateBillRate;

    private Date rateUpdateTime;

    private String mchId;

    private Byte isHaveWxPublic;
}
