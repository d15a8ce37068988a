/*
 * Carries the three order values selectMessageTemplateDetailInfo reads for one order id.
 */
package com.brivitra.applets.dal.model;

import java.util.Date;

import lombok.Data;

/**
 * 模板消息所需的订单信息
 */
@Data
public class ScenicMessageDetail {

    private Date rentTime;

    private Date returnTime;

    private String rentStoreName;
}
