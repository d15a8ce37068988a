/*
 * Extends DataVailParams with an AgentMaterial, one AgentMaterialCommon, a list of them and a
 * Page; Lombok generates only getters and setters, not equals or toString.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentMaterial;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentMaterialVO extends DataVailParams {
	private AgentMaterial agentMaterial;
	private AgentMaterialCommon agentMaterialCommon;
	private List<AgentMaterialCommon> agentMaterialCommons;
	private Page page;
}
