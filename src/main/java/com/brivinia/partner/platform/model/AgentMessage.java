/*
 * Holds one message record: its id, acceptId and creator as Long identifiers, the text content, an
 * enable flag and a managerId. Each field has a plain getter and setter with no checks.
 */
package com.brivinia.partner.platform.model;

public class AgentMessage {
    private Long id;

    private Long acceptId;

    private String content;

    private Long creator;

    /**
     * A Byte, so any value from -128 to 127, or null, is accepted; nothing here limits it to on or
     * off.
     */
    private Byte enable;

    private Long managerId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(Long acceptId) {
        this.acceptId = acceptId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }
}
