/*
 * The query fills only prizeAmount and displayName, leaving subMsg and triggerResult at their
 * defaults.
 */
package com.brivitra.payment.query.marketing.dto;

import lombok.Data;

/**
 * 支付宝营销活动DTO
 */
@Data
public class AlipayMarketingDTO {
    private String prizeAmount;
    private String displayName;
    private String subMsg;//业务处理描述
    private boolean triggerResult;//是否成功领取
}
