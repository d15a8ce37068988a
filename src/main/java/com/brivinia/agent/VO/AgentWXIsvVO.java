package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 微信服务商：单个服务商（id、名称）或分页列表
 */
@Getter
@Setter
public class AgentWXIsvVO {
	private Long id;
	private String name;
	private List<AgentWXIsvCommon> agentWXIsvCommons;
	private Page page;
}
