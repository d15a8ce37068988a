/*
 * Pairs a job's fields with the operation to apply to it; Lombok generates accessors.
 */
package com.brivitra.domain.task.servcie.model;

import com.brivitra.domain.task.model.ScheduleJobOPEnum;
import lombok.Getter;
import lombok.Setter;

/**
 * 定时任务操作：任务与操作类型
 */
@Getter
@Setter
public class ScheduleJobOP {
    private ScheduleJobCommon scheduleJob;
    private ScheduleJobOPEnum jobOPEnum;
}
