/*
 * Declares one operation taking the acting userId and an ApplyWxMerchantIndependentContract,
 * returning nothing and allowing any Exception.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxMerchantIndependentContract;

public interface WxMerchantIndependentContractService {

	public void entryWxMerchantIndependentContract(Long userId, ApplyWxMerchantIndependentContract applyWxMerchantIndependentContract) throws Exception;

	
}
