package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentVersionRecode;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 版本记录
 */
@Getter
@Setter
public class AgentVersionCommon extends AgentVersionRecode {
	private Date updateTime;
}
