/*
 * Lombok @Data supplies the accessors and field-based equality. The start time, end time and
 * status are kept as raw strings and are never parsed.
 */
package com.brivinia.partner.platform.model;

import lombok.Data;

/**
 * 公众号卡券活动(表 in_card_activities);cardId 为商户卡券(in_discount_card)的id
 */
@Data
public class AgentCardActivities {
    private Long id;
    private Long merchantId;
    private Long publicUserId;
    private String activityName;
    private String cardId;
    private String startTime;
    private String endTime;
    private String activityDescribe;
    private String status;
}
