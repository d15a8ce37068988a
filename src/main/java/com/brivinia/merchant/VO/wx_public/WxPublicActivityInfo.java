/*
 * One activity row with its card binding; times and status are kept as strings, not parsed into
 * Dates or numbers.
 */
package com.brivinia.merchant.VO.wx_public;

import lombok.Data;

/**
 * 公众号活动列表项(AgentWxPublicCommonMapper.activityList 的行)
 */
@Data
public class WxPublicActivityInfo {
    private Long id;
    private Long publicUserId;
    private String activityName;
    private String cardId;
    private String cardName;
    private String startTime;
    private String endTime;
    private String activityDescribe;
    private String status;
}
