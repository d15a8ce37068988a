/*
 * Raised by Notice.publish when the notice is already published, code 007002.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.commons.exception.BaseException;

public class NoticePublishedException extends BaseException {

    public NoticePublishedException(){
        super("007002", "公告已发布");
    }
}
