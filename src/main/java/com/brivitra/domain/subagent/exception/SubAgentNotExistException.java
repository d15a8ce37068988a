/*
 * Exception with code 002001, raised when a sub-agent cannot be found.
 */
package com.brivitra.domain.subagent.exception;

import com.brivitra.commons.exception.BaseException;

public class SubAgentNotExistException extends BaseException {
    public SubAgentNotExistException() {
        super("002001","渠道商不存在");
    }
}
