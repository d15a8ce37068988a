package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 关系图的连线：从下级代理商指向上级
 */
@Getter
@Setter
public class RelationPigLinks {
	private String source;
	private String target;
}
