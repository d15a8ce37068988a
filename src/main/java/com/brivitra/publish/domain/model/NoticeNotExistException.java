/*
 * Business error raised when a notice id matches no stored row, with code 007001.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.commons.exception.BaseException;

public class NoticeNotExistException extends BaseException {

    public NoticeNotExistException(){
        super("007001", "公告不存在");
    }
}
