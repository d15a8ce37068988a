package com.brivinia.agent.VO;

import lombok.Getter;
import lombok.Setter;

/**
 * 代理商平台操作日志：商户平台的日志记录加上账号名称
 */
@Getter
@Setter
public class AgentOperationLogVO extends com.brivinia.merchant.VO.AgentOperationLogVO {
	private String accountName;
}
