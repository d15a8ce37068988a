/*
 * Keeps the payment configuration rows in a static list. The list is loaded on the first
 * getInstance call and reloaded by the scheduler every 60 000 ms.
 */
package com.brivitra.domain.payment.service.config;

import com.brivitra.payment.dal.mapper.PaymentConfigMapper;
import com.brivitra.payment.model.PaymentDO;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 
 * 启动时autoload config 之后每隔一分钟刷新， 代表存入内存，加快速度
 * 
 */
@Component
public class PaymentConfig {

	private static final Logger log = LoggerFactory.getLogger(PaymentConfig.class);

	/**
	 * Shared by all callers. Each reload replaces the list reference.
	 */
	private static List<PaymentDO> config;

	@Autowired
	PaymentConfigMapper paymentConfigMapper;

	/**
	 * The container-managed instance, whose mapper is injected.
	 */
	private static PaymentConfig bean;

	{
		// Records the constructed instance so that the static getInstance can use its injected
		// mapper. getInstance needs the container to have created this bean first.
		bean = this;
	}

	public static List<PaymentDO> getInstance() {

		if (config != null) {
			return config;
		} else {
			bean.loadConfig();
			return config;
		}

	}

	@Scheduled(fixedRate = 1000 * 60)
	public void loadConfig() {

		log.debug(" reload paymentConfig:" + new Date());
		config = paymentConfigMapper.loadPaymentConfig();

	}

}
