/*
 * Declares customer-advice operations: add, search, detail, modification and deletion scoped by
 * agent id, plus checkAdvice, checkObject, searchIndex, quantity and inquire. Only add,
 * searchIndex, quantity and inquire declare checked exceptions.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentCustomerAdviceCommonVO;
import com.brivinia.agent.common.MyException;

public abstract interface CustomerAdviceService {

    public abstract int add(Long agentId, AgentCustomerAdviceCommonVO agentCustomerAdviceCommonVO) throws MyException, Exception;

    public abstract AgentCustomerAdviceCommonVO search(Long agentId, AgentCustomerAdviceCommonVO agentCustomerAdviceCommonVO);

    /**
     * id is a primitive long here, unlike the boxed agentId.
     */
    public abstract AgentCustomerAdviceCommonVO detailed(Long agentId, long id);

    public abstract void modification(Long agentId, AgentCustomerAdviceCommonVO agentCustomerAdviceCommonVO);

    public abstract void delete(Long agentId, long id);

    /**
     * Takes only a primitive record id, with no agent id.
     */
    public abstract boolean checkAdvice(long id);

    /**
     * Varargs, so it accepts any number of objects; with none, it receives an empty array.
     */
    public abstract boolean checkObject(Object... object);

    public abstract AgentCustomerAdviceCommonVO searchIndex(Long agentId, AgentCustomerAdviceCommonVO vo) throws MyException, Exception;

    public abstract int quantity(AgentCustomerAdviceCommonVO agentCustomerAdviceCommonVO)  throws MyException, Exception;

    public abstract AgentCustomerAdviceCommonVO inquire(AgentCustomerAdviceCommonVO agentCustomerAdviceCommonVO)  throws MyException, Exception;
}
