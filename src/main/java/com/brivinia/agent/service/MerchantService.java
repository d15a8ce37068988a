/*
 * Declares the merchant calls: query and edit in three scopes (All, Agent or Agrnt, and Manager),
 * plus add, logout and unLogout, export, customer-service views and merchant password reset. Every
 * method takes managerId first and declares throws Exception.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentMerchantCommon;
import com.brivinia.agent.VO.AgentMerchantVO;

public interface MerchantService {

    /**
     * The three list queries take their filter as an AgentMerchantVO and return the same type.
     */
    AgentMerchantVO getMerchantForAll(Long managerId, AgentMerchantVO vo) throws Exception;

    AgentMerchantVO getMerchantForAgrnt(Long managerId, AgentMerchantVO vo) throws Exception;

    AgentMerchantVO getMerchantForManager(Long managerId, AgentMerchantVO vo) throws Exception;

    void setMerchantForAgent(Long managerId, AgentMerchantVO vo) throws Exception;

    void setMerchantByManager(Long managerId, AgentMerchantVO vo) throws Exception;

    AgentMerchantVO getDataForAll(Long managerId, Long id) throws Exception;

    AgentMerchantVO getDataForAgent(Long managerId, Long id) throws Exception;

    AgentMerchantVO getDataByManager(Long managerId, Long id) throws Exception;

    void add(Long managerId, AgentMerchantVO vo) throws Exception;

    void logout(Long managerId, Long id) throws Exception;

    void unLogout(Long managerId, Long id) throws Exception;

    /**
     * Declared void, so no export result is passed back through this signature.
     */
    void export(Long managerId, AgentMerchantVO vo) throws Exception;

    AgentMerchantVO customerServiceManager(Long managerId, AgentMerchantVO vo) throws Exception;

    /**
     * The InfoAll lookups return a single AgentMerchantCommon for an id, not a VO.
     */
    AgentMerchantCommon customerServiceManagerInfoAll(Long managerId, Long id) throws Exception;

    AgentMerchantVO customerService(Long managerId, AgentMerchantVO vo) throws Exception;

    AgentMerchantCommon customerServiceInfoAll(Long managerId, Long id) throws Exception;

    void resetMerchantPassword(Long managerId, Long id, String password) throws Exception;
}
