/*
 * Holds a scheduled task's identity, group, name, cron expression, enable status, description and
 * timestamps as an entity whose fields are set once through the constructor and are then read only
 * through getters. The nested Disable enum converts the stored integer status, 0 for enabled and 1
 * for disabled, into a constant, and ScheduleJobRepository uses it when rebuilding a job from a
 * row.
 */
package com.brivitra.domain.task.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

import org.apache.commons.lang3.Validate;

public class ScheduleJob extends Entity<ScheduleJobId> {
    /**
     * 定时任务状态
     */
    public enum Disable {
        ENABLE("启用", 0),
        DISABLE("禁用", 1);

        /**
         * Display label, while value is the integer kept in storage.
         */
        public final String name;
        public final int value;

        Disable(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the constant whose value equals the argument, e.g. 1 gives DISABLE; any other
         * number, such as 2, throws IllegalArgumentException.
         */
        public static Disable get(int currentDisable) {
            Validate.notNull(currentDisable);
            for (Disable disable : Disable.values()) {
                if (disable.value == currentDisable) {
                    return disable;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }

    /**
     * 身份
     */
    private ScheduleJobId scheduleJobId;

    /**
     * 任务分组
     */
    private String jobGroup;

    /**
     * 任务名称
     */
    private String jobName;


    /**
     * cronExpression表达式
     */
    private String cronExpression;

    /**
     * 任务状态
     */
    private Disable disable;

    /**
     * 描述信息
     */
    private String desc;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    public ScheduleJobId getScheduleJobId() {
        return scheduleJobId;
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public String getJobName() {
        return jobName;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public Disable getDisable() {
        return disable;
    }

    public String getDesc() {
        return desc;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes every field at once and does not validate them, so nulls are stored as given.
     */
    public ScheduleJob(ScheduleJobId scheduleJobId, String jobGroup, String jobName, String cronExpression, Disable disable, String desc, Date createTime, Date updateTime) {
        this.scheduleJobId = scheduleJobId;
        this.jobGroup = jobGroup;
        this.jobName = jobName;
        this.cronExpression = cronExpression;
        this.disable = disable;
        this.desc = desc;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
