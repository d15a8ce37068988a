/*
 * Exception with code 002002, raised when a sub-agent's name or phone number is already taken.
 */
package com.brivitra.domain.subagent.exception;

import com.brivitra.commons.exception.BaseException;

public class SubAgentNameOrPhoneExistException extends BaseException {
    public SubAgentNameOrPhoneExistException() {
        super("002002","名称或电话已存在");
    }
}
