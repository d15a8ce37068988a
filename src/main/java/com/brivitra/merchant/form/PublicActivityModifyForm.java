/*
 * Form for modifying an official-account activity; it matches the create form plus an id, and is
 * copied into an AgentCardActivities record the same way.
 */
package com.brivitra.merchant.form;

import com.brivinia.partner.platform.model.AgentCardActivities;
import lombok.Data;
import org.springframework.beans.BeanUtils;

/**
 * 公众号活动 修改
 */
@Data
public class PublicActivityModifyForm {
    private Long id;
    private Long publicUserId;
    private String activityName;
    private String cardId;
    private String startTime;
    private String endTime;
    private String activityDescribe;

    /**
     * 同名属性拷入活动记录
     */
    public AgentCardActivities toAgentCardActivities() {
        AgentCardActivities activities = new AgentCardActivities();
        // Copying is by matching property name, so id reaches the record only if the record also
        // has an assignable id property.
        BeanUtils.copyProperties(this, activities);
        return activities;
    }
}
