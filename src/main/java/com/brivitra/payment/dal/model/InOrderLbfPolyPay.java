/*
 * Per-order row keyed by orderId. It stores outOrderNum, merOrderNo, a channel description,
 * mrkInfo, and create and update timestamps.
 */
package com.brivitra.payment.dal.model;

import lombok.Data;

import java.util.Date;

@Data
public class InOrderLbfPolyPay {
    private Long id;
    private Long orderId;
    private String outOrderNum;
    private String merOrderNo;
    private String payChlDesc;
    private String mrkInfo;
    private Date createTime;
    private Date updateTime;
}
