/*
 * Holds one in_schedule_job row: job name, group, cron expression, description, disable value and
 * timestamps; Lombok generates accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_schedule_job
 */
@Data
public class InScheduleJob {

    private Integer id;

    private Date createTime;

    private String cronExpression;

    private String desc;

    private Integer disable;

    private String jobGroup;

    private String jobName;

    private Date updateTime;
}
