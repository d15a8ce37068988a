/*
 * Mutable holder of an id, a creation Date and two Strings, with plain getters and setters.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentVersionRecode {
    private Long id;

    /**
     * The getter returns the stored Date instance itself, so a caller that changes it changes this
     * object too.
     */
    private Date createTime;

    private String versionContent;

    /**
     * versionNumber is kept as text; nothing here parses it or compares it.
     */
    private String versionNumber;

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

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
