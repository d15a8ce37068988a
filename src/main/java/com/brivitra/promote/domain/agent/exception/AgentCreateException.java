/*
 * Signals a failure to create an operator, as BaseException code 001002.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentCreateException extends BaseException {
    public AgentCreateException() {
        super("001002", "创建运营商异常");
    }
}
