package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentCustomerAdvice;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 客户建议：处理人、处理状态与时间
 */
@Getter
@Setter
public class AgentCustomerAdviceCommon extends AgentCustomerAdvice {
	private Long managerId;
	private Byte status;
	private Date createTime;
	private Date updateTime;
}
