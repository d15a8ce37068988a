/*
 * Stores customer advice sent by a merchant user. It first looks up the user's record through
 * UserService, then copies the title and content from the request object into a new
 * AgentCustomerAdvice row tagged with that record's id, and inserts the row inside one
 * transaction.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.VO.app.advice.CustomerAdviceCommon;
import com.brivinia.merchant.service.AppAdviceService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.partner.platform.dao.AgentCustomerAdviceMapper;
import com.brivinia.partner.platform.model.AgentCustomerAdvice;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppAdviceServiceImpl implements AppAdviceService {

	@Autowired
	private UserService userService;
	@Autowired
	private AgentCustomerAdviceMapper customerAdviceMapper;
	
	@Override
	@Transactional
	public void addCustomerAdvice(Long userId, CustomerAdviceCommon customerAdviceCommon) throws Exception{
		MerchantUserCommon muc = userService.getMyInfo(userId);
		// An unknown userId ends the call before anything is written.
		if(muc == null){
			throw new IllegalAccessErrorException();
		}
		AgentCustomerAdvice agentCustomerAdvice = new AgentCustomerAdvice();
		// Uses the id from the looked-up record, not the raw userId argument.
		agentCustomerAdvice.setMerchantUserId(muc.getId());
		agentCustomerAdvice.setContent(customerAdviceCommon.getContent());
		agentCustomerAdvice.setTitle(customerAdviceCommon.getTitle());
		// Only merchantUserId, title and content are set on the row before the insert.
		customerAdviceMapper.insertSelective(agentCustomerAdvice);
		
	}

	
}
