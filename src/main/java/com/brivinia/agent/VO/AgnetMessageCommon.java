package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentMessage;
import lombok.Getter;
import lombok.Setter;

/**
 * 消息：收件角色与运营商、渠道商数量
 */
@Getter
@Setter
public class AgnetMessageCommon extends AgentMessage {
	private String role;
	private Integer agent;
	private Integer subAgent;
}
