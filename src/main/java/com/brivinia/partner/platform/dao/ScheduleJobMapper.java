/*
 * Counts and lists ScheduleJob rows matching a ScheduleJobCriteria and reads one by Integer id;
 * count and list take the same criteria.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.ScheduleJob;
import com.brivinia.partner.platform.model.ScheduleJobCriteria;
import java.util.List;

public interface ScheduleJobMapper {
    int countByExample(ScheduleJobCriteria example);

    List<ScheduleJob> selectByExample(ScheduleJobCriteria example);

    ScheduleJob selectByPrimaryKey(Integer id);
}
