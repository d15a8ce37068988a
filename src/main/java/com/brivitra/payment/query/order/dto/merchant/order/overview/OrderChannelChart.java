/*
 * Holds a channel chart as a list of date labels plus one count list per channel; appNumber has no
 * matching field in OrderChannelResult.
 */
package com.brivitra.payment.query.order.dto.merchant.order.overview;

import lombok.Data;

import java.util.List;

/**
 * 订单通道图表
 */
@Data
public class OrderChannelChart {
    private List<String> dateTime;
    private List<Integer> pcNumber;
    private List<Integer> appNumber;
    private List<Integer> androidNumber;
    private List<Integer> iosNumber;
    private List<Integer> apiNumber;
    private List<Integer> qrcodeNumber;
    private List<Integer> lakalaNumber;
    private List<Integer> appletNumber;
}
