/*
 * Groups AgentWaterViewCommon entries under five properties. Lombok @Data generates the accessors,
 * equals, hashCode and toString, and Jackson omits properties that are null.
 */
package com.brivinia.agent.VO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class AgentWaterViewVo {

	/*一级代理*/
	private AgentWaterViewCommon agentWaterView;

	/*商家或者二级代理*/
	private List<AgentWaterViewCommon> agentOrMerchantWaterViewCommon;

	/*所有商家或者代理*/
	private AgentWaterViewCommon waterViewCommon;

	/*各项指标*/
	private List<AgentWaterViewCommon> waterOverview;

	/**
	 * Like the other fields, it is left out of JSON while null.
	 */
	private List<AgentWaterViewCommon> cityWaterView;

}
