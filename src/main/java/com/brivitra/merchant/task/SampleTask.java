/*
 * Keeps the channel rate data in memory filled through two schedules that both call
 * SampleService.updateProRata. One refreshes at midnight whatever is loaded. The other first runs
 * one second after startup and then repeats daily, but only loads when Dictionary.WXIsv or
 * Dictionary.AliIsv is still null or empty.
 */
package com.brivitra.merchant.task;

import com.brivitra.domain.payment.model.Dictionary;
import com.brivinia.merchant.service.SampleService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class SampleTask {
	private static final Logger log = LoggerFactory.getLogger(SampleTask.class);

	@Autowired
	private SampleService sampleService;

	// 定时任务0000点查新存入渠道信息
	@Scheduled(cron = "0 0 0 * * ?")
	public void updateProRata() {
		log.info("Run Task updateProRata!");
		sampleService.updateProRata();
	}

	// 启动时做24小时轮询，轮询存入内存
	@Scheduled(initialDelay = 1000, fixedDelay = 86400000)
	public void initProRata() {
		// The load is skipped only when both collections hold entries, so if either is null or
		// empty it reloads. The fixedDelay of 86400000 ms is 24 hours, counted from the end of the
		// previous run.
		if (Dictionary.WXIsv != null && Dictionary.WXIsv.size() != 0 && Dictionary.AliIsv != null
				&& Dictionary.AliIsv.size() != 0) {
			return;
		}
		log.info("Run Task initProRata!");
		sampleService.updateProRata();
	}
}
