/*
 * Business exception for an operator lacking sufficient operation permission, carrying error code
 * 001012.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 运营商操作权限不足异常
 */
public class AgentAuthorityException extends BaseException {

    public AgentAuthorityException() {
        super("001012", "运营商操作权限不足");
    }
}
