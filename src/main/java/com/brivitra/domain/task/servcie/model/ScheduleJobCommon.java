/*
 * Plain holder of one scheduled job's fields; Lombok generates getters and setters.
 */
package com.brivitra.domain.task.servcie.model;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 定时任务（放入动态任务队列的内容，取自 in_schedule_job）
 */
@Getter
@Setter
public class ScheduleJobCommon {
    private Integer id;
    private Date createTime;
    /**
     * Stored unparsed; nothing here checks the cron syntax.
     */
    private String cronExpression;
    private String desc;
    private Integer disable;
    private String jobGroup;
    private String jobName;
    private Date updateTime;
}
