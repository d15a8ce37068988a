/*
 * Raised when an integer code matches no NoticeType, code 007003.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.commons.exception.BaseException;

public class NoticeTypeNotMatchException extends BaseException {

    public NoticeTypeNotMatchException(){
        super("007003", "公告类型不匹配");
    }
}
