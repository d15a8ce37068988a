/*
 * Fetches a single version record from a query that takes no arguments.
 */
package com.brivinia.agent.dao;

import com.brivinia.partner.platform.model.AgentVersionRecode;

public interface AgentComVersionRecodeMapper {
	
	
	/** 展现现在的版本是什么
	 * @return */
	AgentVersionRecode displayNowVersion();

}
