/*
 * Names an operation on a stored job by id; opType is unchecked text.
 */
package com.brivitra.domain.task.servcie.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 对已存定时任务的操作：任务 id 与操作名（ScheduleJobOPEnum 的常量名）
 */
@Getter
@Setter
public class ScheduleJobOperate {
    private Integer id;
    private String opType;
}
