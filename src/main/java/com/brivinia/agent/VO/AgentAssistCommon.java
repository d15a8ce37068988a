package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentAssist;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 帮助信息
 */
@Getter
@Setter
public class AgentAssistCommon extends AgentAssist {
	private Date createTime;
	private Date updateTime;
}
