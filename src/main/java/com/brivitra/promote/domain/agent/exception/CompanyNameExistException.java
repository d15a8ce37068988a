/*
 * Signals a duplicate company name, sharing code 001010 with AgentNoUniqueException.
 */
package com.brivitra.promote.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

public class CompanyNameExistException extends BaseException {

    public CompanyNameExistException() {
        super("001010", "公司名称重复");
    }
}
