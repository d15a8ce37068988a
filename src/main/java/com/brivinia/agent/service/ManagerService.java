/*
 * Declares the manager-account calls: search, add, fetch, modify, move, cancel, password reset,
 * enable and export. Every method takes the acting managerId first, and many list MyException
 * beside Exception.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.VO.CancelManagerVo;
import com.brivinia.agent.common.MyException;
import org.springframework.http.ResponseEntity;

public interface ManagerService {

    AgentManagerVO search(Long managerId, AgentManagerVO vo) throws Exception;

    /**
     * add and modification return an int. The other writes return void or a VO.
     */
    int add(Long managerId, AgentManagerVO vo) throws Exception;

    AgentManagerVO getManager(Long managerId) throws Exception;

    int modification(Long managerId, AgentManagerVO vo) throws Exception;

    /**
     * Takes the target id and a JSON string, and returns the resulting AgentManagerVO.
     */
    AgentManagerVO move(Long managerId, Long id, String json) throws MyException, Exception;

    void cancel(Long managerId, Long id) throws MyException, Exception;

    /**
     * The three cancel info calls share one signature, id in and CancelManagerVo out.
     */
    CancelManagerVo cancelSubAgentInfo(Long managerId, Long id) throws MyException, Exception;

    CancelManagerVo cancelAgentInfo(Long managerId, Long id) throws MyException, Exception;

    CancelManagerVo cancelInfo(Long managerId, Long id) throws MyException, Exception;

    AgentVO managerIdSearch(Long managerId, AgentVO vo) throws Exception;

    AgentMerchantVO searchManager(Long managerId, AgentMerchantVO vo) throws Exception;

    int resetPassword(Long managerId, Long id, String password) throws MyException, Exception;

    void resetPasswordMax(Long managerId, Long id, String password) throws Exception;

    void enable(Long managerId, Long id) throws MyException, Exception;

    /**
     * Returns a Spring ResponseEntity whose body is a byte array. MerchantService.export, by
     * contrast, returns void.
     */
    ResponseEntity<byte[]> export(Long managerId, AgentManagerVO vo) throws Exception;
}
