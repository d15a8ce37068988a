/*
 * Signals an invalid operator status as a BaseException with code 001009.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentErrorStatusException extends BaseException {

    public AgentErrorStatusException() {
        super("001009", "状态异常");
    }
}
