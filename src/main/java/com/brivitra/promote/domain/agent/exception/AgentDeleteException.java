/*
 * Signals a failure to delete an operator, as BaseException code 001003.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentDeleteException extends BaseException {
    public AgentDeleteException() {
        super("001003", "运营商删除异常");
    }
}
