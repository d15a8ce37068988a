/*
 * Business exception for a failed operator creation, carrying error code 001002 and its message.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 创建运营商异常
 */
public class AgentCreateException extends BaseException {

    public AgentCreateException() {
        super("001002", "创建运营商异常");
    }
}
