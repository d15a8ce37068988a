/*
 * Signals that an operator cannot be edited, as BaseException code 001011.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentNotEditException extends BaseException {

    public AgentNotEditException() {
        super("001011", "运营商不可修改");
    }
}
