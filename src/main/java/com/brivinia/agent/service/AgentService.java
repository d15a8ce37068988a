/*
 * Declares agent-management operations in two families with matching shapes, the All methods and
 * the Self methods (search, find, edit, delete, send to audit, and sub-agent, merchant and manager
 * listings). It adds customer-service and supervisor lookups, audit and signed lists, supervisor
 * binding, and report queries and exports. Every method except export and reportExport takes the
 * current agent id first, and the results come back in AgentVO, AgentMerchantVO, AgentManagerVO or
 * AgentReportsVO.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentReportsVO;
import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.common.MyException;

import java.io.OutputStream;

/**
 * @文件名：AgentService.java
 */
public abstract interface AgentService {
    public abstract AgentVO searchAll(Long agentId, AgentVO agentVO) throws MyException, Exception;

    /**
     * save, editAll and saveToAuditAll return nothing, so failure shows only as MyException or
     * another exception.
     */
    public abstract void save(Long agentId, AgentVO agentVO) throws MyException, Exception;
    public abstract void editAll(Long agentId, AgentVO agentVO) throws MyException, Exception;
    /**
     * The status is passed as a separate Long before the VO, not read from the VO.
     */
    public abstract void saveToAuditAll(Long agentId, Long status, AgentVO agentVO) throws MyException, Exception;
    public abstract AgentCommon findAll(Long agentId, Long id, AgentVO agentVO)throws MyException, Exception;
    public abstract void deleteAll(Long agentId, Long id, AgentVO agentVO)throws MyException, Exception;


    /**
     * The sub-agent, merchant and manager listings each take and return their own VO type, which
     * carries the filters in and the results out.
     */
    public abstract AgentVO subAgentSearchAll(Long agentId, AgentVO agentVO) throws MyException, Exception;
    public abstract void auditAll(Long agentId, AgentCommon agentCommon) throws MyException, Exception;

    public abstract AgentMerchantVO merchantSearchAll(Long agentId, AgentMerchantVO merchantVO) throws MyException, Exception;
    public abstract AgentManagerVO managerSearchAll(Long agentId, AgentManagerVO managerVO) throws MyException, Exception;

    /**
     * This customer-service group declares only Exception, not MyException, unlike the All and
     * Self groups.
     */
    public abstract AgentVO customerServiceManager(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentCommon customerServiceManagerInfoAll(Long agentId, Long id) throws Exception;
    public abstract AgentVO customerService(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentCommon customerServiceInfoAll(Long agentId, Long id) throws Exception;

    /**
     * The Self methods take the same parameter lists as their All counterparts above; save and
     * auditAll have no Self counterpart here.
     */
    public abstract AgentVO searchSelf(Long agentId, AgentVO agentVO) throws MyException, Exception;

    public abstract void editSelf(Long agentId, AgentVO agentVO)throws MyException, Exception;
    public abstract AgentCommon findSelf(Long agentId, Long id, AgentVO agentVO)throws MyException, Exception;
    public abstract void deleteSelf(Long agentId, Long id, AgentVO agentVO)throws MyException, Exception;
    public abstract void saveToAuditSelf(Long agentId, Long status, AgentVO agentVO)throws MyException, Exception;


    public abstract AgentVO subAgentSearchSelf(Long agentId, AgentVO agentVO) throws MyException, Exception;
    public abstract AgentMerchantVO merchantSearchSelf(Long agentId, AgentMerchantVO merchantVO) throws MyException, Exception;
    public abstract AgentManagerVO managerSearchSelf(Long agentId, AgentManagerVO managerVO) throws MyException, Exception;

    /**
     * Three audit and signed pairs, one each for agent managers, customer supervisors and customer
     * service, each taking and returning AgentVO and declaring only Exception.
     */
    public abstract AgentVO searchAgentManagerAuditList(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentVO searchAgentManagerSignedList(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentVO customerSupervisorAgentAudit(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentVO customerSupervisorAgentSigned(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentVO customerServiceAudit(Long agentId, AgentVO agentVO) throws Exception;
    public abstract AgentVO customerServiceSigned(Long agentId, AgentVO agentVO) throws Exception;



    /**
     * Takes only the AgentVO, with no agent id, and returns an int rather than writing to a stream
     * as reportExport does.
     */
    public abstract int export(AgentVO agentVO) throws Exception;

    /**
     * status and nowSupervisorId are both Long and follow agentId, so swapping them still
     * compiles; callers must keep this order.
     */
    public abstract void bindAgent(Long agentId, Long status, Long nowSupervisorId) throws MyException, Exception;

    public abstract AgentReportsVO getAgentReportsList(Long agentId, AgentReportsVO agentReportsVO) throws Exception;

    /**
     * Writes to the caller's OutputStream and, like export, takes no agent id.
     */
    public abstract void reportExport(OutputStream out, AgentReportsVO agentReportsVO) throws Exception;



    /**
     * searchAllAudit and searchAllSigned declare MyException, unlike the audit and signed lists
     * above.
     */
    public abstract AgentVO searchAllAudit(Long agentId, AgentVO agentVO) throws MyException, Exception;

    public abstract AgentVO searchAllSigned(Long agentId, AgentVO agentVO) throws MyException, Exception;
}
