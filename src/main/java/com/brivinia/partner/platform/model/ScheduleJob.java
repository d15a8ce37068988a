/*
 * Mutable record for a scheduled job: name and group, a cron expression, a desc text, an Integer
 * disable value, and create and update times. Nothing here parses the cron text or checks disable,
 * so any string or number, and null, is accepted.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class ScheduleJob {
    private Integer id;

    private Date createTime;

    private String cronExpression;

    private String desc;

    private Integer disable;

    private String jobGroup;

    private String jobName;

    private Date updateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Dates are handed over by reference, so mutating a returned Date alters this job.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getDisable() {
        return disable;
    }

    public void setDisable(Integer disable) {
        this.disable = disable;
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup) {
        this.jobGroup = jobGroup;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
