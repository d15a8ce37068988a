/*
 * Saves merchant independent-contract data for WeChat signing. It first checks through
 * AgentSalesmanMapper.getMyInfo that the manager exists. It then copies the request's matching
 * properties onto a new AgentSignWXMerchant and runs the mapper's selective update by primary key,
 * inside one transaction.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxMerchantIndependentContract;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.service.WxMerchantIndependentContractService;
import com.brivinia.partner.platform.dao.AgentSignWXMerchantMapper;
import com.brivinia.partner.platform.model.AgentSignWXMerchant;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微独签约文件
 */
@Service
public class WxMerchantIndependentContractServiceImpl implements WxMerchantIndependentContractService {
	@Autowired
	private AgentSalesmanMapper agentSalesmanMapper;
	
	/** 微独签约文件 */
	@Autowired
	private AgentSignWXMerchantMapper agentWXMerchantPayContractMapper;

	@Override
	@Transactional
	public void entryWxMerchantIndependentContract(Long managerId,ApplyWxMerchantIndependentContract applyWxMerchantIndependentContract) throws Exception {
		// A null lookup means the manager is unknown; MyException is thrown before anything is
		// written.
		AgentManagerCommon myInfo = this.agentSalesmanMapper.getMyInfo(managerId);
		if (myInfo == null)
			throw new MyException("非法访问");
		AgentSignWXMerchant agentWXMerchantPayContract = new AgentSignWXMerchant();
		// The entity starts empty, so its primary key and every other value come only from
		// same-named properties of the request.
		BeanUtils.copyProperties(applyWxMerchantIndependentContract, agentWXMerchantPayContract);
		this.agentWXMerchantPayContractMapper.updateByPrimaryKeySelective(agentWXMerchantPayContract);
	}

}
