/*
 * Tracks one uploaded settlement file for a year-month: its link, file type, operation type and a
 * status code with timestamps. A new upload starts at status 1 with operation type 0. syncDown and
 * syncError later move it to 2 or 0 and stamp updateTime.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class ProrataSettlementUpload extends Entity<ProrataSettlementUploadId> {

    private Integer yearMonth;
    private Integer fileType;
    private Integer operationType;
    private String link;
    private Integer status;
    private Date createTime;
    private Date updateTime;
    public ProrataSettlementUpload(Integer yearMonth,Integer fileType, String link) {
        this.yearMonth = yearMonth;
        this.fileType = fileType;
        this.link = link;
        // Status 1 is the starting state, and updateTime stays null until a sync method runs.
        this.status = 1;
        this.operationType = 0;
        this.createTime = new Date();
    }

    /**
     * 完成
     */
    public void syncDown(){
        // The current status is never checked, so this can overwrite an earlier error, and the
        // reverse holds for syncError.
        this.status = 2;
        this.updateTime = new Date();
    }

    /**
     * 失败
     */
    public void syncError(){
        this.status = 0;
        this.updateTime = new Date();
    }
    public Integer getYearMonth() {
        return yearMonth;
    }

    public Integer getFileType() {
        return fileType;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getLink() {
        return link;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }


    /**
     * Every field is taken as given with no defaults, so the caller supplies the status and both
     * times.
     */
    public ProrataSettlementUpload(Integer yearMonth, Integer fileType, Integer operationType, String link, Integer status, Date createTime, Date updateTime) {
        this.yearMonth = yearMonth;
        this.fileType = fileType;
        this.operationType = operationType;
        this.link = link;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
