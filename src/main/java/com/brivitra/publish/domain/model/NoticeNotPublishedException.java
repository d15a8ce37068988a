/*
 * Raised by Notice.cancelPublish when the notice is already not published, code 007001.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.commons.exception.BaseException;

public class NoticeNotPublishedException extends BaseException {

    public NoticeNotPublishedException(){
        super("007001", "公告未发布");
    }
}
