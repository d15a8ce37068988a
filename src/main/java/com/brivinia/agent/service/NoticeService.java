/*
 * Declares notice search, add, detail, modify, delete and issue-status calls. Each takes managerId
 * first and lists MyException beside Exception.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.AgentNoticeVO;
import com.brivinia.agent.common.MyException;

public interface NoticeService {

    AgentNoticeVO search(Long managerId, AgentNoticeVO vo) throws MyException, Exception;

    void add(Long managerId, AgentNoticeVO vo) throws MyException, Exception;

    AgentNoticeVO detailed(Long managerId, Long id) throws MyException, Exception;

    void modification(Long managerId, AgentNoticeVO vo) throws MyException, Exception;

    void delete(Long managerId, Long id) throws MyException, Exception;

    /**
     * Issue status has two calls, one to set it and one to unset it, each taking only the notice
     * id.
     */
    void setIssueStatus(Long managerId, Long id) throws MyException, Exception;

    void setUnsetIssueStatus(Long managerId, Long id) throws MyException, Exception;

    AgentNoticeVO searchIndex(Long managerId, AgentNoticeVO vo) throws MyException, Exception;
}
