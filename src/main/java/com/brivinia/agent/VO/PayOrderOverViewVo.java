package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 代理商交易概览：查询条件（代理商、时间段或最近天数）与统计结果
 */
@Getter
@Setter
public class PayOrderOverViewVo {
	private Long agentId;
	private Date startTime;
	private Date endTime;
	private int days;
	private PayOrderOverViewCommon payOrderOverViewCommon;
}
