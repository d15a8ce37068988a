/*
 * Polls refunds that are still processing: every hour a scheduled method logs, then hands the
 * status lookup and sync to SampleService.refundProcessingCheck, which holds the logic.
 */
package com.brivitra.merchant.task;

import com.brivinia.merchant.service.SampleService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 退款处理中订单轮询查询状态
 */
@Component
public class RefundProcessingCheckTask {
	private static final Logger log = LoggerFactory.getLogger(RefundProcessingCheckTask.class);

	@Autowired
	private SampleService sampleService;
	
	/**
	 * Spring cron puts seconds first: second 0, minute 0, any hour, so this runs hourly at
	 * hh:00:00.
	 */
	@Scheduled(cron = "0 0 * * * ?")
	public void refundProcessingCheck() {
		log.info("退款中的订单查询同步状态");
		sampleService.refundProcessingCheck();
	}

}
