/*
 * Signals a duplicate operator phone or company name, as BaseException code 001010.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class AgentNoUniqueException extends BaseException {

    public AgentNoUniqueException() {
        super("001010", "运营商手机号或公司名称重复");
    }
}
