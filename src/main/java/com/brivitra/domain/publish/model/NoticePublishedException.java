/*
 * Error thrown when a notice is already published, with code 007002 and message "公告已发布".
 */
package com.brivitra.domain.publish.model;

import com.brivitra.commons.exception.BaseException;

public class NoticePublishedException extends BaseException {
    public NoticePublishedException() {
        super("007002","公告已发布");
    }
}
