/*
 * Carries order overview figures: the first collection time and several per-channel integer sums,
 * with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.brivitra.payment.query.order.dto.merchant.order.overview;

import lombok.Data;

import java.util.Date;

@Data
public class OrderTypeResult {

    /**
     * 首次收款时间
     */
    private Date initializeTime;

    /**
     * 支付宝
     */
    private Integer aliSum;

    /**
     * 微信
     */
    private Integer wxSum;

    private Integer lklSum;

    private Integer bestSum;
}
