/*
 * Declares message send, count, clear and lookup calls that take an AgnetMessageCommonVO, a
 * per-manager initialize, and two expiry calls.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgnetMessageCommonVO;
import com.brivinia.agent.common.MyException;

public interface MessageService {

    int send(AgnetMessageCommonVO vo) throws MyException, Exception;

    int quantity(AgnetMessageCommonVO vo) throws MyException, Exception;

    int emptyRecord(AgnetMessageCommonVO vo) throws MyException, Exception;

    AgnetMessageCommonVO inquire(AgnetMessageCommonVO vo) throws MyException, Exception;

    AgnetMessageCommonVO detailedQuantity(Long manager) throws MyException, Exception;

    int initialize(Long managerId) throws MyException, Exception;

    /**
     * The two expiry calls take no arguments, so they are not scoped to any VO or manager.
     */
    void monthExpire() throws Exception;

    void dayExpire() throws Exception;
}
