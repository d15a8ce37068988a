/*
 * Declares one query that takes a ScheduleJobLogCriteria object and returns a list of
 * ScheduleJobLogCommon rows.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.ScheduleJobLogCommon;
import com.brivinia.partner.platform.model.ScheduleJobLogCriteria;

import java.util.List;

public interface ScheduleJobLogCommonMapper {
    
    List<ScheduleJobLogCommon> selectFullByCriteria(ScheduleJobLogCriteria scheduleJobLogCriteria);
}
