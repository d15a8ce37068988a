/*
 * Holds a merchant's payment type, entry and channel id, with Lombok @Data generating the
 * accessors.
 */
package com.brivitra.domain.dal.dto;

import lombok.Data;

/**
 * 商户支付配置dto
 */
@Data
public class PayMerchantConfDTO {
    private Byte payType;
    private Byte payEntry;
    private Integer payChannelId;

}
