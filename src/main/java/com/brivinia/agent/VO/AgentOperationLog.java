package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 操作日志查询：条件、分页与结果
 */
@Getter
@Setter
public class AgentOperationLog extends AgentOperationLogVO {
	private Page page;
	private List<AgentOperationLog> agentOperationLogs;
}
