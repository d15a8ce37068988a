/*
 * Error thrown when the platform type does not match; it shares code 007003 with
 * NoticeTypeNotMatchException.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.commons.exception.BaseException;

public class PlatTypeNotMatchException extends BaseException {
    public PlatTypeNotMatchException() {
        super("007003","平台类型不匹配");
    }
}
