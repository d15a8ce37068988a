/*
 * Runs the order-refresh error repair once a day: a Spring-scheduled method fires at midnight,
 * logs, and hands all of the work to SampleService.aliRefreshErrRepair.
 */
package com.brivitra.merchant.task;

import com.brivinia.merchant.service.SampleService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ErrorRepairTask {
	private static final Logger log = LoggerFactory.getLogger(ErrorRepairTask.class);

	@Autowired
	private SampleService sampleService;

	// 定时任务主动刷新修复
	@Scheduled(cron = "0 0 0 * * ?")
	public void aliRefreshErrRepair() {
		// The cron fields start with seconds, so "0 0 0 * * ?" fires at 00:00:00 every day.
		log.info("修复支付宝刷新订单修复");
		sampleService.aliRefreshErrRepair();
	}

}
