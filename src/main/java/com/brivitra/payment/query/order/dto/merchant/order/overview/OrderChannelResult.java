/*
 * Holds one dated row of per-channel order counts from a channel statistics query; it has the same
 * channels as OrderChannelChart except appNumber.
 */
package com.brivitra.payment.query.order.dto.merchant.order.overview;

import lombok.Data;

import java.util.Date;

/**
 * 订单通道结果(按天)
 */
@Data
public class OrderChannelResult {
    private Date initializeTime;
    private Integer pcNumber;
    private Integer androidNumber;
    private Integer iosNumber;
    private Integer apiNumber;
    private Integer qrcodeNumber;
    private Integer lakalaNumber;
    private Integer appletNumber;
}
