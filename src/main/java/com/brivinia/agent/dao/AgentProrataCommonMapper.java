/*
 * Reads one prorata record with no arguments and saves one, returning an int.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentProrataCommon;

public interface AgentProrataCommonMapper {

	AgentProrataCommon getProrataInfo();

	int saveProrata(AgentProrataCommon agentProrataCommon);

}
