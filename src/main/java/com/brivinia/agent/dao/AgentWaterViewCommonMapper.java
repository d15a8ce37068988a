/*
 * Declares summary queries over AgentWaterViewCommon results, most taking an AgentWaterViewForm as
 * the filter: some return a single aggregate row, others a list, with lists named for agent,
 * merchant, view, type and city.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentWaterViewCommon;
import com.brivinia.agent.VO.AgentWaterViewForm;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentWaterViewCommonMapper {

	AgentWaterViewCommon search(AgentWaterViewForm agentWaterViewForm);

	List<AgentWaterViewCommon> agentSearch(AgentWaterViewForm agentWaterViewForm);

	List<AgentWaterViewCommon> merchantSearch(AgentWaterViewForm agentWaterViewForm);

	List<AgentWaterViewCommon> payOrderSearch(@Param("agentId")Long agentId);

	List<AgentWaterViewCommon> viewSearch(AgentWaterViewForm agentWaterViewForm);

	AgentWaterViewCommon getViewSearch(AgentWaterViewForm agentWaterViewForm);

	List<AgentWaterViewCommon> getTypeView(AgentWaterViewForm agentWaterViewForm);

	AgentWaterViewCommon searchByType(AgentWaterViewForm agentWaterViewForm);

	AgentWaterViewCommon searchChannel(AgentWaterViewForm agentWaterViewForm);

	List<AgentWaterViewCommon> citySearch(AgentWaterViewForm agentWaterViewForm);
}
