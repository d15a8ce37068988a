/*
 * Exception raised when a commission statistics log entry cannot be found.
 */
package com.brivitra.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

public class ProrataSyncLogNullException extends BaseException {

    public ProrataSyncLogNullException() {
        super("","佣金统计日志不存在");
    }
}
