/*
 * Spring service holding an injected WexinInteface; its single method, test, has an empty body and
 * runs inside a transaction.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.sal.WexinInteface;
import com.brivinia.agent.service.WeixinService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WeixinServiceImpl implements WeixinService{
	/** 微信对外接口 */
	@Autowired
	private WexinInteface wexinInteface;
	
	@Override
	@Transactional
	public void test() {
	}

}
