/*
 * Business exception for a failed operator deletion, carrying error code 001003 and its message.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:  运营商删除异常
 */
public class AgentDeleteException extends BaseException {

    public AgentDeleteException() {
        super("001003", "运营商删除异常");
    }
}
