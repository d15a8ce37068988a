/*
 * Signals a failure to update an operator, as BaseException code 001001.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentUpdateException extends BaseException {
    public AgentUpdateException() {
        super("001001", "修改运营商异常");
    }
}
