package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 饼图的一项：名称与数值；查询时带代理商与业务员
 */
@Getter
@Setter
public class BiscuitMap {
	private String name;
	private Integer value;
	private Long agentId;
	private Long managerId;
}
