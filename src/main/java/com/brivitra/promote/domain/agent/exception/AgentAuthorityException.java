/*
 * Signals insufficient operator permissions as a BaseException with code 001012.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentAuthorityException extends BaseException {
    public AgentAuthorityException() {
        super("001012", "运营商操作权限不足");
    }
}
