/*
 * Lombok @Data gives this result row getters, setters, equals, hashCode and toString; status is
 * kept as a raw Byte code.
 */
package com.brivitra.domain.dal.dto;

import lombok.Data;

/**
 * 按聚合平台商户号查到的浦发签约详细信息
 */
@Data
public class PufaBankDetailInfoDTO {
    //明细商户ID
    private Long id;

    private Byte status;

    //聚合平台商户号
    private String mchId;

    private Long merchantId;

    private Integer payChannelId;
}
