/*
 * Returns the current version record by handing straight to
 * MerchantVersionRecodeMapper.displayNowVersion, with no caching or conversion; whatever the
 * mapper yields, including null, reaches the caller unchanged.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.merchant.dao.MerchantVersionRecodeMapper;
import com.brivinia.merchant.service.MerchantVersionRecodeService;
import com.brivinia.partner.platform.model.AgentVersionRecode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantVersionRecodeServiceImpl implements MerchantVersionRecodeService {

	@Autowired
	private MerchantVersionRecodeMapper merchantVersionRecodeMapper;

	@Override
	public AgentVersionRecode getNowVersion() throws Exception {
		return merchantVersionRecodeMapper.displayNowVersion();
	}
}
