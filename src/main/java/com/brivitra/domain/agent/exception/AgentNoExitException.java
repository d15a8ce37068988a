/*
 * Business exception for an operator that does not exist, carrying error code 001006.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:运营商不存在异常
 */
public class AgentNoExitException extends BaseException {

    public AgentNoExitException() {
        super("001006", "运营商不存在");
    }
}
