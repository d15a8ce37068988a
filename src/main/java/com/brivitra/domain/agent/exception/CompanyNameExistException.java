/*
 * Business exception for a duplicate company name, using code 001010, the same code
 * AgentNoUniqueException passes.
 */
package com.brivitra.domain.agent.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 公司名称重复异常
 */
public class CompanyNameExistException extends BaseException {

    public CompanyNameExistException (){
        super("001010", "公司名称重复");
    }
}
