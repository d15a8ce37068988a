/*
 * Exception carrying a fixed code and the message that the notice was already submitted for
 * review.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 公告已提交审核异常
 *
 */
public class NoticeStateException extends BaseException{

    /**
     * Takes no arguments, so every instance carries the same code and message.
     */
    public NoticeStateException() {
        super("007002", "公告已提交审核");
    }
}
