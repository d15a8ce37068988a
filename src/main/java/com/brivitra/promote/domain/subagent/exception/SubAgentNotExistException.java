/*
 * Error for a sub-agent that does not exist, with a fixed code and message.
 */
package com.brivitra.promote.domain.subagent.exception;

import com.brivitra.commons.exception.BaseException;

public class SubAgentNotExistException extends BaseException {
    public SubAgentNotExistException() {
        super("002001", "渠道商不存在");
    }
}
