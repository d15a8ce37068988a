/*
 * Error for a company name or contact phone already in use, with a fixed code and message.
 */
package com.brivitra.promote.domain.subagent.exception;

import com.brivitra.commons.exception.BaseException;

public class SubAgentNameOrPhoneExistException extends BaseException {
    public SubAgentNameOrPhoneExistException() {
        super("002002", "名称或电话已存在");
    }
}
