/*
 * Declares mapper statements that list AgentWXIsvCommon entries and count them with no
 * caller-supplied filter, and update one AgentWXIsv row, returning an int.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentWXIsvCommon;
import com.brivinia.partner.platform.model.AgentWXIsv;

import java.util.List;

public interface AgentWXIsvCommonMapper {

	List<AgentWXIsvCommon> getAgentWXIsvInfoList();

	int countAgentWXIsvInfoList();

	int updatnewProrata(AgentWXIsv wxIsv);
}
