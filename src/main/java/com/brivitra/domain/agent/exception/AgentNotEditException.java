/*
 * Business exception for an operator that may not be modified, carrying error code 001011.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 运营商不可修改异常
 */
public class AgentNotEditException extends BaseException {

    public AgentNotEditException() {
        super("001011", "运营商不可修改");
    }
}
