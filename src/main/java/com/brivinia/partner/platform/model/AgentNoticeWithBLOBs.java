/*
 * Extends AgentNotice with a content string, keeping the body text apart from the header fields.
 */
package com.brivinia.partner.platform.model;

public class AgentNoticeWithBLOBs extends AgentNotice {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
