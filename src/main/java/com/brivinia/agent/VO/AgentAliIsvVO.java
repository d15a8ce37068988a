package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 支付宝服务商分页列表
 */
@Getter
@Setter
public class AgentAliIsvVO {
	private List<AgentAliIsvCommon> agentAliIsvCommons;
	private Page page;
}
