/*
 * Business exception for an operator in an invalid status, carrying error code 001009.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:状态异常信息
 */
public class AgentErrorStatusException extends BaseException {

    public AgentErrorStatusException() {
        super("001009", "状态异常");
    }
}
