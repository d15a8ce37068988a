/*
 * Extends DataVailParams with an AgentManager, one AgentManagerCommon, a list of them and a Page,
 * each exposed through Lombok getters and setters.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentManager;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentManagerVO extends DataVailParams {
	private AgentManager agentManager;
	private AgentManagerCommon agentManagerCommon;
	private List<AgentManagerCommon> agentManagerCommons;
	private Page page;
}
