package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 定时任务执行日志分页
 */
@Getter
@Setter
public class ScheduleJobLogVO {
	private Page page;
	private List<ScheduleJobLogCommon> records;
}
