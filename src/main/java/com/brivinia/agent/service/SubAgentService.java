/*
 * Declares the sub-agent calls in several scopes. The suffixes SelfAgentAll, Self and All mark
 * variants of the same search, find, edit, save-to-audit, delete, merchant-search and
 * manager-search calls. It also has customer-service views, audit and signed list pairs, auditAll
 * and setProrataAll. Every method except export takes managerId first.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerVO;
import com.brivinia.agent.VO.AgentMerchantVO;
import com.brivinia.agent.VO.AgentVO;
import com.brivinia.agent.common.MyException;
import java.math.BigDecimal;

public interface SubAgentService {

    /**
     * Paged list calls take and return an AgentVO. The find calls return an AgentCommon for an id.
     */
    AgentVO searchSelfAgentAll(Long managerId, AgentVO vo) throws Exception;

    AgentCommon findSelfAgentAll(Long managerId, Long id, AgentVO vo) throws MyException,Exception;

    void save(Long managerId, AgentVO vo) throws MyException,Exception;

    void editSelfAgentAll(Long managerId, AgentVO vo) throws MyException,Exception;

    /**
     * The saveToAudit calls take an id and an AgentVO, while auditAll takes a whole AgentCommon as
     * its input.
     */
    void saveToAuditSelfAgentAll(Long managerId, Long id, AgentVO vo) throws MyException, Exception;

    void auditAll(Long managerId, AgentCommon source) throws MyException, Exception;

    void deleteSelfAgentAll(Long managerId, Long id, AgentVO vo) throws MyException,Exception;

    /**
     * The merchantSearch and managerSearch calls return the merchant and manager VOs for their
     * scope, not an AgentVO.
     */
    AgentMerchantVO merchantSearchSelfAgentAll(Long managerId, AgentMerchantVO vo) throws MyException, Exception;

    AgentManagerVO managerSearchSelfAgentAll(Long managerId, AgentManagerVO vo) throws MyException, Exception;

    /**
     * Takes only the filter VO and returns an int.
     */
    int export(AgentVO vo) throws Exception;

    AgentVO searchSelf(Long managerId, AgentVO vo) throws MyException,Exception;

    void editSelf(Long managerId, AgentVO vo) throws MyException,Exception;

    AgentCommon findSelf(Long managerId, Long id, AgentVO vo) throws MyException,Exception;

    void saveToAuditSelf(Long managerId, Long id, AgentVO vo) throws MyException, Exception;

    void deleteSelf(Long managerId, Long id, AgentVO vo) throws MyException,Exception;

    AgentMerchantVO merchantSearchSelf(Long managerId, AgentMerchantVO vo) throws MyException, Exception;

    AgentManagerVO managerSearchSelf(Long managerId, AgentManagerVO vo) throws MyException, Exception;

    AgentCommon findAll(Long managerId, Long id, AgentVO vo) throws MyException, Exception;

    AgentMerchantVO merchantSearchAll(Long managerId, AgentMerchantVO vo) throws MyException, Exception;

    AgentManagerVO managerSearchAll(Long managerId, AgentManagerVO vo) throws MyException, Exception;

    AgentVO searchAll(Long managerId, AgentVO vo) throws MyException, Exception;

    AgentVO subCustomerServiceManager(Long managerId, AgentVO vo) throws Exception;

    AgentCommon subCustomerServiceManagerInfoAll(Long managerId, Long id) throws Exception;

    AgentVO subCustomerService(Long managerId, AgentVO vo) throws Exception;

    AgentCommon subCustomerServiceInfoAll(Long managerId, Long id) throws Exception;

    /**
     * Takes two BigDecimal ratios for one id, and the second is named for Alipay.
     */
    void setProrataAll(Long managerId, Long id, BigDecimal prorata,BigDecimal prorataAlipay) throws MyException, Exception;

    /**
     * The Audit and Signed calls come in pairs with identical signatures, AgentVO in and out, one
     * pair per list scope.
     */
    AgentVO getSubAgentAuditList(Long managerId, AgentVO vo) throws Exception;

    AgentVO getSubAgentSignedList(Long managerId, AgentVO vo) throws Exception;

    AgentVO selectSubAgentManageAudit(Long managerId, AgentVO vo) throws Exception;

    AgentVO selectSubAgentManageSigned(Long managerId, AgentVO vo) throws Exception;

    AgentVO searchAllAudit(Long managerId, AgentVO vo) throws MyException, Exception;

    AgentVO searchAllSinged(Long managerId, AgentVO vo) throws MyException, Exception;

    AgentVO sugAgentCustomerServiceAudit(Long managerId, AgentVO vo) throws Exception;

    AgentVO sugAgentCustomerServiceSigned(Long managerId, AgentVO vo) throws Exception;

    AgentVO subCustomerServiceSigned(Long managerId, AgentVO vo) throws Exception;

    AgentVO subCustomerServiceAudit(Long managerId, AgentVO vo) throws Exception;
}
