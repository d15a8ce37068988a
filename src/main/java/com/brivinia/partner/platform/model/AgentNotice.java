/*
 * Holds a notice's header data: title, creator, a published flag, unIssueStatus, and create,
 * release and update times, each with plain accessors. The body text lives in the
 * AgentNoticeWithBLOBs subclass, so code that needs the content must work with that type.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentNotice {
    private Long id;

    private Date createTime;

    private Long creator;

    /**
     * A Byte with no range check, as is unIssueStatus, so the setter takes any byte value or null.
     */
    private Byte published;

    /**
     * Keeps the caller's Date instance, so later changes to that Date show through the getter.
     */
    private Date releaseTime;

    private String title;

    private Byte unIssueStatus;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Byte getPublished() {
        return published;
    }

    public void setPublished(Byte published) {
        this.published = published;
    }

    public Date getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(Date releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Byte getUnIssueStatus() {
        return unIssueStatus;
    }

    public void setUnIssueStatus(Byte unIssueStatus) {
        this.unIssueStatus = unIssueStatus;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
