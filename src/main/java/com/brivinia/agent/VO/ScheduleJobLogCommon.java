/*
 * Adds the related ScheduleJob to a ScheduleJobLog so that both travel together.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.ScheduleJob;
import com.brivinia.partner.platform.model.ScheduleJobLog;

/**
 * 定时日志详情
 */
public class ScheduleJobLogCommon extends ScheduleJobLog {
    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    ScheduleJob scheduleJob;

    public ScheduleJob getScheduleJob() {
        return scheduleJob;
    }

    public void setScheduleJob(ScheduleJob scheduleJob) {
        this.scheduleJob = scheduleJob;
    }
}
