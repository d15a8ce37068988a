/*
 * Immutable value for a notice's title, body and attachment; all three are final, set once in the
 * constructor without checks, so any may be null.
 */
package com.brivitra.publish.domain.model;

/**
 * 公告内容：标题、正文、附件
 */
public class NoticeContent {

    private final String title;

    private final String content;

    private final String attachment;

    public NoticeContent(String title, String content, String attachment) {
        this.title = title;
        this.content = content;
        this.attachment = attachment;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAttachment() {
        return attachment;
    }
}
