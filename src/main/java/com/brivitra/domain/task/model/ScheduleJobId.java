/*
 * Wraps a long value as the identity of a scheduled job.
 */
package com.brivitra.domain.task.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 定时任务身份
 */
public class ScheduleJobId extends LongIdentity {
    public ScheduleJobId(long id) {
        super(id);
    }
}
