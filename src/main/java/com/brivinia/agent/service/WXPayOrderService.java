/*
 * Declares WX pay order queries and exports at three levels (agent, sub-agent and business), plus
 * an ISV list and an agent-info query. Every method except isvList takes managerId first.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentWXIsvVO;
import com.brivinia.agent.VO.AgentWXPayCountCommonVO;
import com.brivinia.agent.VO.AgentWXPayOrderCommonVO;
import com.brivinia.agent.common.MyException;
import java.io.OutputStream;
import java.util.List;

public interface WXPayOrderService {

    AgentWXPayCountCommonVO searchAgentBusiness(Long managerId,AgentWXPayOrderCommonVO vo) throws MyException, Exception;

    AgentWXPayCountCommonVO searchSubAgentBusiness(Long managerId,AgentWXPayOrderCommonVO vo) throws MyException, Exception;

    AgentWXPayOrderCommonVO searchBusiness(Long managerId, AgentWXPayOrderCommonVO vo) throws MyException, Exception;

    /**
     * Each export takes an OutputStream from the caller along with the filter VO, and returns
     * void.
     */
    void subAgentBusinessExport(Long managerId,OutputStream out,AgentWXPayOrderCommonVO vo) throws Exception;

    void agentBusinessExport(Long managerId,OutputStream out,AgentWXPayOrderCommonVO vo) throws Exception;

    void businessExport(Long managerId,OutputStream out,AgentWXPayOrderCommonVO vo) throws Exception;

    /**
     * Takes no arguments and declares no exception.
     */
    List<AgentWXIsvVO> isvList();

    AgentWXPayCountCommonVO searchAgentInfo(Long managerId,AgentWXPayOrderCommonVO vo) throws MyException, Exception;
}
