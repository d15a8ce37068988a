/*
 * Exception with no arguments that passes BaseException a fixed message when a sync log is
 * missing.
 */
package com.brivitra.promote.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 佣金统计日志不存在
 */
public class ProrataSyncLogNullException extends BaseException {

    public ProrataSyncLogNullException() {
        super("","佣金统计日志不存在");
    }
}
