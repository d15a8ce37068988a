/*
 * Declares a single mapper lookup from a username string to one AgentUserCommon result.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentUserCommon;

public interface AgentUserComMapper {

	AgentUserCommon getPhoneByUsername(String username);

}
