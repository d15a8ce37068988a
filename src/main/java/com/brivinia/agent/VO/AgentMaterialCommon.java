package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 素材
 */
@Getter
@Setter
public class AgentMaterialCommon {
	private Long id;
}
