/*
 * Declares customer-service entry management under an agent: search, add, info and edit, a full
 * listing, and actions (transfer, cancel, password reset, enable) that name the target by
 * nowsonagentId after the agent id.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.CancelManagerVo;
import com.brivinia.agent.VO.CustomerServiceCommon;
import com.brivinia.agent.VO.CustomerServiceCommonVO;
import com.brivinia.agent.common.MyException;

import java.util.List;

/**
 * @文件名：CustomerServiceService.java
 */
public abstract interface CustomerServiceService {

    public abstract CustomerServiceCommonVO search(Long agentId, CustomerServiceCommonVO customerServiceCommonVO) throws Exception;

    public abstract int add(Long agentId, CustomerServiceCommonVO customerServiceCommonVO) throws Exception;

    /**
     * Takes only the record id, with no agent id, unlike the other methods here.
     */
    public abstract CustomerServiceCommon info(Long id) throws Exception;

    public abstract int edit(Long agentId, CustomerServiceCommonVO customerServiceCommonVO) throws Exception;

    public abstract CancelManagerVo cancelInfo(Long agentId, Long id) throws Exception;

	public abstract List<CustomerServiceCommon> allSearch(Long agentId) throws Exception;

    /**
     * transfer, cancel and enable declare MyException, while resetPassword declares no checked
     * exception.
     */
    public abstract void transfer(Long agentId, Long nowsonagentId, String newName) throws MyException, Exception;

	public abstract int cancel(Long agentId, Long nowsonagentId) throws MyException, Exception;

	/**
	 * passWord is passed as a plain String.
	 */
	public abstract void resetPassword(Long agentId, Long nowsonagentId, String passWord);

	public abstract void enable(Long agentId, Long nowsonagentId) throws MyException, Exception;

}
