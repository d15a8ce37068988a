/*
 * Error thrown when a notice's type does not match, with code 007003 and message "公告类型不匹配".
 */
package com.brivitra.domain.publish.model;

import com.brivitra.commons.exception.BaseException;

public class NoticeTypeNotMatchException extends BaseException {
    public NoticeTypeNotMatchException() {
        super("007003","公告类型不匹配");
    }
}
