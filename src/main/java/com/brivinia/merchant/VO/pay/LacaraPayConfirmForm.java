/*
 * Every field is a plain String, totalFee and endTime included, so any parsing of amounts or times
 * falls to the caller. Field names, snake-case ones included, are kept as they stand.
 */
package com.brivinia.merchant.VO.pay;

import lombok.Data;

/**
 * 拉卡拉支付源确认订单的参数
 */
@Data
public class LacaraPayConfirmForm {
    private String totalFee;
    private String orderNumber;
    private String endTime;
    private String rescode;
    private String reason;
    private String refernumber;
    private String appid;
    private String merid;
    private String termid;
    private String batchno;
    private String authcode;
    private String pay_tp;
    private String card_org;
    private String batchbillno;
    private String systraceno;
    private String orderid_scan;
}
