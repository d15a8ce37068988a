package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentManager;
import lombok.Getter;
import lombok.Setter;

/**
 * 客服：业务员记录，加上登录账号的启用状态与角色
 */
@Getter
@Setter
public class CustomerServiceCommon extends AgentManager {
	private Integer enable;
	private Integer role;
}
