package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.ScheduleJob;
import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 定时任务分页
 */
@Getter
@Setter
public class ScheduleJobVO {
	private Page page;
	private List<ScheduleJob> records;
}
