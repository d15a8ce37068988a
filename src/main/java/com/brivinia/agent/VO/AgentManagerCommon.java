package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentManager;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 业务员信息：业务员、登录账号与所属代理商
 */
@Getter
@Setter
public class AgentManagerCommon extends AgentManager {
	private Long userId;
	private String username;
	private String password;
	private String email;
	private String sex;
	private String agentName;
	private Integer level;
	private Date joinTime;
	private BigDecimal prorata;

	public String getStatusText() {
		return Dictionary.MANAGER_STATUS.get(getStatus());
	}
}
