/*
 * Signals that an operator does not exist, as BaseException code 001006.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentNoExitException extends BaseException {

    public AgentNoExitException() {
        super("001006", "运营商不存在");
    }

}
