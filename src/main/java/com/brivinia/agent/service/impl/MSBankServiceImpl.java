/*
 * Guards this service's bank application operations. Each public method looks up the caller with
 * agentSalesmanMapper.getMyInfo and throws MyException when no record comes back. Methods taking
 * an msBankId first reject a null or zero id, before that lookup, so a bad id never reaches the
 * mapper. Methods with a return type return null once the checks pass, and the void methods simply
 * return. Callers learn of a failure only through the message of the thrown MyException.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.applyPay.msBank.ApplyMSBank;
import com.brivinia.agent.applyPay.msBank.ApplyMSBankInfo;
import com.brivinia.agent.applyPay.msBank.ApplyMSBankInfoReturn;
import com.brivinia.agent.applyPay.msBank.ApplyMSBankReturn;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.MSBankMapper;
import com.brivinia.agent.service.MSBankService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MSBankServiceImpl implements MSBankService{
	
	@Autowired
	private MSBankMapper msBankMapper ;
	@Autowired
	private AgentSalesmanMapper agentSalesmanMapper ;
	
	@Override
	public void submittedMSBank(Long managerId, Long msBankId,String appId) throws Exception {
		// equals(0L) compares against a boxed Long, so an id of zero is rejected with the same
		// message as a missing one.
		if(null==msBankId||msBankId.equals(0L)) {
			throw new MyException("标识ID不能为空");
		}
		
		if(null==appId||"".equals(appId)) {
			throw new MyException("appId不能为空");
		}
		
		// The msBankMapper field is not called here or anywhere in this class; only the caller
		// record matters.
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}

	@Override
	public void alterMSBankIsStatus(Long managerId, Long msBankId) throws Exception {
		
		if(null==msBankId||msBankId.equals(0L)) {
			throw new MyException("标识ID不能为空");
		}
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}

	@Override
	public void alterMSBankStatus(Long managerId, Long msBankId) throws Exception {
		
		if(null==msBankId||msBankId.equals(0L)) {
			throw new MyException("标识ID不能为空");
		}
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}

	@Override
	public void entryMSBank(Long managerId, ApplyMSBank applyMSBank) throws Exception {

		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}

	@Override
	public ApplyMSBankInfoReturn msBankInfo(Long managerId, Long msBankId) throws Exception {
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
		return null ;
	}

	@Override
	public ApplyMSBankReturn selectMSBankList(Long managerId,String merchantName, Page page) throws Exception {
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
		return null ;
	}

	@Override
	public void alterMSBankRejected(Long managerId, Long msBankId) throws Exception {
		if(null==msBankId||msBankId.equals(0L)) {
			throw new MyException("标识ID不能为空");
		}
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}
	
	@Override
	public void entryMSBankAgent(Long managerId, ApplyMSBank applyMSBank) throws Exception {

		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}

	@Override
	public ApplyMSBankInfoReturn MSBankInfoAgent(Long managerId, Long msBankId) throws Exception {
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
		return null ;
		
	}


	@Override
	public ApplyMSBankReturn selectMSBankListAgent(Long managerId, Page page) throws Exception {
		

		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
		return null ;
	}
	
	
	
	@Override
	public void entryMSBankManager(Long managerId, ApplyMSBank applyMSBank) throws Exception {
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
	}

	
	
	
	@Override
	public ApplyMSBankInfoReturn msBankIdInfoManager(Long managerId, Long msBankId) throws Exception {
		
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
		
		return null;
	}

	/**代理商申请列表*/
	@Override
	public ApplyMSBankReturn selectMSBankListManager(Long managerId, Page page) throws Exception {
		AgentManagerCommon myInfo = agentSalesmanMapper.getMyInfo(managerId);
		if(null==myInfo) {
			throw new MyException("非法访问");
		}
		
		return null;
	}
	
	/**
	 * Applies the public methods' non-null, non-zero id rule, then returns an ApplyMSBankInfo that
	 * has no fields filled from msBankId.
	 */
	private ApplyMSBankInfo info(Long msBankId) throws Exception {
		if(null==msBankId||msBankId.equals(0L)) {
			throw new MyException("标识ID不能为空");
		}
		ApplyMSBankInfo info = new ApplyMSBankInfo();
		return info ;
	}
}
