/*
 * Mutable holder for a temporary poster record: an id, creation and update times, a poster
 * location in two string forms (posterOss and posterUrl) and a status code. It is filled and read
 * only through its getters and setters.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentOrderPayPosterTmp {
    private Long id;

    private Date createTime;

    private String posterOss;

    private String posterUrl;

    /**
     * Byte code whose meaning is not defined in this class; a null value means it has not been
     * set.
     */
    private Byte status;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the same Date object the setter received, so mutating it changes this record too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getPosterOss() {
        return posterOss;
    }

    public void setPosterOss(String posterOss) {
        this.posterOss = posterOss;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
