/*
 * Business exception for a failed operator update, carrying error code 001001 and its message.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 修改运营商异常
 */
public class AgentUpdateException extends BaseException {

    public AgentUpdateException() {
        super("001001", "修改运营商异常");
    }
}
