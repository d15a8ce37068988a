/*
 * Signals a failed operator review as a BaseException with code 001008.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentCheckException extends BaseException {

    public AgentCheckException() {
        super("001008", "运营商审核异常");
    }
}
