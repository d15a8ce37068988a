package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 流水查询条件：代理商、查询类型、时间段或最近天数
 */
@Getter
@Setter
public class AgentWaterViewForm {
	private Long agentId;
	private Integer type;
	private Date startTime;
	private Date endTime;
	private Long days;
	private Long everydays;
}
