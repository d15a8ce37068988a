/*
 * Checks an open id string with one query that returns an int.
 */
package com.brivinia.agent.dao;

public interface AgentMerchantUserCommonMapper {

	int checkOpenId(String openId);
	
}
