package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 关系图的节点：代理商名称、级别与下级数量
 */
@Getter
@Setter
public class RelationPigNodes {
	private String name;
	private Integer category;
	private Integer value;
}
