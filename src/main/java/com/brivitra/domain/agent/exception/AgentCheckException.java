/*
 * Business exception for a failed operator review, carrying error code 001008 and its message.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 运营商审核异常
 */
public class AgentCheckException extends BaseException {

    public AgentCheckException() {
        super("001008", "运营商审核异常");
    }
}
