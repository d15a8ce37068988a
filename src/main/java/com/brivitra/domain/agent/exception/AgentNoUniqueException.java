/*
 * Business exception for a duplicate operator phone number or company name, using error code
 * 001010.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 运营商唯一性异常
 */
public class AgentNoUniqueException extends BaseException {

    public AgentNoUniqueException() {
        super("001010", "运营商手机号或公司名称重复");
    }
}
