/*
 * Error thrown when a notice does not exist, with code 007001 and message "公告不存在".
 */
package com.brivitra.domain.publish.model;

import com.brivitra.commons.exception.BaseException;

public class NoticeNotExistException extends BaseException {
    public NoticeNotExistException() {
        super("007001","公告不存在");
    }
}
